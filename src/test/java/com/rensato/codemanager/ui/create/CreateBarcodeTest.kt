/*
 * Fills each of the twelve barcode forms of CreateCodeActivity with the helpers of
 * CreateCodeTestBase and taps done. It checks the saved row's type, format and raw text. It then
 * renders the saved code with CodeBitmapRenderer and reads it back with ZXing, proving the image
 * carries the same text. A second test types input that breaks each kind's rule and expects the
 * shared invalid-input error on the field, with no row saved. fieldOf links each kind to the one
 * text field its form uses.
 */
package com.rensato.codemanager.ui.create

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import app.barcode.CodeBitmapRenderer
import app.barcode.CodeContentType
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.rensato.codemanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The twelve barcode forms of CreateCodeActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateBarcodeTest : CreateCodeTestBase() {

    /**
     * getValue throws for a kind that has no entry here. A kind added to either test list
     * therefore needs its field id added too.
     */
    private val fieldOf = mapOf(
        CodeContentType.DATA_MATRIX to R.id.createDataMatrixText, CodeContentType.AZTEC to R.id.createAztecText,
        CodeContentType.PDF_417 to R.id.createPdf417Text, CodeContentType.EAN_13 to R.id.createEan13Text,
        CodeContentType.EAN_8 to R.id.createEan8Text, CodeContentType.UPC_E to R.id.createUpceText,
        CodeContentType.UPC_A to R.id.createUpcaText, CodeContentType.CODE_128 to R.id.createCode128Text,
        CodeContentType.CODE_93 to R.id.createCode93Text, CodeContentType.CODE_39 to R.id.createCode39Text,
        CodeContentType.CODABAR to R.id.createCodabarText, CodeContentType.ITF to R.id.createItfText
    )

    /** Decodes the image with ZXing, after putting it on a white quiet zone. */
    private fun decode(image: Bitmap, format: BarcodeFormat): com.google.zxing.Result {
        // 40 px of white on every side gives the decoder the quiet zone it needs to find the
        // symbol's edges, because the rendered image may begin right at the bars.
        val framed = Bitmap.createBitmap(image.width + 80, image.height + 80, Bitmap.Config.ARGB_8888)
        Canvas(framed).apply { drawColor(Color.WHITE); drawBitmap(image, 40f, 40f, null) }
        // RGBLuminanceSource takes packed ARGB ints row by row, so the stride given to getPixels
        // is the framed width.
        val pixels = IntArray(framed.width * framed.height)
        framed.getPixels(pixels, 0, framed.width, 0, 0, framed.width, framed.height)
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(framed.width, framed.height, pixels)))
        // POSSIBLE_FORMATS limits the reader to the expected format, and TRY_HARDER spends more
        // effort on the search. RETURN_CODABAR_START_END keeps the A and B start and stop
        // characters, so the decoded Codabar text equals A40156B.
        return MultiFormatReader().decode(bitmap, mapOf(
            DecodeHintType.POSSIBLE_FORMATS to listOf(format), DecodeHintType.TRY_HARDER to true,
            DecodeHintType.RETURN_CODABAR_START_END to true
        ))
    }

    @Test
    fun eachKindSavesItsCodeWhoseImageDecodesBack() {
        val kinds = listOf(
            Triple(CodeContentType.DATA_MATRIX, "Data Matrix 42", BarcodeFormat.DATA_MATRIX),
            Triple(CodeContentType.AZTEC, "Aztec text", BarcodeFormat.AZTEC),
            Triple(CodeContentType.PDF_417, "PDF417 text", BarcodeFormat.PDF_417),
            Triple(CodeContentType.EAN_13, "5901234123457", BarcodeFormat.EAN_13),
            Triple(CodeContentType.EAN_8, "96385074", BarcodeFormat.EAN_8),
            Triple(CodeContentType.UPC_E, "01234565", BarcodeFormat.UPC_E),
            Triple(CodeContentType.UPC_A, "036000291452", BarcodeFormat.UPC_A),
            Triple(CodeContentType.CODE_128, "Code-128 #1", BarcodeFormat.CODE_128),
            Triple(CodeContentType.CODE_93, "CODE93", BarcodeFormat.CODE_93),
            Triple(CodeContentType.CODE_39, "CODE-39", BarcodeFormat.CODE_39),
            Triple(CodeContentType.CODABAR, "A40156B", BarcodeFormat.CODABAR),
            Triple(CodeContentType.ITF, "00012345678905", BarcodeFormat.ITF)
        )
        for ((kind, text, format) in kinds) {
            val activity = open(kind)
            activity.type(fieldOf.getValue(kind), text)
            val saved = activity.done()!!
            // EAN and UPC kinds must be saved with type Product. Every other kind is saved with
            // type GeneralBar.
            val product = kind in listOf(CodeContentType.EAN_13, CodeContentType.EAN_8, CodeContentType.UPC_E, CodeContentType.UPC_A)
            assertEquals(kind.name, listOf(if (product) "Product" else "GeneralBar", format.name, text),
                listOf(saved.type, saved.format, saved.rawCode))

            // toBaseCode turns the saved row back into a code object. If render gives null, the !!
            // fails the test.
            val result = decode(CodeBitmapRenderer.render(saved.toBaseCode())!!, format)
            assertEquals(kind.name, format to text, result.barcodeFormat to result.text)
        }
    }

    @Test
    fun inputBreakingAKindsRuleShowsTheErrorAndSavesNothing() {
        val invalid = app.getString(R.string.create_invalid_text_input)
        // Each entry breaks one rule of its kind. For example, the EAN-13 digits 590123412345,
        // weighted 1,3,1,3…, sum to 83, so the check digit is (10 − 3) mod 10 = 7 and the final 8
        // is wrong.
        val broken = listOf(
            CodeContentType.EAN_13 to "5901234123458", // wrong check digit
            CodeContentType.EAN_8 to "9638507", // check digit left out
            CodeContentType.UPC_E to "01234567", // wrong check digit
            CodeContentType.UPC_A to "03600029145", // check digit left out
            CodeContentType.ITF to "123", // odd number of digits
            CodeContentType.CODE_39 to "CAFÉ", // not ASCII
            CodeContentType.CODE_93 to "CAFÉ", // not ASCII
            CodeContentType.CODABAR to "12X34" // letter inside
        )
        for ((kind, text) in broken) {
            val activity = open(kind)
            activity.type(fieldOf.getValue(kind), text)
            // A null from done() means no activity was started and the row count did not change.
            assertNull(kind.name, activity.done())
            // TextView.error is a CharSequence, so it is turned into a String before it is
            // compared with the resource text.
            assertEquals(kind.name, invalid, activity.error(fieldOf.getValue(kind))?.toString())
        }
    }
}
