/*
 * Completes the acknowledgement started in BillingHelper.handleSuccessPurchase: when Play returns
 * response code 0 (OK), the held purchase's SKU is reported as PURCHASED to the helper's state
 * listener, and any other code is only logged.
 */
package app.billing2

import android.util.Log
import app.log.LogConfig
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

class PurchaseAcknowledgeListener(
    private val helper: BillingHelper,
    private val purchase: Purchase
) : AcknowledgePurchaseResponseListener {

	override fun onAcknowledgePurchaseResponse(result: BillingResult) {
		val message = ":acknowledgePurchase::status - ${result.responseCode}"
		if (LogConfig.enabled) {
			Log.i("WordSearch", "[[BillingHelper]]: $message")
		}
		if (result.responseCode ==
				0) {
			helper.stateListener?.let { listener ->
				val sku = purchase.sku
				listener.onSkuStateChanged(sku, PurchaseResult.PURCHASED)
			}
		}
	}

}
