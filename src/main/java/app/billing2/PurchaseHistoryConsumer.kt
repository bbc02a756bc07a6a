package app.billing2

import android.util.Log
import app.logging.LogConfig
import com.android.billingclient.api.PurchaseHistoryRecord
import e.b.a.a.b0
import e.b.a.a.c
import e.b.a.a.c0
import e.b.a.a.d
import e.b.a.a.g
import e.b.a.a.h
import e.b.a.a.i
import e.b.a.a.j_2
import e.b.a.a.v

class PurchaseHistoryConsumer(private val parent: ConsumeOnConnected) : j_2 {
    override fun a(billingResult: g,
                   purchasesHistoryList: MutableList<PurchaseHistoryRecord>?) {
        if (billingResult.a == 0
            && (purchasesHistoryList != null && purchasesHistoryList.isNotEmpty())) {
            for (purchaseHistory in purchasesHistoryList.orEmpty()) {
                if (purchaseHistory.c.optString("productId") == parent.sku) {

                    val serializedItem = purchaseHistory.c
                    val token = serializedItem.optString("token", serializedItem.optString("purchaseToken"))
                    if (token == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }

                    val params = h()
                    params.a = token

                    val client: c? = parent.helper.getBillingClient()
                    if (client != null) {
                        //  listener adapter
                        val listener = object : i {
                            override fun a(result: g, purchaseToken: String) {
                                val msg = "consumeItem::consumeAsync - ${result.b}"
                                if (LogConfig.enabled) {
                                    Log.i("WordSearch", "[[BillingHelper]]: $msg")
                                }
                                parent.callback()
                            }
                        }

                        val impl: d = client as d
                        if (!impl.a()) {
                            listener.a(v.m, token)
                        } else {
                            val task = impl
                                .e(
                                    b0(impl, params, listener),
                                    30000L,
                                    c0(listener, params)
                                )

                            if (task == null) listener.a(impl.d(), token)
                        }

                    }
                }
            }
        }
    }
}
