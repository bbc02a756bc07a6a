/*
 * Offers the pro version for purchase and restores an earlier purchase. While started, the screen
 * listens to PurchaseManager: a status of purchased or pending closes it, and the end of a
 * purchase flow shows a centered toast. The upgrade button connects the billing client with a
 * request for the "pro.version" product. The restore button shows a blocking progress dialog until
 * the restore callback returns an ownership status, then shows an alert for an error or for no
 * ownership.
 */
package com.rensato.codemanager.ui.upgrade

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ScrollView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.rensato.codemanager.R
import com.rensato.codemanager.ui.widget.CommonButton

import app.analytics.EventLogger
import app.billing.PurchaseFlowCallback
import app.billing.PurchaseManager
import app.ui.binding.ScrollButtonsBinding
import app.dialog.base.BaseActivity
import app.ui.progress.ProgressDialog
import app.upgrade.ui.UpgradeLongClickListener
import app.billing2.OwnershipStatus
import app.billing2.PrepareSkuDetailsLambda
import app.log.LogConfig

class UpgradeActivity : BaseActivity(), PurchaseManager.PurchaseListener {
    companion object {
        /**
         * Builds the intent that opens this screen from any context.
         */
        fun createIntent(context: Context) = Intent(context, UpgradeActivity::class.java)
    }

    private lateinit var binding: ScrollButtonsBinding

    /**
     * Only PURCHASED and PENDING end the screen; every other status leaves it open so the user can
     * try again.
     */
    override fun onStatusChanged() {
        if (LogConfig.enabled) Log.i("WordSearch", "[[UpgradeActivity]]: proVersionStatusUpdated")

        when (PurchaseManager.currentStatus()) {
            PurchaseManager.PurchaseStatus.PURCHASED, PurchaseManager.PurchaseStatus.PENDING -> finish()
            else -> {/*do nothing*/}
        }
    }

    override fun onPurchaseProcessEnded() {
        if (LogConfig.enabled) Log.i("WordSearch", "[[UpgradeActivity]]: proVersionPurchased")
        val toast = Toast.makeText(this, R.string.pro_version_success_upgrade, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout root must be a ScrollView or the cast below throws a ClassCastException, and
        // each missing child view throws a NullPointerException naming its resource.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_upgrade, null, false)
        val restoreButton = view.findViewById<AppCompatButton>(R.id.restoreButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.restoreButton))
        val titleView = view.findViewById<AppCompatTextView>(R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        val upgradeButton = view.findViewById<CommonButton>(R.id.upgradeButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.upgradeButton))
        binding = ScrollButtonsBinding(view as ScrollView, restoreButton, titleView, upgradeButton)

        setContentView(binding.root)
        title = getString(R.string.pro_version_title)
        binding.titleText.setOnLongClickListener(UpgradeLongClickListener(this))

        binding.upgradeButton.setOnClickListener {
            EventLogger.logEvent(EventLogger.AnalyticsEvent.UPGRADE_TAP)

            if (LogConfig.enabled) Log.i("WordSearch", "[[InAppPurchaseManager]]: launchPurchase - pro.version")
            val billingHelper = PurchaseManager.billing
            // NoOpBlock is an empty lambda, so the callback passed here runs no code of this
            // screen.
            val callback = PurchaseFlowCallback(NoOpBlock)
            if (LogConfig.enabled) Log.i("WordSearch", "[[BillingHelper]]: launchPurchase - pro.version")
            billingHelper.connectToBillingClient(PrepareSkuDetailsLambda(billingHelper, this, "pro.version", callback))
        }

        binding.restoreButton.setOnClickListener {
            EventLogger.logEvent(EventLogger.AnalyticsEvent.UPGRADE_RESTORE_TAP)

            val message = getString(R.string.common_please_wait)
            // Any dialog the activity already holds is dismissed and dropped first, so only one
            // progress dialog is tracked at a time.
            this.dialog?.dismiss()
            this.dialog = null
            val dialog = ProgressDialog(this)
            dialog.message = message
            dialog.show()
            // Not cancelable, so the back key cannot dismiss it before the restore result arrives.
            dialog.setCancelable(false)
            this.dialog = dialog
            dialog.show()

            // The callback first clears the progress dialog and then picks a message by status.
            // GENERAL_ERROR and NOT_OWNED each show an alert with a single OK button; any other
            // status shows nothing here.
            PurchaseManager.restoreProVersion {
                this.dialog?.dismiss()
                this.dialog = null

                when (it) {
                    OwnershipStatus.GENERAL_ERROR -> AlertDialog.Builder(this)
                            .setMessage(R.string.pro_version_general_error)
                            .setPositiveButton(R.string.common_ok, null)
                            .show()

                    OwnershipStatus.NOT_OWNED -> AlertDialog.Builder(this)
                            .setMessage(R.string.pro_version_not_owned)
                            .setPositiveButton(R.string.common_ok, null)
                            .show()

                    else -> {}
                }
            }
        }
    }

    /**
     * The listener is registered only between onStart and onStop, so status changes while the
     * screen is stopped do not reach it.
     */
    override fun onStart() { super.onStart(); PurchaseManager.addListener(this) }
    override fun onStop() { super.onStop(); PurchaseManager.removeListener(this) }
}
