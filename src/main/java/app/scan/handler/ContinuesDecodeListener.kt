/*
 * Sends each continuous-mode camera result down one of two paths, and drops it while the fragment
 * is not resumed or either ready flag is false. With the "confirm_scan_manually" preference set,
 * the result is parsed, stored in ScanCodeHandler.lastCode and shown with a type icon in the
 * manual panel, and a ScanRestartTask is posted for 1500 ms later. Otherwise continuesScanReady is
 * cleared and the result goes to ScanCodeHandler.handleScanResult with a ContinuesScanScheduler,
 * which, when invoked, posts a ContinuesScanEnabler that sets the flag back after 2000 ms.
 */
package app.scan.handler

import android.util.Log
import android.view.View
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.contact.ContactCode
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
import com.rensato.codemanager.ui.main.scan.ScanCodeFragment
import com.journeyapps.barcodescanner.BarcodeResult
import app.barcode.CodeFormat
import app.barcode.CodeSource
import app.codes.scan.ResultConverter
import app.log.LogConfig
import app.prefs.AppPreferences
import app.scan.decode.ResultCallback

// Helper class listener to register callback for continues scanning mode
class ContinuesDecodeListener(private val fragment: ScanCodeFragment) : ResultCallback() {
    override fun barcodeResult(event: BarcodeResult?) {
        // Make sure fragment is in the correct state
        if (!fragment.isResumed) {
            // This check runs before the null check, so a paused fragment ignores every event,
            // null or not.
            val message = "[[ScanCodeFragment]]: startContinuesDecode - fragment not resumed"
            if (LogConfig.enabled) {
                Log.i("WordSearch", message)
            }
            return
        }
        if (event != null) {
            // False while an earlier continuous result is still being handled, because the last
            // branch clears it; the result is only logged and dropped.
            if (!fragment.continuesScanReady) {
                val message = "[[ScanCodeFragment]]: startContinuesDecode - avoiding decode - continues not allowed"
                if (LogConfig.enabled) {
                    Log.i("WordSearch", message)
                }
            } else if (!fragment.manualScanReady) {
                // A pending manual confirmation blocks new decodes here; the event is logged and
                // discarded.
                val message = "[[ScanCodeFragment]]: startContinuesDecode - avoiding decode - manual not allowed"
                if (LogConfig.enabled) {
                    Log.i("WordSearch", message)
                }
            } else if (AppPreferences.prefs.getBoolean("confirm_scan_manually", false)) {
                if (LogConfig.enabled) {
                    Log.i("WordSearch", "[[ScanCodeFragment]]: handleManualScan")
                }
                val rawResult = event.result
                if (LogConfig.enabled) {
                    Log.i("WordSearch", "[[ScanCodeFragmentBL]]: saveManualScan")
                }
                // Store the scanned code in the scan handler
                val code = ResultConverter.parseResult(rawResult)
                // A failed parse leaves lastCode holding whatever code was stored before.
                if (code != null) {
                    ScanCodeHandler.lastCode = code
                }
                if (code != null) {
                    fragment.binding.scanCodeBarcodeContainer.scanCodeManualContainer.visibility = View.VISIBLE
                    fragment.binding.scanCodeBarcodeContainer.scanCodeManualViewText.text = code.toString()
                    val iconView = fragment.binding.scanCodeBarcodeContainer.scanCodeManualViewImage
                    // The `is` checks run in order and the first match wins; a GeneralBarCode gets
                    // a format-specific icon only when its format string equals the AZTEC,
                    // DATA_MATRIX or PDF_417 formatName, and any other barcode format falls back
                    // to barcode_type.
                    val icon = when (code) {
                        is ContactCode -> R.drawable.contact_type
                        is EmailCode -> R.drawable.email_type
                        is WifiCode -> R.drawable.wifi_type
                        is GeoCode -> R.drawable.geo_type
                        is EventCode -> R.drawable.event_type
                        is SmsCode -> R.drawable.sms_type
                        is PhoneCode -> R.drawable.phone_type
                        is IsbnCode -> R.drawable.book_type
                        is VinCode -> R.drawable.vin_type
                        is ProductCode -> R.drawable.barcode_type
                        is WebSiteCode -> R.drawable.website_type
                        is GeneralBarCode -> when (code.format) {
                            CodeFormat.AZTEC.formatName -> R.drawable.aztec
                            CodeFormat.DATA_MATRIX.formatName -> R.drawable.data_matrix
                            CodeFormat.PDF_417.formatName -> R.drawable.pdf_417
                            else -> R.drawable.barcode_type
                        }
                        is GeneralQrCode -> R.drawable.qr_type
                        else -> -1
                    }
                    iconView.setImageResource(icon)
                    // Clears any restart still pending so that the panel stays up 1500 ms after
                    // the latest scan, e.g. scans at 0 ms and 1000 ms reset at 2500 ms, not 1500
                    // ms.
                    fragment.manualScanHandler.removeCallbacksAndMessages(null)
                    fragment.manualScanHandler.postDelayed(ScanRestartTask(fragment), 1500)
                } else {
                    // An unparseable result hides the panel instead of showing stale text.
                    fragment.binding.scanCodeBarcodeContainer.scanCodeManualContainer.visibility = View.GONE
                }
            } else {
                if (LogConfig.enabled) {
                    Log.i("WordSearch", "[[ScanCodeFragment]]: handleContinuesScan")
                }
                // Cleared before the hand-off so results that arrive while it runs hit the
                // continuesScanReady check above and are dropped.
                fragment.continuesScanReady = false
                ScanCodeHandler.handleScanResult(
                    event.result,
                    CodeSource.SCAN_CAMERA,
                    fragment,
                    ContinuesScanScheduler(fragment)
                )
            }
        }
    }
}
