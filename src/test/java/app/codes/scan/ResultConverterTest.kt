/*
 * Round-trips codes through drawing and reading: CodeBitmapRenderer draws a raw string in a given
 * format, ZXing's MultiFormatReader decodes the picture, and ResultConverter.parseResult turns the
 * ZXing result into a typed BaseCode. roundTrip checks that the format and raw text survive, and
 * each test then checks the fields that the type-specific parsing produced. FormatUtils is checked
 * on its own for what EAN-13 accepts.
 */
package app.codes.scan

import android.app.Application
import app.barcode.CodeBitmapRenderer
import app.barcode.FormatUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.contact.ContactCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.rensato.codemanager.bl.code.type.phone.PhoneCode
import com.rensato.codemanager.bl.code.type.product.ProductCode
import com.rensato.codemanager.bl.code.type.sms.SmsCode
import com.rensato.codemanager.bl.code.type.vin.VinCode
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import com.rensato.codemanager.bl.code.type.wifi.WifiCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.EnumMap

/**
 * Codes drawn by the app's CodeBitmapRenderer, read back by ZXing and turned into codes by ResultConverter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultConverterTest {

    /** Renders [raw] in [format] with the app's renderer, decodes the bitmap and converts the result. */
    private fun roundTrip(raw: String, format: String): BaseCode {
        // A GeneralBarCode only carries the raw text and format to the renderer here. The type the
        // test gets back comes from parseResult.
        val source = GeneralBarCode(GeneralBarCode.TYPE, raw).apply {
            rawCode = raw
            this.format = format
        }
        val bitmap = CodeBitmapRenderer.render(source)
        // render can return null, so the message names the format that failed.
        assertNotNull("rendered $format", bitmap)
        val width = bitmap!!.width
        val height = bitmap.height
        // The renderer draws without margin; a reader needs a quiet zone, so the code is read on a white frame.
        val pad = 40
        // Every pixel starts as opaque white, so the frame needs no separate fill.
        val pixels = IntArray((width + 2 * pad) * (height + 2 * pad)) { 0xFFFFFFFF.toInt() }
        val row = IntArray(width)
        for (y in 0 until height) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1)
            // Each bitmap row is copied to row y + pad, column pad, of the larger image. With
            // width 200 and pad 40, y = 0 starts at 40 × 280 + 40 = 11240.
            System.arraycopy(row, 0, pixels, (y + pad) * (width + 2 * pad) + pad, width)
        }
        val luminance = RGBLuminanceSource(width + 2 * pad, height + 2 * pad, pixels)
        val hints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
        // Has the reader search harder for a code instead of favouring speed.
        hints[DecodeHintType.TRY_HARDER] = true
        val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(luminance)), hints)
        // The decoded format must match the one drawn, so one symbology is never read as another.
        assertEquals(BarcodeFormat.valueOf(format), result.barcodeFormat)
        val code = ResultConverter.parseResult(result)
        assertNotNull("converted $format", code)
        assertEquals(raw, code!!.rawCode)
        // parseResult keeps ZXing's format name as the code's format string.
        assertEquals(format, code.format)
        return code
    }

    @Test
    fun qrCodesComeBackAsWifiWebsiteAndContact() {
        // H:true in the raw text is expected to set hidden.
        val wifi = roundTrip("WIFI:T:WPA;S:HomeNet;P:secret123;H:true;;", "QR_CODE") as WifiCode
        assertEquals(WifiCode.TYPE, wifi.type)
        assertEquals("HomeNet", wifi.name)
        assertEquals("WPA", wifi.networkEncryption)
        assertEquals("secret123", wifi.password)
        assertTrue(wifi.hidden)

        val web = roundTrip("https://example.com/path?q=1", "QR_CODE") as WebSiteCode
        assertEquals(WebSiteCode.TYPE, web.type)
        assertEquals("https://example.com/path?q=1", web.url)
        // A bare URL has no title, so title stays null rather than empty.
        assertNull(web.title)

        val vcard = "BEGIN:VCARD\nVERSION:3.0\nN:Doe;John\nFN:John Doe\nORG:Acme\nTITLE:Engineer\n" +
            "TEL;TYPE=CELL:+15551234567\nEMAIL;TYPE=WORK:john@example.com\nURL:https://acme.example\nEND:VCARD"
        val contact = roundTrip(vcard, "QR_CODE") as ContactCode
        assertEquals(ContactCode.TYPE, contact.type)
        assertEquals("John Doe", contact.name)
        // The vCard TYPE parameters CELL and WORK come back as the labels "Cell" and "Work".
        assertEquals(listOf(ContactCode.TypedValue("+15551234567", "Cell")), contact.phoneNumbers)
        assertEquals(listOf(ContactCode.TypedValue("john@example.com", "Work")), contact.emails)
        assertEquals(listOf("https://acme.example"), contact.urls)
        assertEquals("Acme", contact.organization)
        assertEquals("Engineer", contact.title)
        // The vCard has no ADR line, so addresses is null rather than an empty list.
        assertNull(contact.addresses)
    }

    @Test
    fun barcodesComeBackAsProductAndGeneralBarcode() {
        // A 13-digit EAN_13 with a valid check digit becomes a ProductCode whose normalized id
        // equals its product id.
        val product = roundTrip("4006381333931", "EAN_13") as ProductCode
        assertEquals(ProductCode.TYPE, product.type)
        assertEquals("4006381333931", product.productId)
        assertEquals("4006381333931", product.normalizedId)

        // Free text in CODE_128 matches no special type and stays a GeneralBarCode.
        val bar = roundTrip("CM-128 test 42", "CODE_128") as GeneralBarCode
        assertEquals(GeneralBarCode.TYPE, bar.type)
        assertEquals("CM-128 test 42", bar.text)
    }

    @Test
    fun phoneSmsAndVinKeepTheirOwnFields() {
        val phone = roundTrip("tel:+15551234567", "QR_CODE") as PhoneCode
        assertEquals("+15551234567", phone.number)
        // Nothing in a tel: URI gives a title, so it stays null.
        assertNull(phone.title)

        val sms = roundTrip("SMSTO:+15551234567:Hello there", "QR_CODE") as SmsCode
        assertEquals("+15551234567", sms.phoneNumber)
        assertEquals("Hello there", sms.message)

        // A 17-character VIN read from CODE_39 becomes a VinCode with its model year and country
        // code filled in.
        val vin = roundTrip("1M8GDM9AXKP042788", "CODE_39") as VinCode
        assertEquals("1M8GDM9AXKP042788", vin.number)
        assertEquals(1989, vin.modelYear)
        assertEquals("US", vin.countryCode)
    }

    @Test
    fun formatUtilsRejectsLettersForEan13() {
        // Letters in an EAN_13 string are rejected, while the 13-digit string above is accepted.
        assertFalse(FormatUtils.isEncodable("40063813339AB", BarcodeFormat.EAN_13))
        assertTrue(FormatUtils.isEncodable("4006381333931", BarcodeFormat.EAN_13))
    }
}
