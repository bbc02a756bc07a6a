/*
 * Runnable that sets the fragment's continuesScanReady flag back to true.
 */
package app.scan.handler

// Allow continues scanning again
class ContinuesScanEnabler(private val scheduler: ContinuesScanScheduler) : Runnable {
    override fun run() {
        scheduler.fragment.continuesScanReady = true
    }
}
