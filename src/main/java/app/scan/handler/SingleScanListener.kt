/*
 * Forwards each non-null camera result to ScanCodeHandler.handleScanResult with source SCAN_CAMERA
 * and no scheduler. It skips the continuous-mode resume and ready-flag checks, and null events are
 * ignored.
 */
package app.scan.handler

import com.rensato.codemanager.ui.main.scan.ScanCodeFragment
import com.journeyapps.barcodescanner.BarcodeResult
import app.barcode.CodeSource
import app.scan.decode.ResultCallback

// Passes each camera scan result to the scan handler
class SingleScanListener(private val fragment: ScanCodeFragment) : ResultCallback() {
    override fun barcodeResult(event: BarcodeResult?) {
        if (event != null) {
            val result = event.result
            ScanCodeHandler.handleScanResult(result, CodeSource.SCAN_CAMERA, fragment, null)
        }
    }
}
