/*
 * Bridges a billing connection result to consumption: when ready and a client exists, it queries
 * in-app purchase history and passes itself to PurchaseHistoryConsumer, which reads sku, helper
 * and callback.
 */
package app.billing2

import com.android.billingclient.api.BillingClient

/**
 * Invoked with the billing connection state.
 * When ready, it queries the in-app purchase history and consumes the purchases of [sku].
 */
class ConsumeOnConnected(val helper: BillingHelper, val sku: String, val callback: () -> Unit): (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        if (ready) {
            val helperClient: BillingClient? = helper.getBillingClient()
            if (helperClient != null) helperClient.queryPurchaseHistoryAsync("inapp",
                PurchaseHistoryConsumer(this)
            )
        }
    }
}
