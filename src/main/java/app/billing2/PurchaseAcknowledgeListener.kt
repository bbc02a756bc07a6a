package app.billing2

import android.util.Log
import app.log.LogConfig
import com.android.billingclient.api.Purchase
import e.b.a.a.b
import e.b.a.a.g

class PurchaseAcknowledgeListener(
    private val helper: BillingHelper,
    private val purchase: Purchase
) : b {

	override fun a(result: g) {
		val message = ":acknowledgePurchase::status - ${result.a}"
		if (LogConfig.enabled) {
			Log.i("WordSearch", "[[BillingHelper]]: $message")
		}
		if (result.a ==
				0) {
			helper.stateListener?.let { listener ->
				val sku = purchase.b()
				listener.onSkuStateChanged(sku, PurchaseResult.PURCHASED)
			}
		}
	}

}
