package app.billing2

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.logging.LogConfig
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import e.b.a.a.c
import e.b.a.a.d
import e.b.a.a.f
import e.b.a.a.g
import e.b.a.a.l_2
import e.b.a.a.m_2
import e.b.a.a.p0
import e.b.a.a.q0
import e.b.a.a.v
import e.c.b.b.h.k.a
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.json.JSONException
import org.json.JSONObject

//  wraps lambda callback to adapt [l_2] interface
class PurchaseFlowLauncher(private val helper: BillingHelper, private val activity: Activity, val callback: (Boolean) -> Unit) : l_2 {

    override fun a(billingResult: g, skuDetailsList: MutableList<SkuDetails>?) {
        if (billingResult.a == 0 &&
            skuDetailsList != null && skuDetailsList.isNotEmpty()) {
            //  launch sku purchase flow
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[BillingHelper]]: launchSkuPurchase")
            }

            val skusWithSkuDetails: ArrayList<SkuDetails> = ArrayList()
            skusWithSkuDetails.add(skuDetailsList.first())

            val params = f()

            if (skusWithSkuDetails.isEmpty()) {
                throw java.lang.IllegalArgumentException("SkuDetails must be provided.")
            }
            for (skuDetail in skusWithSkuDetails) {
                if (skuDetail == null) {
                    throw java.lang.IllegalArgumentException("SKU cannot be null.")
                }
            }
            if (skusWithSkuDetails.size > 1) {
                // All SKUs must have the same type and the same package name,
                // unless a play pass subscription is involved.
                val skuDetailsType: String = skusWithSkuDetails[0].b()
                for (skuDetails in skusWithSkuDetails) {
                    if (skuDetailsType != "play_pass_subs") {
                        if (skuDetails.b() != "play_pass_subs" && skuDetailsType != skuDetails.b()) {
                            throw java.lang.IllegalArgumentException("SKUs should have the same type.")
                        }
                    }
                }
                val packageName: String = skusWithSkuDetails[0].c()
                for (skuDetails in skusWithSkuDetails) {
                    if (skuDetailsType != "play_pass_subs") {
                        if (skuDetails.b() != "play_pass_subs" && packageName != skuDetails.c()) {
                            throw java.lang.IllegalArgumentException("All SKUs must have the same package name.")
                        }
                    }
                }
            }
            params.a = skusWithSkuDetails[0].c().isNotEmpty()
            params.b = null
            params.e = null
            params.c = null
            params.d = null
            params.f = 0
            params.g = skusWithSkuDetails
            params.h = false

