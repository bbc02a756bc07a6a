package e.b.a.a

import com.android.billingclient.api.BillingResult

/**
 * Stands for Play Billing's internal table of ready-made results, of which the copy in m/r/v/AppUtils.kt
 * returns two.
 */
object v {
    /** An internal error (response code 6). */
    @JvmField
    val k: BillingResult = BillingResult.newBuilder()
        .setResponseCode(6)
        .setDebugMessage("An internal error occurred.")
        .build()

    /** OK (response code 0). */
    @JvmField
    val l: BillingResult = BillingResult.newBuilder()
        .setResponseCode(0)
        .build()
}
