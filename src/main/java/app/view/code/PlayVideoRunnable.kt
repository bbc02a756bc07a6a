/*
 * When run, starts the native ad's video through the video controller of its media content.
 */
package app.view.code

import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd

class PlayVideoRunnable(private val nativeAd: NativeAd) : Runnable {

    override fun run() {
        val mediaContent: MediaContent = nativeAd.mediaContent
        mediaContent.videoController.play()
    }
}
