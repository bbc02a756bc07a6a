package app.scan.handler

import com.rensato.codemanager.ui.main.scan.ScanCodeFragment

// Reset the manual scan state of the fragment
class ScanRestartTask(private val fragment: ScanCodeFragment) : Runnable {
    override fun run() {
        // Posted 1500 ms after a manual-confirm preview is shown.
        fragment.resetManualScan()
    }
}
