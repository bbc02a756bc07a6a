/*
 * Opens a saved code of each type in ViewCodeActivity through the base class, clicks one action
 * control and checks the Intent that Robolectric's shadow application recorded as started. Most
 * tests go through click, which performs the click and takes the started intent. The event test
 * reaches its buttons by their place in the view tree, because the rows repeat ids. The expected
 * URIs show the encoding the screens apply: "+" becomes %2B and a space %20 in tel, smsto and geo
 * data.
 */
package com.rensato.codemanager.ui.view

import android.content.Intent
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.email.EmailCode
import com.rensato.codemanager.bl.code.type.event.EventCode
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import com.rensato.codemanager.bl.code.type.geo.GeoCode
import com.rensato.codemanager.bl.code.type.isbn.IsbnCode
import com.rensato.codemanager.bl.code.type.phone.PhoneCode
import com.rensato.codemanager.bl.code.type.product.ProductCode
import com.rensato.codemanager.bl.code.type.sms.SmsCode
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import com.rensato.codemanager.bl.code.type.wifi.WifiCode
import com.rensato.codemanager.ui.widget.CodeGeneralRow
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Each kind of action on the type screens starts the intent it is meant to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CodeManagerApplication::class)
class ViewCodeActionsTest : ViewCodeTestBase() {

    /**
     * The property is lazy, so the phone code is saved and its screen built only in the tests that
     * read it. JUnit makes a new test instance for each test, so each of those tests opens its own
     * activity.
     */
    private val phone by lazy { open(PhoneCode(PhoneCode.TYPE, "Front desk", "+1 555 0111")).get() }

    @Test
    fun dialOpensTheDialerWithTheNumber() {
        val intent = click(phone, R.id.phoneTypeDial)
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // The number is URI-encoded in the data, so "+1 555 0111" reads as tel:%2B1%20555%200111.
        assertEquals("tel:%2B1%20555%200111", intent.dataString)
    }

    @Test
    fun addContactInsertsThePhone() {
        val intent = click(phone, R.id.phoneTypeAddContact)
        assertEquals(Intent.ACTION_INSERT, intent.action)
        // The contacts content type together with ACTION_INSERT asks for a new-contact form. The
        // number travels unencoded in the PHONE extra.
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, intent.type)
        assertEquals("+1 555 0111", intent.getStringExtra(ContactsContract.Intents.Insert.PHONE))
    }

    @Test
    fun addToCalendarInsertsBeginAndEndAndTheLocationOpensTheMap() {
        // endDate is exactly one hour (3,600,000 ms) after startDate, so a swapped begin and end
        // would fail the checks below.
        val event = open(EventCode(EventCode.TYPE, title = "Launch", location = "Hall 2", startDate = 1_700_000_000_000L, endDate = 1_700_003_600_000L)).get()
        // Each row also holds a view with id button, so the fragment's own button is taken from the list's parent.
        (event.requireViewById<View>(R.id.eventActivityRecycler).parent as ViewGroup).getChildAt(1).performClick()
        // nextStartedActivity takes the intent it returns off the shadow's record, so the map
        // click below is read on its own.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, intent.action)
        // This intent names the events table URI rather than a MIME type. The times go as long
        // extras in milliseconds, and the default of 0 would show if an extra were missing.
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        assertEquals(1_700_000_000_000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(1_700_003_600_000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))

        // Child 3 is the fourth row shown, the location, after title, start and end (the order
        // ViewCodeTypesTest checks). getChildAt counts only laid-out rows, which is why open lays
        // the window out tall.
        val location = event.requireViewById<RecyclerView>(R.id.eventActivityRecycler).getChildAt(3) as CodeGeneralRow
        // Checking the button label first proves the location row was given the map action before
        // it is clicked.
        assertEquals(event.getString(R.string.contact_action_map), location.binding.button.text.toString())
        location.binding.button.performClick()
        val map = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        // The place has no coordinates, so the URI uses 0,0 and carries the place as an encoded q
        // query: "Hall 2" becomes q=Hall%202.
        assertEquals("geo:0,0?q=Hall%202", map.dataString)
    }

    @Test
    fun sendEmailOpensMailto() {
        val intent = click(open(EmailCode(EmailCode.TYPE, "bob@example.org", "Hello", "Body")).get(), R.id.emailTypeSendEmail)
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        // The mailto URI stays bare and the address goes in the EXTRA_EMAIL array instead. The
        // body is not checked here.
        assertEquals("mailto:", intent.dataString)
        assertArrayEquals(arrayOf("bob@example.org"), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Hello", intent.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun webSearchSendsTheQuery() {
        val intent = click(open(GeneralQrCode(GeneralQrCode.TYPE, "blue whale")).get(), R.id.generalQrTypeSearch)
        assertEquals(Intent.ACTION_WEB_SEARCH, intent.action)
        // The search text travels in the "query" extra, the key that ACTION_WEB_SEARCH reads.
        assertEquals("blue whale", intent.getStringExtra("query"))
    }

    @Test
    fun storeSearchesOpenTheirUrls() {
        val isbn = open(IsbnCode(IsbnCode.TYPE, "9780306406157")).get()
        // Each store button builds its search URL from the number as it stands. Digits need no
        // encoding, so the number appears unchanged after k=, _nkw= or kn=.
        assertEquals("https://www.amazon.com/s?k=9780306406157", click(isbn, R.id.isbnTypeAmazonSearch).dataString)
        assertEquals("https://www.ebay.com/sch/i.html?_nkw=9780306406157", click(isbn, R.id.isbnTypeEbaySearch).dataString)
        assertEquals("https://www.abebooks.com/servlet/SearchResults?kn=9780306406157", click(isbn, R.id.isbnTypeAbeSearch).dataString)
        // The normalized id is null here, yet the search still uses the raw id "01234565".
        val product = open(ProductCode(ProductCode.TYPE, "01234565", null)).get()
        assertEquals("https://www.amazon.com/s?k=01234565", click(product, R.id.productTypeAmazonSearch).dataString)
    }

    @Test
    fun openWebsiteAddsTheScheme() {
        val intent = click(open(WebSiteCode(WebSiteCode.TYPE, "example.org/news", null)).get(), R.id.websiteTypeOpen)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://example.org/news", intent.dataString)
    }

    @Test
    fun showLocationOpensGeo() {
        val intent = click(open(GeoCode(GeoCode.TYPE, 52.2297, 21.0122, null)).get(), R.id.geoTypeShowLocation)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The URI is latitude then longitude, each in Double's own text. With a null altitude
        // nothing more is added.
        assertEquals("geo:52.2297,21.0122", intent.dataString)
    }

    @Test
    fun wifiOpensItsSettings() {
        val intent = click(open(WifiCode(WifiCode.TYPE, "Home", "WPA", "secret123")).get(), R.id.wifiTypeOpenSettings)
        // Only the action is checked. The network name and password are not looked for in the
        // intent.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, intent.action)
    }

    @Test
    fun sendSmsOpensSmstoWithTheMessage() {
        val intent = click(open(SmsCode(SmsCode.TYPE, "+15550100", "On my way")).get(), R.id.smsTypeSendSms)
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        // The number is encoded in the smsto data, with "+" as %2B. The message goes unencoded in
        // the "sms_body" extra.
        assertEquals("smsto:%2B15550100", intent.dataString)
        assertEquals("On my way", intent.getStringExtra("sms_body"))
    }
}
