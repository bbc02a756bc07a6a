/*
 * Chooses a default bitmap size for each zxing format and checks whether text can be encoded in a
 * format by running that format's writer once. sizeFor feeds both tryWrite and CodeBitmapRenderer.
 * As a result, the check encodes at the same dimensions, with the same margin-0 and UTF-8 hints,
 * that the renderer later uses to draw the code.
 */
package app.barcode

import android.util.Size
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.datamatrix.DataMatrixWriter
import com.google.zxing.oned.CodaBarWriter
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.Code93Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.EAN8Writer
import com.google.zxing.oned.ITFWriter
import com.google.zxing.oned.UPCAWriter
import com.google.zxing.oned.UPCEWriter
import com.google.zxing.pdf417.PDF417Writer
import java.util.EnumMap

/** Zxing formatı için varsayılan üretim boyutları ve kodlanabilirlik denetimi. */
object FormatUtils {

    /**
     * Varsayılan üretim boyutu: aşağıda listelenen formatlar kare (384x384),
     * diğerleri 2:1 yatay (384x192).
     */
    fun sizeFor(format: BarcodeFormat): Size = when (format) {
        // Two-dimensional formats get a square canvas, while linear barcodes get a wide, short
        // one. For example, EAN_13 gives 384x192 and QR_CODE gives 384x384.
        BarcodeFormat.AZTEC,
        BarcodeFormat.DATA_MATRIX,
        BarcodeFormat.MAXICODE,
        BarcodeFormat.QR_CODE,
        BarcodeFormat.RSS_14,
        BarcodeFormat.RSS_EXPANDED -> Size(384, 384)
        else -> Size(384, 192)
    }

    /**
     * Metni biçimin kodlayıcısıyla [sizeFor] boyutunda kodlamayı deneyerek
     * kodlanabilir olup olmadığını döner. Kodlayıcısı seçilmeyen formatlar için false döner.
     */
    fun isEncodable(text: String, format: BarcodeFormat): Boolean = when (format) {
        // Each call builds a new writer instance, so no writer state carries over between checks.
        BarcodeFormat.AZTEC -> tryWrite(text, format, AztecWriter())
        BarcodeFormat.CODABAR -> tryWrite(text, format, CodaBarWriter())
        BarcodeFormat.CODE_39 -> tryWrite(text, format, Code39Writer())
        BarcodeFormat.CODE_93 -> tryWrite(text, format, Code93Writer())
        BarcodeFormat.CODE_128 -> tryWrite(text, format, Code128Writer())
        BarcodeFormat.DATA_MATRIX -> tryWrite(text, format, DataMatrixWriter())
        BarcodeFormat.EAN_8 -> tryWrite(text, format, EAN8Writer())
        BarcodeFormat.EAN_13 -> tryWrite(text, format, EAN13Writer())
        BarcodeFormat.ITF -> tryWrite(text, format, ITFWriter())
        BarcodeFormat.PDF_417 -> tryWrite(text, format, PDF417Writer())
        BarcodeFormat.UPC_A -> tryWrite(text, format, UPCAWriter())
        BarcodeFormat.UPC_E -> tryWrite(text, format, UPCEWriter())
        else -> false
    }

    /**
     * A result of true means only that encode returned without throwing, and the produced matrix
     * is discarded. The check therefore costs one full encode at the sizeFor dimensions.
     */
    fun tryWrite(text: String, format: BarcodeFormat, writer: Writer): Boolean = try {
        val size = sizeFor(format)
        val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        // These hints mirror the ones in CodeBitmapRenderer. If the two sets differ, text that
        // passes this check could still fail to render, or the reverse.
        hints[EncodeHintType.MARGIN] = 0
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        writer.encode(text, format, size.width, size.height, hints)
        true
    } catch (_: Exception) {
        // Any Exception from encode ends up here and becomes false, including content the format
        // rejects, such as a wrong digit count for EAN_8.
        false
    }

}
