/*
 * When clicked, this listener logs the RATE_HATE_APP analytics event and hides the first container
 * in favour of the negative one. It then wires the negative container's two buttons to
 * RateOptionClickListener with option 0 for send feedback and 1 for not now. It passes itself as
 * the owner so those handlers can reach the helper, dialog and activity.
 */
package app.ratedialog

import android.app.Activity
import android.util.Log
import android.view.View
import app.analytics.EventLogger
import app.analytics.EventLogger.AnalyticsEvent
import app.log.LogConfig
import androidx.appcompat.app.AlertDialog

class RateHateClickListener(
    val helper: RateAppHelper,
    val dialog: AlertDialog,
    val activity: Activity
) : View.OnClickListener {
  override fun onClick(view: View) {
    val event = AnalyticsEvent.RATE_HATE_APP
    val message = "Reporting event - " + event.name + ". Params - null"
    if (LogConfig.enabled) {
      Log.i("WordSearch", "[[--Analytics]]: $message")
    }
    EventLogger.firebaseAnalytics.logEvent(event.name, null)
    helper.binding.loveAppContainer.visibility = View.GONE
    helper.binding.negativeContainer.visibility = View.VISIBLE
    helper.binding.negativeSendFeedback.setOnClickListener(RateOptionClickListener(0, this))
    helper.binding.negativeNotNow.setOnClickListener(RateOptionClickListener(1, this))
  }
}
