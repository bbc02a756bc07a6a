/*
 * Acts on the negative screen's buttons for the owning listener. Option 0 logs the feedback event,
 * dismisses the dialog, reports onRated and opens an email draft with the feedback screen title as
 * its subject. Option 1 logs the cancel event, sets the do-not-show-again flag, dismisses the
 * dialog and reports onDismissed.
 */
package app.ratedialog

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import app.analytics.EventLogger
import app.analytics.EventLogger.AnalyticsEvent
import app.log.LogConfig
import com.rensato.codemanager.R

/**
 * owner holds the rate dialog's helper, dialog and activity; option must be 0 or
 * 1, and any other value throws.
 */
class RateOptionClickListener(val option: Int, val owner: RateHateClickListener) : View.OnClickListener {

  override fun onClick(view: View) {
    // 0: send feedback, 1: not now
    when (option) {
      0 -> {
        val event = AnalyticsEvent.RATE_HATE_APP_FEEDBACK
        val message = "Reporting event - " + event.name + ". Params - null"
        if (LogConfig.enabled) {
          Log.i("WordSearch", "[[--Analytics]]: $message")
        }
        EventLogger.firebaseAnalytics.logEvent(event.name, null)
        // The listener is reported and cleared before the mail app starts, so a failure to open
        // mail doesn't change the outcome already reported as rated.
        owner.dialog.dismiss()
        owner.helper.listener?.onRated()
        owner.helper.listener = null
        val activity = owner.activity
        val subject = activity.getString(R.string.rate_dialog_feedback_screen_title)
        // SENDTO with a bare mailto: URI is matched only by email apps; when none is installed,
        // startActivity throws and the fallback below is tried.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
          data = Uri.parse("mailto:")
          putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
          putExtra(Intent.EXTRA_SUBJECT, subject)
          putExtra(Intent.EXTRA_TEXT, null as String?)
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
          activity.startActivity(intent)
        } catch (e: Exception) {
          // The fallback uses ACTION_SEND with the message/rfc822 type, which any app declaring
          // that type can receive, and sends an empty body instead of null.
          val fallbackIntent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
            putExtra(Intent.EXTRA_SUBJECT, subject ?: "")
            putExtra(Intent.EXTRA_TEXT, "")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
          }
          try {
            activity.startActivity(fallbackIntent)
          } catch (e2: Exception) {
          }
        }
      }
      1 -> {
        val event = AnalyticsEvent.RATE_HATE_APP_CANCEL
        val message = "Reporting event - " + event.name + ". Params - null"
        if (LogConfig.enabled) {
          Log.i("WordSearch", "[[--Analytics]]: $message")
        }
        EventLogger.firebaseAnalytics.logEvent(event.name, null)
        // Unlike the feedback option, this one writes the do-not-show-again flag.
        RateAppHelper.setDoNotShowAgain(owner.helper)
        owner.dialog.dismiss()
        owner.helper.listener?.onDismissed()
        owner.helper.listener = null
      }
      else -> throw NullPointerException()
    }
  }
}
