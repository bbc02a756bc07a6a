/*
 * Saves one code of each type, opens it and compares what the screen rows show with the fields the
 * code was built from. A value lost in storage or in binding shows up as a mismatch. Fixed-layout
 * screens are read row by row id through value, which gives null for a hidden row. The contact,
 * event and licence screens are read as lists of rows in shown order. Dates are formatted in the
 * test with the same patterns and default locale, so the checks hold in any time zone.
 */
package com.rensato.codemanager.ui.view

import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.contact.ContactCode
import com.rensato.codemanager.bl.code.type.dl.DriverLicenseCode
import com.rensato.codemanager.bl.code.type.email.EmailCode
import com.rensato.codemanager.bl.code.type.event.EventCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import com.rensato.codemanager.bl.code.type.geo.GeoCode
import com.rensato.codemanager.bl.code.type.isbn.IsbnCode
import com.rensato.codemanager.bl.code.type.phone.PhoneCode
import com.rensato.codemanager.bl.code.type.product.ProductCode
import com.rensato.codemanager.bl.code.type.sms.SmsCode
import com.rensato.codemanager.bl.code.type.vin.VinCode
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import com.rensato.codemanager.bl.code.type.wifi.WifiCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Locale

/** A saved code of each type opens on its own screen, whose rows show the code's fields. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CodeManagerApplication::class)
class ViewCodeTypesTest : ViewCodeTestBase() {

    @Test
    fun contactAndEventListTheirFields() {
        // created is set to a fixed time so the date button's text can be predicted.
        val contact = open(ContactCode(ContactCode.TYPE, name = "Ada Lovelace",
            phoneNumbers = listOf(ContactCode.TypedValue("+44 20 7946 0000", null)),
            emails = listOf(ContactCode.TypedValue("ada@example.org", null)),
            urls = listOf("example.org"), organization = "Analytical Engines").apply { created = 1_600_000_000_000L }).get()
        assertEquals(contact.getString(R.string.contact_type_title), contact.title)
        // The pattern puts the date and the time on two lines of the button.
        assertEquals(SimpleDateFormat("yyyy-MM-dd\nHH:mm", Locale.getDefault()).format(1_600_000_000_000L),
            contact.requireViewById<android.widget.Button>(R.id.date).text.toString())
        // The format button shows the format label, a colon, a line break and the format in
        // capitals. A contact is shown as QR CODE.
        assertEquals(contact.getString(R.string.common_format) + ":\nQR CODE", contact.requireViewById<android.widget.Button>(R.id.format).text.toString())
        // Only the values are compared, one row per value in the order name, phone, email, url,
        // organization. The url is shown as stored, without a scheme.
        assertEquals(listOf("Ada Lovelace", "+44 20 7946 0000", "ada@example.org", "example.org", "Analytical Engines"),
            contact.listRows(R.id.contactFragmentRecycler).map { it.second })

        val start = 1_700_000_000_000L
        val event = open(EventCode(EventCode.TYPE, title = "Launch", location = "Hall 2", startDate = start, endDate = start + 3_600_000)).get()
        // Event rows use their own pattern, with the weekday and slashes, unlike the date button.
        val date = SimpleDateFormat("E yyyy/MM/dd, HH:mm", Locale.getDefault())
        // Each row is a title and value pair. The location comes fourth, the row
        // ViewCodeActionsTest clicks as child 3.
        assertEquals(listOf(event.getString(R.string.event_title) to "Launch", event.getString(R.string.event_start_date) to date.format(start),
            event.getString(R.string.event_end_date) to date.format(start + 3_600_000), event.getString(R.string.event_location) to "Hall 2"),
            event.listRows(R.id.eventActivityRecycler))
    }

    @Test
    fun emailSmsAndPhoneShowTheirFields() {
        val email = open(EmailCode(EmailCode.TYPE, "bob@example.org", "Hello", null)).get()
        assertEquals("bob@example.org", email.value(R.id.emailTypeEmailContainer))
        assertEquals("Hello", email.value(R.id.emailTypeSubjectContainer))
        // A null message hides its row, so value gives null rather than empty text.
        assertNull(email.value(R.id.emailTypeMessageContainer))

        val sms = open(SmsCode(SmsCode.TYPE, "+15550100", "On my way")).get()
        assertEquals("+15550100", sms.value(R.id.smsTypeNumberContainer))
        assertEquals("On my way", sms.value(R.id.smsTypeMessageContainer))

        val phone = open(PhoneCode(PhoneCode.TYPE, "Front desk", "+15550111")).get()
        assertEquals("Front desk", phone.value(R.id.phoneTypeTitleContainer))
        assertEquals("+15550111", phone.value(R.id.phoneTypeNumberContainer))
    }

    @Test
    fun wifiAndGeoShowTheirFields() {
        val wifi = open(WifiCode(WifiCode.TYPE, "Home", "WPA", "secret123", true)).get()
        assertEquals("Home", wifi.value(R.id.wifiTypeNameContainer))
        assertEquals("secret123", wifi.value(R.id.wifiTypePasswordContainer))
        assertEquals("WPA", wifi.value(R.id.wifiTypeEncryptionContainer))
        // The fifth argument, true, marks the network as hidden and shows as the app's yes string.
        assertEquals(wifi.getString(R.string.common_yes), wifi.value(R.id.wifiTypeHiddenContainer))

        val geo = open(GeoCode(GeoCode.TYPE, 52.2297, 21.0122, 110.0)).get()
        assertEquals("52.2297", geo.value(R.id.geoTypeLatitudeContainer))
        assertEquals("21.0122", geo.value(R.id.geoTypeLongitudeContainer))
        // The altitude 110.0 shows as "110.0", the Double's own text, so the coordinates are not
        // reformatted.
        assertEquals("110.0", geo.value(R.id.geoTypeAltitudeContainer))
    }

    @Test
    fun isbnProductAndVinShowTheirFields() {
        val isbn = open(IsbnCode(IsbnCode.TYPE, "9780306406157")).get()
        assertEquals("9780306406157", isbn.value(R.id.isbnTypeNumberContainer))

        val product = open(ProductCode(ProductCode.TYPE, "01234565", "00000001234565")).get()
        assertEquals("01234565", product.value(R.id.productTypeIdContainer))
        // Both ids are shown just as given, leading zeros included.
        assertEquals("00000001234565", product.value(R.id.productTypeNormalizedIdContainer))

        val vin = open(VinCode(VinCode.TYPE, "1M8GDM9AXKP042788", 2019, "US")).get()
        assertEquals("1M8GDM9AXKP042788", vin.value(R.id.vinTypeNumberContainer))
        // The Int model year 2019 shows as the text "2019".
        assertEquals("2019", vin.value(R.id.vinTypeModelYearContainer))
        assertEquals("US", vin.value(R.id.vinTypeCountryContainer))
    }

    @Test
    fun websiteTextBarcodeAndLicenceShowTheirFields() {
        val web = open(WebSiteCode(WebSiteCode.TYPE, "example.org/news", "News")).get()
        assertEquals("example.org/news", web.value(R.id.websiteTypeUrlContainer))
        assertEquals("News", web.value(R.id.websiteTypeTitleContainer))

        assertEquals("Plain words", open(GeneralQrCode(GeneralQrCode.TYPE, "Plain words")).get().value(R.id.generalQrTypeTextContainer))
        assertEquals("ABC-123", open(GeneralBarCode(GeneralBarCode.TYPE, "ABC-123")).get().value(R.id.generalBarTypeTextContainer))

        val dl = open(DriverLicenseCode(DriverLicenseCode.TYPE, "D1234567", "Jane Roe", null, null, "2030-01-31", "1990-05-01")).get()
        // The two nulls give no rows, so four rows remain. Birth date is listed before expiry, the
        // reverse of the order of the last two constructor arguments.
        assertEquals(listOf(dl.getString(R.string.dl_number) to "D1234567", dl.getString(R.string.dl_full_name) to "Jane Roe",
            dl.getString(R.string.dl_birth_date) to "1990-05-01", dl.getString(R.string.dl_expiry_date) to "2030-01-31"),
            dl.listRows(R.id.recycler))
    }
}
