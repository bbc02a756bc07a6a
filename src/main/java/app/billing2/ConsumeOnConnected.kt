package app.billing2

import e.b.a.a.c

/**
 * Invoked with the billing connection state.
 * When ready, it queries the in-app purchase history and consumes the purchases of [sku].
 */
class ConsumeOnConnected(val helper: BillingHelper, val sku: String, val callback: () -> Unit): (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        if (ready) {
            val helperClient: c? = helper.getBillingClient()
            if (helperClient != null) helperClient.b("inapp",
                PurchaseHistoryConsumer(this)
            )
        }
    }
}
