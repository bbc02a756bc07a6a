/*
 * Wraps the Play Billing client connection and turns purchase updates into per-SKU state
 * callbacks. The caller sets contextRef and stateListener, then calls connectToBillingClient.
 * getBillingClient lazily builds one cached client whose update listener is
 * purchaseUpdateListener. On a successful update, handleSuccessPurchase reports pending purchases
 * and already-acknowledged purchases at once. It sends unacknowledged purchases for
 * acknowledgement, and PurchaseAcknowledgeListener reports PURCHASED once that succeeds.
 */
package app.billing2

import android.content.Context
import android.util.Log
import app.log.LogConfig
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import java.lang.ref.WeakReference

class BillingHelper {

	/**
	 * Held weakly so the helper does not keep the context alive; when it is unset or cleared,
	 * getBillingClient returns null and connecting and acknowledging quietly do nothing.
	 */
	var contextRef: WeakReference<Context?>? = null
	private var billingClient: BillingClient? = null
	/**
	 * Receives PURCHASED and PENDING per SKU; while null, every state change is dropped.
	 */
	var stateListener: PurchaseStateListener? = null

	private val purchaseUpdateListener: PurchasesUpdatedListener = object : PurchasesUpdatedListener {

		override fun onPurchasesUpdated(
				billingResult: BillingResult,
				list: MutableList<Purchase>?
		) {
			val message = "purchaseUpdateListener::onPurchasesUpdated : ${billingResult.responseCode}"
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[BillingHelper]]: $message")
			}
			// Response code 0 is BillingResponseCode.OK; only the first purchase of the list is
			// handled, and any others are not looked at here.
			if (billingResult.responseCode == 0 &&
					!list.isNullOrEmpty()) {
				handleSuccessPurchase(this@BillingHelper, list.first())
			}
		}
	}

	/**
	 * Folds both setup callbacks into one boolean: true only when setup finishes with OK, false
	 * for any other code or on disconnect.
	 */
	private class BillingSetupListener(
			private val callback: (Boolean) -> Unit
	) : BillingClientStateListener {

		override fun onBillingSetupFinished(billingResult: BillingResult) {
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[BillingHelper]]: connectToBillingClient::onBillingSetupFinished")
			}
			if (billingResult.responseCode ==
					0) {
				if (LogConfig.enabled) {
					Log.i("WordSearch",
							"[[BillingHelper]]: connectToBillingClient::onBillingSetupFinished - connected")
				}
				callback.invoke(true)
			} else {
				callback.invoke(false)
			}
		}

		override fun onBillingServiceDisconnected() {
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[BillingHelper]]: connectToBillingClient::onBillingServiceDisconnected")
			}
			callback.invoke(false)
		}

	}

	/**
	 * When no client can be built because the context is missing, this returns without ever
	 * invoking callback.
	 */
	fun connectToBillingClient(callback: (Boolean) -> Unit) {
		if (LogConfig.enabled) {
			Log.i("WordSearch", "[[BillingHelper]]: connectToBillingClient")
		}
		val client = getBillingClient() ?: return

		// An already connected client gets the callback synchronously; otherwise it arrives later
		// through BillingSetupListener.
		if (client.isReady) {
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[BillingHelper]]: connectToBillingClient - already connected")
			}
			callback.invoke(true)
		} else {
			val listener = BillingSetupListener(callback)
			client.startConnection(listener)
		}
	}

	/**
	 * The client is built once and then reused for the helper's lifetime, always wired to
	 * purchaseUpdateListener so every purchase update flows into handleSuccessPurchase.
	 */
	internal fun getBillingClient(): BillingClient? {
		val ctx = contextRef?.get()
		if (ctx != null) {
			val client = this.billingClient
			return if (client != null) {
				client
			} else {
				val listener: PurchasesUpdatedListener = purchaseUpdateListener
				val client = BillingClient.newBuilder(ctx).setListener(listener).enablePendingPurchases().build()
				this.billingClient = client
				client
			}
		}
		return null
	}

	companion object {

		/**
		 * Purchase states other than purchased or pending produce no callback at all.
		 */
		internal fun handleSuccessPurchase(
				helper: BillingHelper,
				purchase: Purchase
		) {
			val purchaseMessage = "handleSuccessPurchase - $purchase"
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[BillingHelper]]: $purchaseMessage")
			}
			val stateMessage = "handleSuccessPurchase. state = - ${purchase.purchaseState}"
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[BillingHelper]]: $stateMessage")
			}
			// 1 = purchased, 2 = pending
			if (purchase.purchaseState ==
					1) {
				// A purchased but unacknowledged item is reported as PURCHASED only after the
				// acknowledgement succeeds, from PurchaseAcknowledgeListener.
				if (!purchase.isAcknowledged) {
					val acknowledgeMessage = "acknowledgePurchase - $purchase"
					if (LogConfig.enabled) {
						Log.i("WordSearch", "[[BillingHelper]]: $acknowledgeMessage")
					}
					val token = purchase.purchaseToken
					val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
							.setPurchaseToken(token).build()
					// If the context is gone, the acknowledgement is skipped and no state is
					// reported for this purchase.
					val client = helper.getBillingClient() ?: return
					val listener = PurchaseAcknowledgeListener(helper, purchase)
					client.acknowledgePurchase(acknowledgePurchaseParams, listener)
				} else {
					val sku = purchase.sku
					helper.stateListener?.onSkuStateChanged(sku,
							PurchaseResult.PURCHASED)
				}
			} else if (purchase.purchaseState ==
					2) {
				val sku = purchase.sku
				helper.stateListener?.onSkuStateChanged(sku, PurchaseResult.PENDING)
			}
		}
	}

	interface PurchaseStateListener {

		fun onSkuStateChanged(sku: String, state: PurchaseResult)
	}

}
