/*
 * Covers the QR side of code creation. Each of the nine QR forms of CreateCodeActivity is filled
 * and saved through done(), and the saved type and raw text are compared with the expected
 * encoding. Each form is also left empty or wrong to check its field errors and that nothing is
 * saved. Further tests fill the location form from a simulated GPS fix and from a tap on its map.
 * The last test checks that the create tab in MainActivity lists every type and that a tap starts
 * CreateCodeActivity for the chosen type. Forms are opened and driven with CreateCodeTestBase's
 * open, type and done.
 */
package com.rensato.codemanager.ui.create

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.barcode.CodeContentType
import app.location.create.CreateLocationFragment
import com.google.android.gms.maps.model.Marker
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.geo.GeoCode
import com.rensato.codemanager.ui.main.MainActivity
import com.rensato.codemanager.ui.main.create.CreateCodeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The create tab and the nine QR forms of CreateCodeActivity. */
@RunWith(RobolectricTestRunner::class)
class CreateCodeTest : CreateCodeTestBase() {

    /** Picks a day and then a time in the dialogs the event form's date field opens. */
    private fun CreateCodeActivity.pick(id: Int, year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        // A tap on the date field opens a DatePickerDialog, and confirming it opens a
        // TimePickerDialog. The two dialogs must be handled in this order, each taken as the
        // latest dialog shown.
        requireViewById<TextView>(id).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // The month is zero-based, as in Calendar, so 4 is May. It shows as 05 in the expected
            // DTSTART and DTEND.
            updateDate(year, month, day)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Idling lets the date dialog's listener run and show the time dialog before that dialog
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachQrFormSavesItsCodeAndOpensIt() {
        // Each entry holds the kind to open, a lambda run on the activity to fill its form, and
        // the expected saved type and raw code. The text form trims its input, so " Hello world "
        // is saved as Hello world.
        val forms: List<Triple<CodeContentType, CreateCodeActivity.() -> Unit, Pair<String, String>>> = listOf(
            Triple(CodeContentType.WEBSITE, { type(R.id.createWebsiteUrl, "https://example.com") }, "Web" to "https://example.com"),
            Triple(CodeContentType.TEXT, { type(R.id.createTextTheText, " Hello world ") }, "GeneralQr" to "Hello world"),
            Triple(CodeContentType.PHONE, { type(R.id.createPhoneNumber, "+123456") }, "Phone" to "tel:+123456"),
            Triple(CodeContentType.SMS, {
                type(R.id.createSmsPhoneNumber, "12345"); type(R.id.createSmsMessage, "Hi there")
            }, "Sms" to "smsto:12345:Hi there"),
            Triple(CodeContentType.EMAIL, {
                // The subject and body are percent-encoded in the mailto query: & becomes %26 and
                // a space becomes %20.
                type(R.id.createEmailAddress, "ann@example.com"); type(R.id.createEmailSubject, "Q&A")
                type(R.id.createEmailMessage, "See you")
            }, "Email" to "mailto:ann@example.com?subject=Q%26A&body=See%20you"),
            Triple(CodeContentType.CONTACT, {
                // The vCard puts the last and first name in N as Smith;Ann and in FN as Ann Smith.
                // The address goes in the third part of ADR, after two empty parts.
                type(R.id.createContactFirstName, "Ann"); type(R.id.createContactLastName, "Smith")
                type(R.id.createContactPhoneNumber, "+123"); type(R.id.createContactEmail, "ann@example.com")
                type(R.id.createContactAddress, "1 Main St")
            }, "Contact" to "BEGIN:VCARD\nVERSION:2.1\nN:Smith;Ann\nFN:Ann Smith\nTEL:+123\nEMAIL:ann@example.com\nADR:;;1 Main St\nEND:VCARD"),
            Triple(CodeContentType.EVENT, {
                // In the event text a semicolon, a comma and a newline are written with a
                // backslash escape, as the expected LOCATION and DESCRIPTION show.
                type(R.id.createEventTitle, "Party"); type(R.id.createEventLocation, "Home; 2nd floor")
                type(R.id.createEventDescription, "Bring food,\ndrinks")
                pick(R.id.createEventStartDate, 2030, 4, 1, 18, 30)
                pick(R.id.createEventEndDate, 2030, 4, 1, 21, 5)
            }, "Event" to "BEGIN:VEVENT\nSUMMARY:Party\nDTSTART:20300501T183000Z\nDTEND:20300501T210500Z\nLOCATION:Home\\; 2nd floor\n" +
                "DESCRIPTION:Bring food\\,\\ndrinks\nEND:VEVENT"),
            Triple(CodeContentType.WIFI, {
                // The Wi-Fi string escapes ; and : with a backslash. The encryption defaults to
                // WPA, and H:false is written while the hidden switch is off.
                type(R.id.createWifiName, "Home;1"); type(R.id.createWifiPassword, "secret:12")
            }, "Wifi" to "WIFI:T:WPA;S:Home\\;1;P:secret\\:12;H:false;"),
            Triple(CodeContentType.WIFI, {
                // The form's view is made again, as on return from the back stack: the spinner keeps its three entries
                val form = supportFragmentManager.findFragmentById(R.id.codeFragmentContainer)!!
                // Detaching and then attaching destroys and rebuilds the form's view but keeps the
                // fragment. The spinner's adapter must not gain repeated entries when this
                // happens.
                supportFragmentManager.beginTransaction().detach(form).commitNow()
                supportFragmentManager.beginTransaction().attach(form).commitNow()
                assertEquals(3, requireViewById<Spinner>(R.id.createWifiEncryptionSpinner).adapter.count)
                // Not encrypted: the password field hides and the code says nopass
                requireViewById<Spinner>(R.id.createWifiEncryptionSpinner).setSelection(2)
                shadowOf(Looper.getMainLooper()).idle()
                // With the password field hidden, no P: part is written.
                assertFalse(visible(R.id.createWifiPassword))
                // Clicking the hidden switch turns it on, which gives H:true.
                type(R.id.createWifiName, "Cafe"); requireViewById<TextView>(R.id.createWifiHiddenSwitch).performClick()
            }, "Wifi" to "WIFI:T:nopass;S:Cafe;H:true;"),
            Triple(CodeContentType.GEO, {
                // The coordinates are written after geo: just as they were typed.
                type(R.id.createLocationLatitude, "52.1"); type(R.id.createLocationLongitude, "4.3")
            }, "Geo" to "geo:52.1,4.3"),
        )
        for ((kind, fill, expected) in forms) {
            val activity = open(kind)
            activity.fill()
            val saved = activity.done()!!
            // Comparing type and raw code as one pair gives a single failure message that names
            // the kind.
            assertEquals(kind.name, expected, saved.type to saved.rawCode)
            // Every QR form saves its code with creationType 3.
            assertEquals(3, saved.creationType)
        }
    }

    @Test
    fun eachFormShowsItsErrorsAndSavesNothing() {
        val required = app.getString(R.string.common_required_field)
        // Each lambda leaves required fields empty or wrong, and each listed field must show
        // exactly the message given. A lone space counts as empty for the website. A
        // seven-character password breaks the WPA minimum of eight. Latitude text that is not a
        // number is reported as missing.
        val cases: List<Triple<CodeContentType, CreateCodeActivity.() -> Unit, List<Pair<Int, String>>>> = listOf(
            Triple(CodeContentType.WEBSITE, { type(R.id.createWebsiteUrl, " ") }, listOf(R.id.createWebsiteUrl to required)),
            Triple(CodeContentType.TEXT, {}, listOf(R.id.createTextTheText to required)),
            Triple(CodeContentType.PHONE, {}, listOf(R.id.createPhoneNumber to required)),
            Triple(CodeContentType.SMS, {}, listOf(R.id.createSmsPhoneNumber to required, R.id.createSmsMessage to required)),
            Triple(CodeContentType.EMAIL, { type(R.id.createEmailSubject, "Hi") }, listOf(R.id.createEmailAddress to required)),
            Triple(CodeContentType.CONTACT, { type(R.id.createContactLastName, "Smith") }, listOf(R.id.createContactFirstName to required)),
            Triple(CodeContentType.EVENT, {}, listOf(
                R.id.createEventTitle to required, R.id.createEventStartDate to required, R.id.createEventEndDate to required
            )),
            Triple(CodeContentType.WIFI, { type(R.id.createWifiPassword, "1234567") }, listOf(
                R.id.createWifiName to required, R.id.createWifiPassword to app.getString(R.string.wifi_wpa_length)
            )),
            Triple(CodeContentType.GEO, { type(R.id.createLocationLatitude, "north") }, listOf(
                R.id.createLocationLatitude to required, R.id.createLocationLongitude to required
            )),
        )
        for ((kind, fill, errors) in cases) {
            val activity = open(kind)
            activity.fill()
            // Validation fails before anything reaches the database, so done() finds no new row
            // and no started activity.
            assertNull(kind.name, activity.done())
            for ((id, message) in errors) {
                assertEquals(kind.name, message, activity.error(id)?.toString())
            }
        }
    }

    @Test
    fun locationComesFromTheLocationManagerAndFromAMapClick() {
        // Permission, location services and the GPS provider are all switched on before the form
        // opens, so the form can register for GPS updates when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setLocationEnabled(true)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = open(CodeContentType.GEO)
        assertFalse(activity.visible(R.id.createLocationCenter))
        // Exactly one listener means the form asked the GPS provider for updates once.
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)

        // Time and elapsed realtime are set so the location framework treats the fix as complete.
        // The altitude of 7 is checked later on the saved GeoCode.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.37; longitude = 4.89; altitude = 7.0; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("52.37", activity.requireViewById<TextView>(R.id.createLocationLatitude).text.toString())
        assertEquals("4.89", activity.requireViewById<TextView>(R.id.createLocationLongitude).text.toString())

        // A tap 200 px right of and 100 px above the centre of the blank map, at zoom 16.
        val form = activity.supportFragmentManager.findFragmentById(R.id.codeFragmentContainer) as CreateLocationFragment
        // The map is a child fragment of the form. Its view has a size only because open() lays
        // the screen out at 1080×1920.
        val map = form.childFragmentManager.findFragmentById(R.id.createLocationMap)!!.requireView()
        val x = map.width / 2f + 200
        val y = map.height / 2f - 100
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, form a tap rather than a drag.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // At zoom 16 the world is 256 × 65536 = 16,777,216 pixels wide, so one pixel spans about
        // 0.0000214577 degrees. The expected values use this scale on both axes.
        val degreesPerPixel = 360.0 / (256.0 * 65536.0)
        // The expected values take the map centre to be the fix at 52.37, 4.89. Screen y grows
        // downward, so 100 px above the centre adds to latitude: 52.37 + 0.0021457672 ≈
        // 52.3721457672. Likewise, 200 px to the right gives 4.89 + 0.0042915344 ≈ 4.8942915344.
        val latitude = 52.37 + 100 * degreesPerPixel
        val longitude = 4.89 + 200 * degreesPerPixel
        // marker is a private field, so it is read by reflection. Its position must match within
        // 1e-9.
        val marker = CreateLocationFragment::class.java.getDeclaredField("marker").apply { isAccessible = true }.get(form) as Marker
        assertEquals(latitude, marker.position.latitude, 1e-9)
        assertEquals(longitude, marker.position.longitude, 1e-9)
        // The fields show the full Double text of the tapped point, not a rounded value.
        assertEquals(latitude.toString(), activity.requireViewById<TextView>(R.id.createLocationLatitude).text.toString())
        assertEquals(longitude.toString(), activity.requireViewById<TextView>(R.id.createLocationLongitude).text.toString())

        val saved = activity.done()!!
        assertEquals("geo:$latitude,$longitude", saved.rawCode)
        // The altitude comes from the GPS fix, not from the map tap. The saved code keeps 7.0 even
        // though its coordinates changed.
        assertEquals(7.0, (saved.toBaseCode() as GeoCode).altitude!!, 0.0)
    }

