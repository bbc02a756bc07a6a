package app.billing2

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import app.logging.LogConfig
import e.b.a.a.a0
import e.b.a.a.c
import e.b.a.a.d
import e.b.a.a.p_2
import e.b.a.a.v
import e.b.a.a.x
import e.c.b.b.h.k.a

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
            val skusList: ArrayList<String> = ArrayList(skuList)

            //  get billing client to query sku data
            val client: c? = helper.getBillingClient()
            if (client != null) {
                //  adapt listener to wrap lambda callback
                val listener = PurchaseFlowLauncher(helper, activity, callback)

                //  query sku details from server
                val impl: d = client as d
                if (!impl.a()) {
                    listener.a(v.m, null)
                    return
                }
                if (TextUtils.isEmpty("inapp")) {
                    a.b("BillingClient", "Please fix the input params. SKU type can't be empty.")
                    listener.a(v.f, null)
                    return
                }

                val skuList: ArrayList<x> = ArrayList()
                for (itemSku: String in skusList) {
                    if (TextUtils.isEmpty(itemSku)) throw IllegalArgumentException("SKU must be set.")
                    skuList.add(x(itemSku))
                }

                val task =
                    impl.e(
                        p_2(impl, "inapp", skuList, listener),
                        30000L,
                        a0(listener)
                    )

                //  return error result if task is null
                if (task == null) {
                    listener.a(impl.d(), null)
                    return
                }
            }
        } else {
            callback(false)
        }
    }
}
