/*
 * Turns a details response into a purchase flow launched from the Activity held here. Success
 * needs the OK code 0 and a non-empty list and reports true; every other response reports false,
 * so callback fires exactly once per response.
 */
package app.billing2

import android.app.Activity
import android.util.Log
import app.log.LogConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener

//  wraps lambda callback to adapt [SkuDetailsResponseListener] interface
class PurchaseFlowLauncher(private val helper: BillingHelper, private val activity: Activity, val callback: (Boolean) -> Unit) : SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        if (billingResult.responseCode == 0 &&
            skuDetailsList != null && skuDetailsList.isNotEmpty()) {
            //  launch sku purchase flow
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[BillingHelper]]: launchSkuPurchase")
            }

            val skusWithSkuDetails: ArrayList<SkuDetails> = ArrayList()
            // Only the first details entry is used, which is the requested item when the query
            // named one sku.
            skusWithSkuDetails.add(skuDetailsList.first())

            val params = BillingFlowParams.newBuilder().setSkuDetails(skusWithSkuDetails[0]).build()

            //  get billing client
            val client: BillingClient? = helper.getBillingClient()
            if (client != null) {
                client.launchBillingFlow(activity, params)
            }
            // True is reported after the client lookup whatever its outcome, so it signals that
            // details were found rather than that a flow started.
            callback(true)
        } else {
            callback(false)
        }
    }
}
