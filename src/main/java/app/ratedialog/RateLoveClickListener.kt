/*
 * Handles the love choice on the first screen: it logs an analytics event, swaps the first
 * container for the positive one and wires the two positive buttons. Approving registers a dismiss
 * action that asks the Play review API for a review flow, then dismisses the dialog and reports
 * onRated. Declining sets the do-not-show-again flag and reports onDismissed. Both paths clear the
 * helper's listener afterwards.
 */
package app.ratedialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import app.analytics.EventLogger
import app.analytics.EventLogger.AnalyticsEvent
import app.log.LogConfig
import com.google.android.play.core.review.ReviewManagerFactory
import androidx.appcompat.app.AlertDialog

class RateLoveClickListener(
    val helper: RateAppHelper,
    val dialog: AlertDialog,
    val activity: Activity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val loveEvent = AnalyticsEvent.RATE_LOVE_APP
        val loveMessage = "Reporting event - " + loveEvent.name + ". Params - null"
        if (LogConfig.enabled) {
            Log.i("WordSearch", "[[--Analytics]]: $loveMessage")
        }
        EventLogger.firebaseAnalytics.logEvent(loveEvent.name, null)
        helper.binding.loveAppContainer.visibility = View.GONE
        helper.binding.positiveContainer.visibility = View.VISIBLE
        helper.binding.positiveRate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val approveEvent = AnalyticsEvent.RATE_LOVE_APP_APPROVE
                val approveMessage = "Reporting event - " + approveEvent.name + ". Params - null"
                if (LogConfig.enabled) {
                    Log.i("WordSearch", "[[--Analytics]]: $approveMessage")
                }
                EventLogger.firebaseAnalytics.logEvent(approveEvent.name, null)
                // The review flow starts once the dialog is gone; without it the store page opens.
                dialog.setOnDismissListener {
                    val manager = ReviewManagerFactory.create(activity)
                    // The request completes asynchronously, so the onRated call below is reported
                    // before its outcome is known.
                    manager.requestReviewFlow().addOnCompleteListener { request ->
                        if (request.isSuccessful) {
                            manager.launchReviewFlow(activity, request.result)
                        } else {
                            // First tries the store app's details page; starting it throws when no
                            // app handles that scheme, and the second intent then opens the same
                            // page on the web.
                            val packageName = activity.packageName
                            try {
                                activity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=$packageName")
                                    ).apply {
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                )
                            } catch (e: Exception) {
                                try {
                                    activity.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                                        ).apply {
                                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        }
                                    )
                                } catch (e2: Exception) {
                                }
                            }
                        }
                    }
                }
                // The dismiss listener must be set before this call for the review flow to start;
                // setting it replaces any dismiss listener the dialog had.
                dialog.dismiss()
                helper.listener?.onRated()
                // Clearing makes a later back key or cancel through this helper a no-op.
                helper.listener = null
            }
        })
        helper.binding.positiveDoNotRate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val cancelEvent = AnalyticsEvent.RATE_LOVE_APP_CANCEL
                val cancelMessage = "Reporting event - " + cancelEvent.name + ". Params - null"
                if (LogConfig.enabled) {
                    Log.i("WordSearch", "[[--Analytics]]: $cancelMessage")
                }
                EventLogger.firebaseAnalytics.logEvent(cancelEvent.name, null)
                // Only declining writes the flag here; approving a review leaves it unset.
                RateAppHelper.setDoNotShowAgain(helper)
                dialog.dismiss()
                helper.listener?.onDismissed()
                helper.listener = null
            }
        })
    }
}
