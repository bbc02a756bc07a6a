/*
 * Re-reads the in-app purchases the client currently reports and passes each one to
 * BillingHelper.handleSuccessPurchase with this helper. The ready flag is never read, so the query
 * runs whenever a client exists.
 */
package app.billing2

import android.util.Log
import app.log.LogConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase

class RefreshPurchasesLambda(val helper: BillingHelper) : (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        val client: BillingClient? = helper.getBillingClient()

        //  query the in-app purchases through the billing client
        val result: Purchase.PurchasesResult? = if (client != null) {
            client.queryPurchases("inapp")
        } else {
            null
        }

        val countMessage = "refreshPurchases - count: ${result?.purchasesList?.size}"
        if (LogConfig.enabled) {
            Log.i("WordSearch", "[[BillingHelper]]: $countMessage")
        }

        // A null client, null result or empty list skips the loop; comparing with true also treats
        // a null purchasesList as empty.
        if (result != null && result.purchasesList?.isNotEmpty() == true) {
            for (purchase: Purchase in result.purchasesList!!)
                BillingHelper.handleSuccessPurchase(helper, purchase)
        }
    }
}
