/*
 * Callback that, on each call, posts a ContinuesScanEnabler to the fragment's continuesScanHandler
 * with a 2000 ms delay.
 */
package app.scan.handler

import com.rensato.codemanager.ui.main.scan.ScanCodeFragment

// Schedule continues scan enabler after 2 seconds
class ContinuesScanScheduler(val fragment: ScanCodeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.continuesScanHandler.postDelayed(ContinuesScanEnabler(this), 2000)
    }
}
