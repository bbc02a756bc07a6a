/*
 * Handles a native ad loaded for ViewCodeActivity. If the activity is ending or changing
 * configuration, the new ad is destroyed and dropped. Otherwise the previous ad is destroyed, the
 * new one is stored and shown in the ad view. Any exception is caught and logged only when
 * LogConfig.enabled.
 */
package app.view.code

import android.util.Log
import android.view.View
import app.log.LogConfig
import com.rensato.codemanager.ui.view.ViewCodeActivity
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoadListener(private val activity: ViewCodeActivity) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        try {
            if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
                nativeAd.destroy()
                return
            }
            // Destroys the ad being replaced, so the activity holds just one at a time.
            activity.nativeAd?.destroy()
            activity.nativeAd = nativeAd
            activity.binding.container.visibility = View.VISIBLE
            ViewCodeActivity.populateNativeAd(activity, nativeAd, activity.binding.includedBar.adView)
        } catch (e: Exception) {
            val message = e.message ?: ""
            val logLine = "[[ViewCodeActivity]]: $message"
            if (LogConfig.enabled) {
                Log.i("WordSearch", logLine)
            }
        }
    }
}
