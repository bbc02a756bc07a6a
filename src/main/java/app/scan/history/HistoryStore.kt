/*
 * Holds the shared state of the scan history: the cached list, a running save counter, one
 * background thread, a main-thread handler and a Gson set up for BaseCode subtypes. Load and save
 * tasks run on the single-thread executor, so storage is read and written one task at a time, in
 * the order the tasks were submitted. Within this code, cachedScans and savedCount are changed
 * only inside posts to the main handler.
 */
package app.scan.history

import android.os.Handler
import android.os.Looper
import com.rensato.codemanager.bl.code.type.BaseCode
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
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import java.util.concurrent.Executors

/**
 * Singleton holding the scan history
 */
object HistoryStore {
    /**
     * Incremented once per finished save on the main thread and passed to that save's callback, so
     * the first save reports 1.
     */
    var savedCount = 0

    /**
     * Stays null until the first load finishes. After that, HistoryAddAction saves this list
     * directly instead of loading it again.
     */
    var cachedScans: ArrayList<BaseCode>? = null

    /**
     * The init block replaces this value before the object can be used, so the plain default
     * instance never handles history data.
     */
    var gson = Gson()

    val handler = Handler(Looper.getMainLooper())

    val executor = Executors.newSingleThreadExecutor()

    init {
        gson = GsonBuilder()
            .apply {
                // Each element's "type" label selects its subclass on reading. With the third
                // argument true, the label stays in the parsed JSON and is not added when writing,
                // so each scan's own fields must carry it. The labels must stay unchanged for
                // stored history to keep parsing.
                RuntimeTypeAdapterFactory
                    .of(
                        BaseCode::class.java,
                        "type",
                        true
                    )
                    .apply { registerSubtype(EmailCode::class.java, "Email") }
                    .apply { registerSubtype(WifiCode::class.java, "Wifi") }
                    .apply { registerSubtype(GeoCode::class.java, "Geo") }
                    .apply { registerSubtype(EventCode::class.java, "Event") }
                    .apply { registerSubtype(ContactCode::class.java, "Contact") }
                    .apply { registerSubtype(SmsCode::class.java, "Sms") }
                    .apply { registerSubtype(PhoneCode::class.java, "Phone") }
                    .apply { registerSubtype(IsbnCode::class.java, "Isbn") }
                    .apply { registerSubtype(VinCode::class.java, "Vin") }
                    .apply { registerSubtype(ProductCode::class.java, "Product") }
                    .apply { registerSubtype(WebSiteCode::class.java, "Web") }
                    .apply { registerSubtype(GeneralQrCode::class.java, "GeneralQr") }
                    .apply { registerSubtype(GeneralBarCode::class.java, "GeneralBar") }
                    .apply { registerSubtype(DriverLicenseCode::class.java, "DriverLicense") }
                    .also { adapter -> registerTypeAdapterFactory(adapter) }
            }
            .create()
    }
}
