package app.billing2

import android.text.TextUtils
import android.util.Log
import app.logging.LogConfig
import com.android.billingclient.api.Purchase
import e.b.a.a.c
import e.b.a.a.d
import e.b.a.a.n_2
import e.b.a.a.v
import e.c.b.b.h.k.a
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RefreshPurchasesLambda(val helper: BillingHelper) : (Boolean) -> Unit {
    override fun invoke(ready: Boolean) {
        val client: c? = helper.getBillingClient()

        //  query the in-app purchases through the billing client
        val result: Purchase.a? = if (client != null) {
            val impl: d = client as d
            val result: Purchase.a?
            result = if (!impl.a()) {
                Purchase.a(v.m, null)
            } else if (TextUtils.isEmpty("inapp")) {
                a.b("BillingClient", "Please provide a valid SKU type.")
                Purchase.a(v.f, null)
            } else {
                val result1 =
                    impl.e(n_2(impl, "inapp"),
                        5000L,
                        null
                    )

                try {
                    result1.get(5000L,
                        TimeUnit.MILLISECONDS) as Purchase.a?
                } catch (e: TimeoutException) {
                    Purchase.a(v.n, null)
                } catch (e: CancellationException) {
                    Purchase.a(v.n, null)
                } catch (e: Exception) {
                    Purchase.a(v.k, null)
                }
            }
            result
        } else {
            null
        }

        val countMessage = "refreshPurchases - count: ${result?.a?.size}"
        if (LogConfig.enabled) {
            Log.i("WordSearch", "[[BillingHelper]]: $countMessage")
        }

        if (result != null && result.a?.isNotEmpty() == true) {
            for (purchase: Purchase in result.a!!)
                BillingHelper.handleSuccessPurchase(helper, purchase)
        }
    }
}
