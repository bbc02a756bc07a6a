/*
 * Begins a purchase once billing connects: a ready connection builds a one-item in-app details
 * query for sku and routes the answer to PurchaseFlowLauncher, which carries the caller's callback
 * onward. A failed connection reports false immediately.
 */
package app.billing2

import android.app.Activity
import android.util.Log
import app.log.LogConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams

/**
 * Invoked with the billing connection state.
 * When ready, it queries the details of [sku] and hands them to [PurchaseFlowLauncher];
 * otherwise it reports false to [callback].
 */
class PrepareSkuDetailsLambda(val helper: BillingHelper, val activity: Activity, val sku: String, val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        if (ready) {
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[BillingHelper]]: prepareSkuDetails")
            }

            //  fill sku list
            val skuList: MutableList<String> = mutableListOf()
            skuList.add(sku)
            // The params builder is given an ArrayList, so the one-element list is copied into
            // that type.
            val skusList: ArrayList<String> = ArrayList(skuList)

            //  get billing client to query sku data
            val client: BillingClient? = helper.getBillingClient()
            // When the connection is ready but the client is null, nothing is queried and callback
            // is never called.
            if (client != null) {
                //  adapt listener to wrap lambda callback
                val listener = PurchaseFlowLauncher(helper, activity, callback)

                //  query sku details from server
                client.querySkuDetailsAsync(
                    SkuDetailsParams.newBuilder().setSkusList(skusList).setType("inapp").build(),
                    listener
                )
            }
        } else {
            callback(false)
        }
    }
}
