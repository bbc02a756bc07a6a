/*
 * Checks the screen that draws a saved code as an image. save and row go through the repository
 * with its callbacks, and settle flushes the worker and the main looper. Each opened screen is
 * laid out at 1080x1920. decode surrounds the drawn bitmap with white and reads it with ZXing.
 * colours then uses the first result point to sample a dark module, so a test can check the exact
 * colours a pick produced.
 */
package com.rensato.codemanager.ui.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View.MeasureSpec
import androidx.constraintlayout.widget.ConstraintLayout
import app.barcode.CodeFormat
import app.codes.data.CodeEntity
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The code image screen: a saved code is rendered in its saved colours, and picking a colour saves
 * it and recolours the image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RawCodeActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as CodeManagerApplication

    /** Waits for the repository's worker, lets animations end and runs what was posted to the main thread. */
    private fun settle() {
        // Two rounds let a callback posted back to the main thread queue further work and see it
        // run. Each round advances time by a second so animations finish.
        repeat(2) {
            app.repository.executor.submit {}.get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    private fun save(code: BaseCode): Int {
        code.rawCode = code.toString()
        var id = 0
        // The id is assigned in the callback, which has run by the time settle returns.
        app.repository.addCode(CodeEntity.fromBaseCode(code)) { id = it }
        settle()
        return id
    }

    private fun row(id: Int): CodeEntity {
        var entity: CodeEntity? = null
        app.repository.getCodeById(id) { entity = it }
        settle()
        // The !! fails the test if no row came back for the id.
        return entity!!
    }

    private fun open(intent: Intent): ActivityController<RawCodeActivity> {
        val controller = Robolectric.buildActivity(RawCodeActivity::class.java, intent).setup()
        // The screen loads its row on the worker, so settle runs before layout.
        settle()
        layOut(controller.get())
        return controller
    }

    /**
     * Here EXTRA_CODE carries the row id as an Int.
     */
    private fun open(id: Int) = open(Intent(app, RawCodeActivity::class.java).putExtra("EXTRA_CODE", id))

    private fun layOut(activity: RawCodeActivity) {
        val decor = activity.window.decorView
        decor.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
    }

    private fun image(activity: RawCodeActivity): Bitmap = (activity.binding.viewRawCodeImage.drawable as BitmapDrawable).bitmap

    /** Decodes the image with ZXing, after putting it on a white quiet zone; result points are in image coordinates. */
    private fun decode(image: Bitmap): Result {
        // A 40 px white border on every side, 80 px in total, gives ZXing a quiet zone even when
        // the image has none.
        val framed = Bitmap.createBitmap(image.width + 80, image.height + 80, Bitmap.Config.ARGB_8888)
        Canvas(framed).apply { drawColor(Color.WHITE); drawBitmap(image, 40f, 40f, null) }
        val pixels = IntArray(framed.width * framed.height)
        framed.getPixels(pixels, 0, framed.width, 0, 0, framed.width, framed.height)
        // decode throws if no code is found, so a failed render fails the test here.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(framed.width, framed.height, pixels))))
    }

    /** The colours of the image and the colour of a dark module, the centre of a finder pattern. */
    private fun colours(image: Bitmap): Pair<Set<Int>, Int> {
        val pixels = IntArray(image.width * image.height)
        image.getPixels(pixels, 0, image.width, 0, 0, image.width, image.height)
        // For a QR result, the first point is the centre of a finder pattern.
        val finder = decode(image).resultPoints[0]
        // The point is in bordered coordinates, so 40 is subtracted to sample the unbordered
        // image. The set holds every distinct pixel colour.
        return pixels.toSet() to image.getPixel(finder.x.toInt() - 40, finder.y.toInt() - 40)
    }

    /** Opens the picker with the swatch container and taps the colour at [position]. */
    private fun pick(activity: RawCodeActivity, container: android.view.View, position: Int) {
        container.performClick()
        settle()
        // Layout runs again so the recycler binds its items and the holder at the position exists.
        layOut(activity)
        activity.binding.colorRecycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /**
     * This reads the swatch's fill colour from its GradientDrawable.
     */
    private fun swatch(view: android.view.View) = (view.background as GradientDrawable).color!!.defaultColor

    @Test
    fun savedQrCodeShowsItsImageThatDecodesBackAndItsText() {
        val activity = open(save(GeneralQrCode("GeneralQr", "Hello raw code"))).get()

        assertEquals("Hello raw code", decode(image(activity)).text)
        assertEquals("Hello raw code", activity.binding.viewRawCodeText.text.toString())
        // QR codes get a square card; the barcode below gets a 1:0.5 card.
        assertEquals("1:1", (activity.binding.imageCard.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        assertFalse(activity.isFinishing)

        val bar = GeneralBarCode("GeneralBar", "12345678").apply { format = CodeFormat.CODE_128.formatName }
        val barActivity = open(save(bar)).get()
        assertEquals("12345678", decode(image(barActivity)).text)
        assertEquals("1:0.5", (barActivity.binding.imageCard.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)

        // A background that does not parse is drawn white, so the code still reads.
        val plain = open(save(GeneralQrCode("GeneralQr", "No background").apply { bgColor = "" })).get()
        assertEquals(setOf(Color.BLACK, Color.WHITE) to Color.BLACK, colours(image(plain)))
    }

    @Test
    fun pickedColoursAreSavedAndRecolourTheImage() {
        val id = save(GeneralQrCode("GeneralQr", "Colour me"))
        val activity = open(id).get()
        val foregrounds = activity.resources.getStringArray(R.array.foreground_code_colors)
        val backgrounds = activity.resources.getStringArray(R.array.background_code_colors)
        // Index 1 of the two arrays is red and yellow; the assertions below depend on this.
        assertEquals("#FF0000", foregrounds[1])
        assertEquals("#FFFF00", backgrounds[1])

        pick(activity, activity.binding.colorContainer, 1)

        // Colours are stored without the leading #, and the foreground pick also writes the
        // default white background.
        assertEquals("FF0000", row(id).color)
        assertEquals("FFFFFF", row(id).bgColor)
        assertEquals(setOf(Color.RED, Color.WHITE) to Color.RED, colours(image(activity)))
        assertEquals(Color.RED, swatch(activity.binding.foregroundColor))

        pick(activity, activity.binding.backgroundColorContainer, 1)

        assertEquals("FF0000", row(id).color)
        assertEquals("FFFF00", row(id).bgColor)
        assertEquals(setOf(Color.RED, Color.YELLOW) to Color.RED, colours(image(activity)))
        assertEquals(Color.YELLOW, swatch(activity.binding.backgroundColor))
        // Opening the picker twice still leaves a single item decoration on the list.
        assertEquals(1, activity.binding.colorRecycler.itemDecorationCount)

        // A new screen shows the picked colours, so they were read back from the saved row.
        val reopened = open(id).get()
        assertEquals(Color.RED, swatch(reopened.binding.foregroundColor))
        assertEquals(Color.YELLOW, swatch(reopened.binding.backgroundColor))
        assertEquals(setOf(Color.RED, Color.YELLOW) to Color.RED, colours(image(reopened)))
    }

    @Test
    fun anUnknownIdOrNoIdFinishesTheScreen() {
        // 12345 names no saved row; both an unknown id and a missing extra finish the screen.
        assertTrue(open(12345).get().isFinishing)
        assertTrue(open(Intent(app, RawCodeActivity::class.java)).get().isFinishing)
    }
}