    @Test
    fun createTabListsTheTypesAndATapOpensTheForm() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNav.selectedItemId = R.id.navigation_main_create
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(main.binding.fragmentContainer.id) as NavHostFragment
        val tab = host.childFragmentManager.primaryNavigationFragment as CreateCodeFragment
        val decor = main.window.decorView
        // Measuring and laying out the decor at 1080×1920 makes the recyclers create their rows,
        // so childCount covers the items listed below.
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)

        // Reads the title of each row the recycler has laid out, in layout order.
        fun titles(recycler: RecyclerView) = (0 until recycler.childCount).map {
            recycler.getChildAt(it).requireViewById<TextView>(R.id.createCodeRecyclerText).text.toString()
        }
        assertEquals(listOf("Website", "Text", "Contact", "E-mail", "SMS", "Location", "Phone", "Event", "Wi-Fi"),
            titles(tab.binding.qrRecycler))
        assertEquals(listOf("EAN 13", "EAN 8", "UPC E", "UPC A"), titles(tab.binding.productBarCodesRecycler))
        assertEquals(listOf("DATA MATRIX", "AZTEC", "PDF 417", "CODE 128", "CODE 93", "CODE 39", "CODABAR", "ITF"),
            titles(tab.binding.generalBarCodeRecycler))

        // Index 2 of the product list is UPC E.
        tab.binding.productBarCodesRecycler.getChildAt(2).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CreateCodeActivity::class.java.name, started.component?.className)
        // The type reaches the form as the serializable EXTRA_TYPE extra, the same one open() in
        // CreateCodeTestBase sets.
        assertEquals(CodeContentType.UPC_E, started.getSerializableExtra("EXTRA_TYPE"))
    }
}
