/*
 * Tracks the pro.version purchase state with two flags: a persisted preference flag for owned and
 * an in-memory pending flag. It also keeps a list of listeners. Billing reports arrive through
 * onSkuStateChanged, which updates the flags and notifies every listener. When a flow marked as
 * started by PurchaseFlowCallback completes from a not-owned or pending state, listeners also get
 * onPurchaseProcessEnded. Restore and consume requests go through the shared billing helper, which
 * connects first and then runs the given action. currentStatus derives the status from the two
 * flags.
 */
package app.billing

import android.util.Log
import app.billing2.BillingHelper
import app.billing2.ConsumeOnConnected
import app.billing2.OwnershipCheckLambda
import app.billing2.OwnershipStatus
import app.billing2.PurchaseResult
import app.prefs.AppPreferences
import app.log.LogConfig

object PurchaseManager : BillingHelper.PurchaseStateListener {

    /**
     * Only logs, and only when logging is enabled.
     */
    object ConsumeCallback : () -> Unit {

        override fun invoke() {

            if (LogConfig.enabled) {

                Log.i("WordSearch", "[[InAppPurchaseManager]]: consumeProVersion::consumed")
            }
        }
    }

    class RestoreCallback(
        private val callback: (OwnershipStatus) -> Unit
    ) : (OwnershipStatus) -> Unit {

        override fun invoke(status: OwnershipStatus) {

            // Only RESTORED marks ownership; any other status goes straight to the caller. The
            // flag is saved before onSkuStateChanged runs, so its previous status already reads
            // PURCHASED. A restore therefore never fires onPurchaseProcessEnded, though a leftover
            // started flag is cleared there.
            if (status == OwnershipStatus.RESTORED) {

                pending = false
                AppPreferences.prefs.edit().putBoolean("pro.version", true).apply()
                onSkuStateChanged("pro.version", PurchaseResult.PURCHASED)
            }

            callback(status)
        }
    }

    enum class PurchaseStatus {
        NOT_PURCHASED,
        PURCHASED,
        PENDING
    }

    interface PurchaseListener {

        fun onPurchaseProcessEnded()
        fun onStatusChanged()
    }

    val billing: BillingHelper = BillingHelper()
    private val listeners: MutableList<PurchaseListener> = mutableListOf()

    /**
     * Lives only in memory, so it is false again after a process restart, unlike the owned flag.
     */
    private var pending = false

    override fun onSkuStateChanged(itemId: String, status: PurchaseResult) {

        if (LogConfig.enabled) {

            Log.i("WordSearch", "[[InAppPurchaseManager]]: purchaseStatusUpdated - $status")
        }

        var id: String
        var st: PurchaseResult

        id = itemId
        st = status
        // Read before any flag changes so the transition can be seen; e.g. prev NOT_PURCHASED, st
        // PURCHASED and a set started flag give endProcess true.
        val prev = currentStatus()

        // Only pro.version is handled; any other id changes nothing and notifies no one.
        when (id) {

            "pro.version" -> {

                // Set when a purchase flow started by the user has just completed
                var endProcess = false

                if (st == PurchaseResult.PURCHASED) {

                    pending = false
                    AppPreferences.prefs.edit().putBoolean("pro.version", true).apply()

                    // Cleared here, so a repeated PURCHASED report does not end the process a
                    // second time.
                    if (AppPreferences.prefs.getBoolean("pro.version.purchase.process.started", false)) {

                        AppPreferences.prefs.edit().putBoolean("pro.version.purchase.process.started", false).apply()

                        // If the item was already PURCHASED before this report, endProcess stays
                        // false.
                        endProcess = prev == PurchaseStatus.NOT_PURCHASED || prev == PurchaseStatus.PENDING
                    }

                } else if (st == PurchaseResult.PENDING) {

                    pending = true
                }

                // Every listener gets onStatusChanged for any pro.version report, even one that
                // changed no flag; onPurchaseProcessEnded follows only when endProcess is true.
                listeners.forEach {

                    it.onStatusChanged()

                    if (endProcess) {

                        it.onPurchaseProcessEnded()
                    }
                }
            }
        }
    }

    fun addListener(listener: PurchaseListener) {

        if (LogConfig.enabled) {

            Log.i("WordSearch", "[[InAppPurchaseManager]]: addProVersionUpdateListener")
        }

        // Duplicates are not checked, so a listener added twice is called twice per report.
        listeners.add(listener)
    }

    fun consumeProVersion() {

        if (LogConfig.enabled) {

            Log.i("WordSearch", "[[InAppPurchaseManager]]: consumeProVersion")
        }

        if (LogConfig.enabled) {

            Log.i("WordSearch", "[[BillingHelper]]: consumeItem - pro.version")
        }

        // The consume runs only once the client connects; the local pro.version flag is left as it
        // is.
        billing.connectToBillingClient(
            ConsumeOnConnected(
                billing,
                "pro.version",
                ConsumeCallback
            )
        )
    }

    fun currentStatus(): PurchaseStatus {

        // Owned wins over pending: a set preference with pending true still yields PURCHASED.
        var status: PurchaseStatus = PurchaseStatus.NOT_PURCHASED

        if (AppPreferences.prefs.getBoolean("pro.version", false)) {

            status = PurchaseStatus.PURCHASED

        } else if (pending) {

            status = PurchaseStatus.PENDING
        }

        return status
    }

    fun removeListener(listener: PurchaseListener) {

        if (LogConfig.enabled) {

            Log.i("WordSearch", "[[InAppPurchaseManager]]: removeProVersionUpdateListener")
        }

        // Removes one occurrence, so a listener added twice stays registered once.
        listeners.remove(listener)
    }

    fun restoreProVersion(callback: (OwnershipStatus) -> Unit) {

        if (LogConfig.enabled) {

            Log.i("WordSearch", "[[InAppPurchaseManager]]: restoreProVersion")
        }

        if (LogConfig.enabled) {

            Log.i("WordSearch", "[[BillingHelper]]: restorePurchase - pro.version")
        }

        // Wrapping the caller's callback ensures ownership is saved and listeners are told before
        // the caller sees the status.
        billing.connectToBillingClient(
            OwnershipCheckLambda(
                billing,
                "pro.version",
                RestoreCallback(callback)
            )
        )
    }
}
