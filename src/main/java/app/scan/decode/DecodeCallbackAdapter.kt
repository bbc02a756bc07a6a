package app.scan.decode

import com.journeyapps.barcodescanner.CameraPreview

/**
 * Simple adapter that can be used with the decode callback of listeners
 * and provides empty implementations of its callbacks
 */
abstract class DecodeCallbackAdapter : CameraPreview.StateListener {
    /**
     * Each override is a no-op, so subclasses implement only what they use.
     */
    override fun cameraClosed() { }

    override fun cameraError(e: Exception) { }

    override fun previewStarted() { }

    override fun previewStopped() { }
}
