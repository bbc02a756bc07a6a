/*
 * After a purchase flow is launched, records a started flag only if it began, runs the given
 * callback, then reconnects billing to refresh purchases.
 */
package app.billing

import app.billing2.RefreshPurchasesLambda
import app.prefs.AppPreferences

class PurchaseFlowCallback(
    private val callback: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(purchaseInitiated: Boolean) {

        if (purchaseInitiated) {

            AppPreferences.prefs.edit().putBoolean("pro.version.purchase.process.started", true).apply()
        }

        callback()
        PurchaseManager.billing.connectToBillingClient(RefreshPurchasesLambda(PurchaseManager.billing))
    }
}
