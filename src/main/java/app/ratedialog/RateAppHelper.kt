/*
 * Inflates the rate-app dialog layout into a binding and keeps a private SharedPreferences file
 * holding a successful-event count and a do-not-show-again flag. The dialog's click, key and
 * cancel listeners each hold one helper. They use its binding to swap between the first, negative
 * and positive containers, call its listener, and then set the listener to null so any later
 * callback through the same helper does nothing.
 */
package app.ratedialog

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.log.LogConfig
import app.ui.binding.DialogRateAppBinding
import com.rensato.codemanager.R
import com.rensato.codemanager.ui.widget.CommonBorderedButton
import com.rensato.codemanager.ui.widget.CommonButton

/**
 * Construction inflates the layout at once. It throws NullPointerException naming the resource
 * when any of the nine required views is absent, and ClassCastException when the layout root is
 * not a RelativeLayout.
 */
class RateAppHelper(context: Context) {
  /**
   * onRated follows the store-review or feedback choice; onDismissed follows back, cancel or a
   * decline.
   */
  interface Listener {
    fun onDismissed()

    fun onRated()
  }

  val binding: DialogRateAppBinding
  val preferences: SharedPreferences?
  val successfulEventCount: Int
    get() {
      // Reads fall back to 0 both when the key was never written and when preferences is null.
      val tempPreferences = preferences
      return if (tempPreferences != null) {
        tempPreferences.getInt(KEY_RATE_APP_SUCCESSFUL_EVENT, 0)
      } else {
        val logMsg = "getSuccessfulEventCount preferences not initialized"
        if (LogConfig.enabled) {
          Log.w("WordSearch", "[[RateAppHelper]]: $logMsg")
        }
        0
      }
    }
  var listener: Listener? = null

  /**
   * Overwrites the stored count rather than adding to it, so a caller counting events passes
   * successfulEventCount + 1 (for example, 2 becomes 3). apply() writes to disk in the background
   * but updates memory at once, so the next read already sees the new value.
   */
  fun setSuccessfulEventCount(count: Int) {
    val tempPreferences = preferences
    if (tempPreferences != null) {
      tempPreferences.edit().putInt(KEY_RATE_APP_SUCCESSFUL_EVENT, count).apply()
      val logMsg = "countSuccessfulEvent updating count to - $count"
      if (LogConfig.enabled) {
        Log.i("WordSearch", "[[RateAppHelper]]: $logMsg")
      }
    } else {
      val logMsg = "getSuccessfulEventCount preferences not initialized"
      if (LogConfig.enabled) {
        Log.w("WordSearch", "[[RateAppHelper]]: $logMsg")
      }
    }
  }

  companion object {
    private const val KEY_DO_NOT_SHOW_AGAIN = "doNotShowAgain"
    private const val KEY_RATE_APP_SUCCESSFUL_EVENT = "rateAppSuccessfulEvent"

    /**
     * Only ever writes true; nothing in these listeners clears the flag.
     */
    fun setDoNotShowAgain(helper: RateAppHelper) {
      val tempPreferences: SharedPreferences? = helper.preferences
      if (tempPreferences != null) {
        tempPreferences.edit().putBoolean(KEY_DO_NOT_SHOW_AGAIN, true).apply()
        val logMsg = "setDoNotShowAgainSelected Setting do not show again to true"
        if (LogConfig.enabled) {
          Log.i("WordSearch", "[[RateAppHelper]]: $logMsg")
        }
      } else {
        val logMsg = "setDoNotShowAgainSelected preferences not initialized"
        if (LogConfig.enabled) {
          Log.w("WordSearch", "[[RateAppHelper]]: $logMsg")
        }
      }
    }
  }

  init {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.dialog_rate_app, null, false)
    // A required view missing from the layout is reported by its resource name.
    fun missingView(id: Int): NullPointerException =
      NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    // Binding arguments are positional, so the root and the nine views must stay in the order the
    // binding's constructor declares.
    binding = DialogRateAppBinding(
      view as RelativeLayout, view.findViewById<LinearLayout>(R.id.loveAppContainer)
        ?: throw missingView(R.id.loveAppContainer), view.findViewById<AppCompatTextView>(
        R.id.loveAppDoNotRate) ?: throw missingView(R.id.loveAppDoNotRate), view.findViewById<AppCompatTextView>(
        R.id.loveAppRate) ?: throw missingView(R.id.loveAppRate), view.findViewById<LinearLayout>(
        R.id.negativeContainer) ?: throw missingView(R.id.negativeContainer), view.findViewById<AppCompatButton>(
        R.id.negativeNotNow) ?: throw missingView(R.id.negativeNotNow), view.findViewById<CommonBorderedButton>(
        R.id.negativeSendFeedback) ?: throw missingView(R.id.negativeSendFeedback), view.findViewById<LinearLayout>(
        R.id.positiveContainer) ?: throw missingView(R.id.positiveContainer), view.findViewById<AppCompatButton>(
        R.id.positiveDoNotRate) ?: throw missingView(R.id.positiveDoNotRate), view.findViewById<CommonButton>(
        R.id.positiveRate) ?: throw missingView(R.id.positiveRate))
    // Every helper opens the same named file, so the count and the flag persist across dialogs and
    // app restarts.
    preferences = context.getSharedPreferences("RateAppHelper", Context.MODE_PRIVATE)
  }
}
