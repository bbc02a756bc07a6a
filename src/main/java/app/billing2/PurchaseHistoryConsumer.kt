/*
 * Consumes every purchase-history record whose sku matches the parent's, each through its own
 * asynchronous consume request keyed by that record's purchase token. The parent callback runs
 * once per consume reply, so two matching records give two calls; a non-OK code, an empty or null
 * list, no match, or a missing client gives none.
 */
package app.billing2

import android.util.Log
import app.log.LogConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener

class PurchaseHistoryConsumer(private val parent: ConsumeOnConnected) : PurchaseHistoryResponseListener {
    override fun onPurchaseHistoryResponse(billingResult: BillingResult,
                   purchasesHistoryList: MutableList<PurchaseHistoryRecord>?) {
        if (billingResult.responseCode == 0
            && (purchasesHistoryList != null && purchasesHistoryList.isNotEmpty())) {
            // orEmpty only satisfies nullability here, because the check above already rules out a
            // null list.
            for (purchaseHistory in purchasesHistoryList.orEmpty()) {
                if (purchaseHistory.sku == parent.sku) {

                    val token = purchaseHistory.purchaseToken

                    val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()

                    val client: BillingClient? = parent.helper.getBillingClient()
                    if (client != null) {
                        //  listener adapter
                        val listener = object : ConsumeResponseListener {
                            // The reply is logged and forwarded whatever its response code, so
                            // callback does not tell a successful consume from a failed one.
                            override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
                                val msg = "consumeItem::consumeAsync - ${result.debugMessage}"
                                if (LogConfig.enabled) {
                                    Log.i("WordSearch", "[[BillingHelper]]: $msg")
                                }
                                parent.callback()
                            }
                        }

                        client.consumeAsync(params, listener)

                    }
                }
            }
        }
    }
}
