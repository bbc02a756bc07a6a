/*
 * Opens a developer dialog on a long press and, when the entered number has the expected prefix,
 * fills the scan history with sample codes. onLongClick builds an AlertDialog holding a numeric
 * EditText and passes that field to DevDialogClickListener, which reads it only when the positive
 * button is pressed. The click listener builds the sample list and gives each code a random
 * creation time. It then hands the list to HistoryAddAction, either right away against
 * HistoryStore's cached scans or through a HistoryLoader run on HistoryStore's executor.
 */
package app.scanhistory.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import app.scan.history.HistoryAddAction
import app.scan.history.HistoryLoader
import app.scan.history.HistoryStore
import app.scan.history.IgnoreIntAction
import com.rensato.codemanager.bl.code.type.BaseCode
import com.rensato.codemanager.bl.code.type.contact.ContactCode
import com.rensato.codemanager.bl.code.type.email.EmailCode
import com.rensato.codemanager.bl.code.type.event.EventCode
import com.rensato.codemanager.bl.code.type.general.barcode.GeneralBarCode
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import com.rensato.codemanager.bl.code.type.geo.GeoCode
import com.rensato.codemanager.bl.code.type.isbn.IsbnCode
import com.rensato.codemanager.bl.code.type.phone.PhoneCode
import com.rensato.codemanager.bl.code.type.sms.SmsCode
import com.rensato.codemanager.bl.code.type.vin.VinCode
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import com.rensato.codemanager.bl.code.type.wifi.WifiCode
import com.rensato.codemanager.ui.main.history.ScanHistoryFragment
import kotlin.random.Random

class DevDialogLongClickListener(private val fragment: ScanHistoryFragment) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // The dialog and the field both use the fragment's context, and requireContext throws if
        // the fragment is not attached.
        AlertDialog.Builder(fragment.requireContext()).also {
            val input = EditText(fragment.requireContext())
            input.inputType = InputType.TYPE_CLASS_NUMBER
            input.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            it.setView(input)
            // The button's listener keeps the EditText itself, so the text is read when the button
            // is clicked, not when the dialog opens.
            it.setPositiveButton("try", DevDialogClickListener(input))
        }.show()
        // Returning false tells the view that the long click was not consumed.
        return false
    }

    /**
     * Declared as a nested class, not an inner one, so it holds only the input field and no
     * reference to the outer listener or the fragment.
     */
    class DevDialogClickListener(private val input: EditText) : DialogInterface.OnClickListener {

        // Input "0506<n>" adds n + 1 rounds of sample codes with random creation times.
        override fun onClick(dialog: DialogInterface, which: Int) {
            val content = input.text.toString()
            if (content.startsWith("0506")) {
                // Everything after the 4-digit prefix is the count, e.g. "05063" gives 3. Without a
                // count that fits an Int nothing is added.
                val count = content.substring(4, content.length).toIntOrNull() ?: return
                val list = ArrayList<BaseCode>().also {
                    // The range 0..count is inclusive, and each round adds 12 codes, so "05062"
                    // gives three rounds and 36 codes. A negative count gives an empty range, so
                    // the list stays empty.
                    for (index in 0..count) {
                        it.add(WebSiteCode("Web", "www.google.com", "some title"))
                        it.add(EmailCode("Email", "user@mail.example", "the subject", "the message"))

                        // The contact's phone, email and address entries are built as arrays and
                        // turned into lists with toList for ContactCode's list parameters.
                        var phones = arrayOf(ContactCode.TypedValue("0300000", "home"))
                        var emails = arrayOf(ContactCode.TypedValue("contact@mail.example", "work"))
                        var addresses = arrayOf(ContactCode.TypedValue("CoolAdress", "work"))

                        it.add(GeoCode("Geo", 34.345343, 32.3434, 5.6))
                        it.add(EventCode("Event",
                                "Event name", "Some cool location",
                                "My cool event description",
                                1607961780000,
                                1613318580000))
                        it.add(ContactCode("Contact", "Sample Contact", phones.toList(), emails.toList(), addresses.toList(), arrayOf("www.homepage.example").toList(), "hara shel hevra", "29.12.1938", "Naag masait"))
                        it.add(PhoneCode("Phone", "Sample Caller", "030000000"))
                        it.add(GeneralQrCode("GeneralQr", "Cool qr code"))
                        it.add(WifiCode("Wifi", "sodi beyoter", "wpf", "123456"))
                        it.add(SmsCode("Sms", "08-0000000", "Shalom shalom ve al tavo li bahalom"))
                        it.add(VinCode("Vin", "1299339", 1985, "IL"))
                        it.add(IsbnCode("Isbn", "Sfsdfsdfs"))
                        it.add(GeneralBarCode("GeneralBar", "barcodeee"))
                    }
                }
                list.forEach {
                    // Random.nextLong(until) returns a value from 0 up to, but not including, the
                    // current epoch millis, so every sample's creation time lies in the past.
                    it.created = Random.nextLong(System.currentTimeMillis())
                }
                // Add at once when the codes are cached, else on the store's executor.
                val addCodesTask = HistoryAddAction(list, IgnoreIntAction.instance)
                val cachedCodes = HistoryStore.cachedScans
                if (cachedCodes != null) {
                    addCodesTask.invoke(cachedCodes)
                } else {
                    // HistoryLoader receives the same task, so in this branch the add runs on the
                    // executor's thread instead of the click thread.
                    HistoryStore.executor.execute(HistoryLoader(addCodesTask))
                }
            }
        }
    }
}
