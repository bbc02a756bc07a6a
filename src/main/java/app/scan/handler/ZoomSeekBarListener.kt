/*
 * On every seek bar change, whether or not the user made it, the progress is stored as the
 * fragment's zoomLevel and applied as the barcode view's zoom.
 */
package app.scan.handler

import android.widget.SeekBar
import com.rensato.codemanager.ui.main.scan.ScanCodeFragment
import app.scan.decode.SeekBarListenerAdapter
import m.r.v.setZoom

// Adjust camera zoom level
class ZoomSeekBarListener(val fragment: ScanCodeFragment) : SeekBarListenerAdapter() {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        fragment.zoomLevel = progress
        val barView = fragment.binding.scanCodeBarcodeContainer.scanCodeBarcodeView
        barView.setZoom(progress)
    }
}
