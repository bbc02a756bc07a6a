package app.billing2

import android.util.Log
import app.logging.LogConfig
import com.android.billingclient.api.PurchaseHistoryRecord
import e.b.a.a.g
import e.b.a.a.j_2

class OwnershipChecker(private val parent: OwnershipCheckLambda): j_2 {
    override fun a(responseCode: g,
                   historyResult: MutableList<PurchaseHistoryRecord>?) {

        when (responseCode.a) {
            0 -> {
                val countMessage = "restorePurchase - purchase list count - ${historyResult?.size}"
                if (LogConfig.enabled) {
                    Log.i("WordSearch", "[[BillingHelper]]: $countMessage")
                }

                if (historyResult != null && historyResult.isNotEmpty()) {
                    for (record in historyResult)
                        if (record.c.optString("productId") == parent.sku) {
                            if (LogConfig.enabled) {
                                Log.i("WordSearch", "[[BillingHelper]]: restorePurchase - Item already owned")
                            }
                            parent.callback(OwnershipStatus.RESTORED)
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
