/*
 * Answers an ownership query by scanning the returned purchase history for the parent's sku.
 * Exactly one status reaches the parent callback per response: RESTORED on the first match,
 * NOT_OWNED when the list is null, empty or has no match, and GENERAL_ERROR for any non-OK code.
 */
package app.billing2

import android.util.Log
import app.log.LogConfig
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener

class OwnershipChecker(private val parent: OwnershipCheckLambda): PurchaseHistoryResponseListener {
    override fun onPurchaseHistoryResponse(responseCode: BillingResult,
                   historyResult: MutableList<PurchaseHistoryRecord>?) {

        when (responseCode.responseCode) {
            // 0 is the library's OK response code, and only in this branch is the history list
            // read.
            0 -> {
                val countMessage = "restorePurchase - purchase list count - ${historyResult?.size}"
                if (LogConfig.enabled) {
                    Log.i("WordSearch", "[[BillingHelper]]: $countMessage")
                }

                if (historyResult != null && historyResult.isNotEmpty()) {
                    for (record in historyResult)
                        if (record.sku == parent.sku) {
                            if (LogConfig.enabled) {
                                Log.i("WordSearch", "[[BillingHelper]]: restorePurchase - Item already owned")
                            }
                            parent.callback(OwnershipStatus.RESTORED)
                            // Returning here ends the scan, so NOT_OWNED below is not also
                            // reported for the same response.
                            return
                        }
                }
                if (LogConfig.enabled) {
                    Log.i("WordSearch", "[[BillingHelper]]: checkIfAlreadyOwnedItem - Item not owned")
                }
                parent.callback(OwnershipStatus.NOT_OWNED)
            }
            else -> parent.callback(OwnershipStatus.GENERAL_ERROR)
        }
    }
}
