/*
 * Reports named analytics events, with optional parameters, to Firebase Analytics. Each event is
 * also written to the system log when LogConfig.enabled is true.
 */
package app.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import app.log.LogConfig

internal object EventLogger {

    /**
     * Must be assigned before the first logEvent call, because reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    fun logEvent(event: AnalyticsEvent, params: Bundle? = null) {
        val message = "Reporting event - ${event.name}. Params - $params"
        if (LogConfig.enabled)
            Log.i("WordSearch", "[[--Analytics]]: $message")
        // The enum constant's name is sent unchanged as the event name; for example,
        // SCAN_UPGRADE_TAP is sent as "SCAN_UPGRADE_TAP".
        firebaseAnalytics.logEvent(event.name, params)
    }

	enum class AnalyticsEvent {
        SCAN_UPGRADE_TAP,
        SETTINGS_UPGRADE_TAP,
        SETTINGS_UPGRADE_CONTINUES_TAP,
        SETTINGS_UPGRADE_MANUAL_TAP,
        SETTINGS_UPGRADE_IDENTICAL_TAP,
        UPGRADE_TAP,
        UPGRADE_RESTORE_TAP,
        RATE_LOVE_APP,
        RATE_LOVE_APP_APPROVE,
        RATE_LOVE_APP_CANCEL,
        RATE_HATE_APP,
        RATE_HATE_APP_FEEDBACK,
        RATE_HATE_APP_CANCEL
    }
}