            //  get billing client
            val client: c? = helper.getBillingClient()
            run launch@{
                if (client != null) {

                    //  check billing flow parameters to launch process
                    val impl: d = client as d
                    if (!impl.a()) {
                        impl.d.b.a_4.a(v.m, null)
                        return@launch
                    }

                    val params1: MutableList<SkuDetails> = ArrayList()
                    params1.addAll(params.g)
                    val skuDetails: SkuDetails = params1[0]
                    val skuType: String = skuDetails.b()
                    if (skuType == "subs" && !impl.h) {
                        a.b("BillingClient", "Current client doesn't support subscriptions.")
                        impl.d.b.a_4.a(v.o, null)
                        return@launch
                    }

                    if (params.c != null && !impl.i) {
                        a.b("BillingClient", "Current client doesn't support subscriptions update.")
                        impl.d.b.a_4.a(v.p, null)
                        return@launch
                    }

                    if (!(!params.h && params.b == null && params.e == null && params.f == 0 && !params.a)) {
                        if (!impl.k) {
                            a.b("BillingClient", "Current client doesn't support extra params for buy intent.")
                            impl.d.b.a_4.a(v.g, null)
                            return@launch
                        }
                    }

                    if (params1.size > 1 && !impl.p) {
                        a.b("BillingClient", "Current client doesn't support multi-item purchases.")
                        impl.d.b.a_4.a(v.q, null)
                        return@launch
                    }

                    var tempMessageString = ""
                    for (i in 0 until params1.size) {
                        tempMessageString += params1[i].toString()
                        if (i < params1.size - 1) tempMessageString += ", "
                    }

                    a.a("BillingClient",
                        "Constructing buy intent for $tempMessageString, item type: $skuType")

                    //  request the buy intent
                    val future: Future<*> = if (impl.k) {
                        val isPendingPurchaseParamSupported: Boolean = impl.l
                        val enablePendingPurchaseForSubsc: Boolean = impl.q
                        val playBillingLibraryVer: String = impl.b
                        val paramsBundle = Bundle()
                        paramsBundle.putString("playBillingLibraryVersion", playBillingLibraryVer)
                        if (params.f != 0) {
                            paramsBundle.putInt("prorationMode", params.f)
                        }
                        if (!TextUtils.isEmpty(params.b)) {
                            paramsBundle.putString("accountId", params.b)
                        }
                        if (!TextUtils.isEmpty(params.e)) {
                            paramsBundle.putString("obfuscatedProfileId", params.e)
                        }
                        if (params.h) {
                            paramsBundle.putBoolean("vr", true)
                        }
                        if (!TextUtils.isEmpty(params.c)) {
                            paramsBundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(params.c)))
                        }
                        if (!TextUtils.isEmpty(params.d)) {
                            paramsBundle.putString("oldSkuPurchaseToken", params.d)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            paramsBundle.putString("oldSkuPurchaseId", null)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            paramsBundle.putString("paymentsPurchaseParams", null)
                        }

                        if (isPendingPurchaseParamSupported && enablePendingPurchaseForSubsc) {
                            paramsBundle.putBoolean("enablePendingPurchases", true)
                        }

                        val serializedDocidList: ArrayList<String> = ArrayList()
                        val offerTokenList: ArrayList<String> = ArrayList()
                        val offerIDList: ArrayList<String> = ArrayList()
                        val offerTypeList: ArrayList<Int> = ArrayList()
                        var containsToken = false
                        var containsIDList = false
                        var containsNonZeroOfferTypeList = false
                        for (i in params1.indices) {
                            val skuDetails1: SkuDetails = params1[i]
                            //  collect the sku details tokens
                            if (!skuDetails1.b.optString("skuDetailsToken").isEmpty()) {
                                serializedDocidList.add(skuDetails1.b.optString("skuDetailsToken"))
                            }
                            var offerToken = ""
                            try {
                                offerToken = JSONObject(skuDetails1.a).optString("offer_id_token")
                            } catch (e: JSONException) {
                                //suppress
                            }
                            val offerID: String = skuDetails1.b.optString("offer_id")
                            val offerType: Int = skuDetails1.b.optInt("offer_type")
                            offerTokenList.add(offerToken)
                            containsToken = containsToken || !TextUtils.isEmpty(offerToken)
                            offerIDList.add(offerID)
                            containsIDList = containsIDList || !TextUtils.isEmpty(offerID)
                            offerTypeList.add(offerType)
                            containsNonZeroOfferTypeList = containsNonZeroOfferTypeList || offerType != 0
                        }
                        if (serializedDocidList.isNotEmpty()) {
                            paramsBundle.putStringArrayList("skuDetailsTokens", serializedDocidList)
                        }
                        if (containsToken) {
                            if (!impl.n) {
                                impl.d.b.a_4.a(v.h, null)
                                return@launch
                            }
                            paramsBundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokenList)
                        }
                        if (containsIDList) {
                            paramsBundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIDList)
                        }
                        if (containsNonZeroOfferTypeList) {
                            paramsBundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypeList)
                        }

                        //  pass the package name of the first sku, if it has one
                        val hasPackageName: Boolean
                        if (!TextUtils.isEmpty(skuDetails.c())) {
                            paramsBundle.putString("skuPackageName", skuDetails.c())
                            hasPackageName = true
                        } else {
                            hasPackageName = false
                        }

                        if (!TextUtils.isEmpty(null)) {
                            paramsBundle.putString("accountName", null)
                        }
                        if (params1.size > 1) {
                            val additionalSkuDetailsTokens: ArrayList<String?> = ArrayList(params1.size - 1)
                            val additionalSkuDetailsType: ArrayList<String?> = ArrayList(params1.size - 1)
                            for (i in 1 until params1.size) {
                                additionalSkuDetailsTokens.add(params1[i].a())
                                additionalSkuDetailsType.add(params1[i].b())
                            }
                            paramsBundle.putStringArrayList("additionalSkus", additionalSkuDetailsTokens)
                            paramsBundle.putStringArrayList("additionalSkuTypes", additionalSkuDetailsType)
                        }
                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                            val proxyPackageStr: String? = activity.getIntent().getStringExtra("PROXY_PACKAGE")
                            paramsBundle.putString("proxyPackage", proxyPackageStr)
                            try {
                                paramsBundle.putString("proxyPackageVersion",
                                    impl.e_4.getPackageManager().getPackageInfo(proxyPackageStr!!,
                                        0).versionName)
                            } catch (e: PackageManager.NameNotFoundException) {
                                paramsBundle.putString("proxyPackageVersion",
                                    "package not found")
                            }
                        }

                        val constantId: Int
                        constantId = if (impl.o && hasPackageName) {
                            15
                        } else if (impl.l) {
                            9
                        } else {
                            if (params.h) 7 else 6
                        }
                        impl.e(p0(impl, constantId, skuDetails, skuType, params, paramsBundle),
                            5000L,
                            null
                        )
                    } else {
                        if (params.c != null) {
                            impl.e(q0(impl, params, skuDetails),
                                5000L,
                                null
                            )
                        } else {
                            impl.e(m_2(impl, skuDetails, skuType),
                                5000L,
                                null
                            )
                        }
                    }

                    val buyIntentResult: g = try {
                        val billingArguments: Bundle? = future.get(5000L,
                            TimeUnit.MILLISECONDS) as Bundle?
                        val responseCode: Int = a.d(billingArguments, "BillingClient")
                        val debugMessage: String? = a.e(billingArguments, "BillingClient")

                        if (responseCode != 0) {
                            a.b("BillingClient", "Unable to buy item, Error response code: " + responseCode)
                            val billingResult: g = g()
                            billingResult.a = responseCode
                            billingResult.b = debugMessage
                            impl.d.b.a_4.a(billingResult, null)
                            return@launch
                        }

                        val intent: Intent = Intent(activity, ProxyBillingActivity::class.java)
                        val extraBuyIntent: PendingIntent? = billingArguments!!.getParcelable("BUY_INTENT")
                        intent.putExtra("BUY_INTENT", extraBuyIntent)
                        activity.startActivity(intent)
                        v.l

                    } catch (e: TimeoutException) {
                        a.b("BillingClient", "Time out while launching billing flow: ; for sku: " + tempMessageString
                                + "; try to reconnect")
                        impl.d.b.a_4.a(v.n, null)
                        return@launch
                    } catch (e: CancellationException) {
                        a.b("BillingClient", "Time out while launching billing flow: ; for sku: " + tempMessageString
                                + "; try to reconnect")
                        impl.d.b.a_4.a(v.n, null)
                        return@launch
                    } catch (e: Exception) {
                        a.b("BillingClient", "Exception while launching billing flow: ; for sku: " + tempMessageString
                                + "; try to reconnect")
                        impl.d.b.a_4.a(v.m, null)
                        return@launch
                    }
                }
            }
            callback(true)
        } else {
            callback(false)
        }
    }
}
