/*
 * Starts an ownership check once billing connects: a ready connection with a client sends the
 * in-app history query to OwnershipChecker, which reports through this object's callback.
 */
package app.billing2

import com.android.billingclient.api.BillingClient

/**
 * Invoked with the billing connection state.
 * When ready, it looks for [sku] in the in-app purchase history through [OwnershipChecker];
 * otherwise it reports [OwnershipStatus.GENERAL_ERROR].
 */
class OwnershipCheckLambda(val helper: BillingHelper, val sku: String, val callback: (OwnershipStatus) -> Unit): (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        if (ready) {
            val helperClient: BillingClient? = helper.getBillingClient()
            // When the connection is ready but the client is null, no query runs and callback is
            // never invoked.
            if (helperClient != null)
                helperClient.queryPurchaseHistoryAsync("inapp",
                    OwnershipChecker(this))

        } else {
            callback(OwnershipStatus.GENERAL_ERROR)
        }
    }
}
