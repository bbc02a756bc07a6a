/*
 * Limits the focus-area changer to at least 50 dp (density 2.0 gives 100 px) and at most 90% of
 * its own measured size (1000 px wide gives 900). Width and height are read at run time and are 0
 * before layout.
 */
package app.scan.handler

import android.content.res.Resources
import com.rensato.codemanager.ui.main.scan.ScanCodeFragment

// Adjust scan focus area based on layout measurements
class ScanFocusAdjuster(val fragment: ScanCodeFragment) : Runnable {
    override fun run() {
        val minSize = 50.0f * Resources.getSystem().displayMetrics.density
        val changer = fragment.binding.scanCodeBarcodeContainer.scanFocusChanger
        val maxWidth = fragment.binding.scanCodeBarcodeContainer.scanFocusChanger.width * 0.9f
        val maxHeight = fragment.binding.scanCodeBarcodeContainer.scanFocusChanger.height * 0.9f
        changer.minWidth = minSize
        changer.minHeight = minSize
        changer.maxWidth = maxWidth
        changer.maxHeight = maxHeight
    }
}
