/*
 * Turns a Mobile Vision Barcode into the app's code model and passes it on tagged with source
 * SCAN_IMAGE. A null result shows the not-found view. Otherwise the dialog is dismissed,
 * valueFormat picks the BaseCode factory, and the raw value and the app's format name are copied
 * onto the code. The code then goes to ScanCodeHandler.handleScanCode with no scheduler. A value
 * type with no factory yields null, and nothing further happens.
 */
package app.scan.handler

import android.util.Log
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
import com.rensato.codemanager.bl.code.type.website.WebSiteCode
import com.rensato.codemanager.bl.code.type.wifi.WifiCode
import com.rensato.codemanager.ui.main.scan.ScanCodeFragment
import com.google.android.gms.vision.barcode.Barcode
import app.barcode.CodeFormat
import app.barcode.CodeSource
import app.log.LogConfig

/**
 * Implemented as a Function1 so it can be handed over as a callback that receives a nullable
 * Barcode.
 */
class ScanResultHandler(private val fragment: ScanCodeFragment) : Function1<Barcode?, Unit> {
    override fun invoke(result: Barcode?) {
        if (result != null) {
            // Dismissed before parsing, so the dialog closes even when the value type is
            // unsupported.
            fragment.dismissDialog()
            val creationType = CodeSource.SCAN_IMAGE
            val message = "[[ScanCodeFragmentBL]]: handleScanResult. [text - $result][type - $creationType]"
            if (LogConfig.enabled) {
                Log.i("WordSearch", message)
            }
            // Most factories get the typed sub-structure, while the product, text, URL and Wi-Fi
            // cases get the whole Barcode.
            val code: BaseCode? = when (result.valueFormat) {
                Barcode.CONTACT_INFO -> ContactCode.create(result.contactInfo)
                Barcode.EMAIL -> EmailCode.create(result.email)
                Barcode.ISBN -> IsbnCode.create(result.displayValue)
                Barcode.PHONE -> PhoneCode.create(result.phone)
                Barcode.PRODUCT -> ProductCode.create(result)
                Barcode.SMS -> SmsCode.create(result.sms)
                // Plain text splits by symbology: text in a QR_CODE becomes GeneralQrCode, while
                // text in CODE_128 or any other format becomes GeneralBarCode.
                Barcode.TEXT -> {
                    if (result.format == Barcode.QR_CODE) {
                        GeneralQrCode.create(result)
                    } else {
                        GeneralBarCode.create(result)
                    }
                }
                Barcode.URL -> WebSiteCode.create(result)
                Barcode.WIFI -> WifiCode.create(result)
                Barcode.GEO -> GeoCode.create(result.geoPoint)
                Barcode.CALENDAR_EVENT -> EventCode.create(result.calendarEvent)
                Barcode.DRIVER_LICENSE -> DriverLicenseCode.create(result.driverLicense)
                else -> null
            }
            code?.let {
                // Set after the factory runs, so rawValue replaces any raw code the factory
                // assigned.
                it.rawCode = result.rawValue
                // Map the barcode format to the app's format name
                val format = when (result.format) {
                    Barcode.CODE_128 -> CodeFormat.CODE_128
                    Barcode.CODE_39 -> CodeFormat.CODE_39
                    Barcode.CODE_93 -> CodeFormat.CODE_93
                    Barcode.CODABAR -> CodeFormat.CODABAR
                    Barcode.DATA_MATRIX -> CodeFormat.DATA_MATRIX
                    Barcode.EAN_13 -> CodeFormat.EAN_13
                    Barcode.EAN_8 -> CodeFormat.EAN_8
                    Barcode.ITF -> CodeFormat.ITF
                    Barcode.QR_CODE -> CodeFormat.QR_CODE
                    Barcode.UPC_A -> CodeFormat.UPC_A
                    Barcode.UPC_E -> CodeFormat.UPC_E
                    Barcode.PDF417 -> CodeFormat.PDF_417
                    Barcode.AZTEC -> CodeFormat.AZTEC
                    else -> CodeFormat.QR_CODE
                }
                it.format = format.formatName
            }
            code?.let {
                // Null is passed as the last argument, unlike the continuous camera path, which
                // passes a ContinuesScanScheduler.
                ScanCodeHandler.handleScanCode(it, creationType, fragment, null)
            }
        } else {
            // Reached only when the decoder delivered no barcode at all.
            fragment.showScanCodeNotFound()
        }
    }
}
