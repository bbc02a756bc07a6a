package app.billing2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import app.log.LogConfig
import com.android.billingclient.api.Purchase
import e.b.a.a.c
import e.b.a.a.d
import e.b.a.a.e_2
import e.b.a.a.g
import e.b.a.a.i0
import e.b.a.a.j0
import e.b.a.a.k
import e.b.a.a.t
import e.b.a.a.v
import java.lang.ref.WeakReference

class BillingHelper {

	var contextRef: WeakReference<Context?>? = null
	private var billingClient: c? = null
	var stateListener: PurchaseStateListener? = null

	private val purchaseUpdateListener: k = object : k {

		override fun a(
				billingResult: g,
				list: MutableList<Purchase>?
		) {
			val message = "purchaseUpdateListener::onPurchasesUpdated : ${billingResult.a}"
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[BillingHelper]]: $message")
			}
			if (billingResult.a == 0 &&
					!list.isNullOrEmpty()) {
				handleSuccessPurchase(this@BillingHelper, list.first())
			}
		}
	}

	private class BillingSetupListener(
			private val callback: (Boolean) -> Unit
	) : e_2 {

		override fun a(billingResult: g) {
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[BillingHelper]]: connectToBillingClient::onBillingSetupFinished")
			}
			if (billingResult.a ==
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

		override fun b() {
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[BillingHelper]]: connectToBillingClient::onBillingServiceDisconnected")
			}
			callback.invoke(false)
		}

	}

	fun connectToBillingClient(callback: (Boolean) -> Unit) {
		if (LogConfig.enabled) {
			Log.i("WordSearch", "[[BillingHelper]]: connectToBillingClient")
		}
		val client = getBillingClient() ?: return

		if (client.a()) {
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[BillingHelper]]: connectToBillingClient - already connected")
			}
			callback.invoke(true)
		} else {
			val listener = BillingSetupListener(callback)
			val clientImpl = client as d
			if (clientImpl.a()) {
				e.c.b.b.h.k.a.a("BillingClient", "Service connection is valid. No need to re-initialize.")
				listener.a(v.l)
			} else {
				val clientState = clientImpl.a_4
				if (clientState == 1) {
					e.c.b.b.h.k.a.b("BillingClient",
							"Client is already in the process of connecting to billing service.")
					listener.a(v.d)
				} else if (clientState == 3) {
					e.c.b.b.h.k.a.b("BillingClient",
							"Client was already closed and can't be reused. Please create another instance.")
					listener.a(v.m)
				} else {
					clientImpl.a_4 = 1
					val broadcastManager = clientImpl.d
					val receiverHolder = broadcastManager.b
					val broadcastContext = broadcastManager.a
					val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
					if (!receiverHolder.b) {
						broadcastContext.registerReceiver(receiverHolder.c.b, filter)
						receiverHolder.b = true
					}
					e.c.b.b.h.k.a.a("BillingClient", "Starting in-app billing setup.")
					clientImpl.g = t(clientImpl, listener)
					// Bind to the Play Store billing service
					val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
					intent.setPackage("com.android.vending")
					val services = clientImpl.e_4.packageManager.queryIntentServices(intent, 0)
					if (services != null && !services.isEmpty()) {
						val serviceInfo = services[0].serviceInfo
						if (serviceInfo != null) {
							val packageName = serviceInfo.packageName
							val serviceName = serviceInfo.name
							if ("com.android.vending" == packageName && serviceName != null) {
								val componentName = ComponentName(packageName, serviceName)
								val bindIntent = Intent(intent)
								bindIntent.component = componentName
								bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b)
								if (clientImpl.e_4.bindService(bindIntent, clientImpl.g, Context.BIND_AUTO_CREATE)) {
									e.c.b.b.h.k.a.a("BillingClient", "Service was bonded successfully.")
									return
								}
								e.c.b.b.h.k.a.b("BillingClient", "Connection to Billing service is blocked.")
							} else {
								e.c.b.b.h.k.a.b("BillingClient", "The device doesn't have valid Play Store.")
							}
						}
					}
					clientImpl.a_4 = 0
					e.c.b.b.h.k.a.a("BillingClient", "Billing service unavailable on device.")
					listener.a(v.c)
				}
			}
		}
	}

	private fun getBillingClient(): c? {
		val ctx = contextRef?.get()
		if (ctx != null) {
			val client = this.billingClient
			return if (client != null) {
				client
			} else {
				val listener: k? = purchaseUpdateListener
				if (listener == null) {
					throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
				}
				val client = d(null, ctx, listener)
				this.billingClient = client
				client
			}
		}
		return null
	}

	companion object {

		private fun handleSuccessPurchase(
				helper: BillingHelper,
				purchase: Purchase
		) {
			val purchaseMessage = "handleSuccessPurchase - $purchase"
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[BillingHelper]]: $purchaseMessage")
			}
			val stateMessage = "handleSuccessPurchase. state = - ${purchase.a()}"
			if (LogConfig.enabled) {
				Log.i("WordSearch", "[[BillingHelper]]: $stateMessage")
			}
			// 1 = purchased, 2 = pending
			if (purchase.a() ==
					1) {
				if (!purchase.c.optBoolean("acknowledged", true)) {
					val acknowledgeMessage = "acknowledgePurchase - $purchase"
					if (LogConfig.enabled) {
						Log.i("WordSearch", "[[BillingHelper]]: $acknowledgeMessage")
					}
					val token = purchase.c.optString(
							"token", purchase.c.optString("purchaseToken"))
					if (token == null) {
						throw IllegalArgumentException("Purchase token must be set")
					}
					val acknowledgePurchaseParams = e.b.a.a.a()
					acknowledgePurchaseParams.a = token
					val client = helper.getBillingClient() ?: return
					val listener = PurchaseAcknowledgeListener(helper, purchase)
					val clientImpl = client as d
					if (!clientImpl.a()) {
						listener.a(v.m)
					} else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
						e.c.b.b.h.k.a.b("BillingClient", "Please provide a valid purchase token.")
						listener.a(v.j)
					} else if (!clientImpl.l) {
						listener.a(v.b)
					} else if (clientImpl.e(i0(clientImpl, acknowledgePurchaseParams, listener), 30000L,
									j0(listener)) == null) {
						listener.a(clientImpl.d())
					}
				} else {
					val sku = purchase.b()
					helper.stateListener?.onSkuStateChanged(sku,
							PurchaseResult.PURCHASED)
				}
			} else if (purchase.a() ==
					2) {
				val sku = purchase.b()
				helper.stateListener?.onSkuStateChanged(sku, PurchaseResult.PENDING)
			}
		}
	}

	interface PurchaseStateListener {

		fun onSkuStateChanged(sku: String, state: PurchaseResult)
	}

}
