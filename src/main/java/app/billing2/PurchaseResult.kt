/*
 * Two enum constants: a completed purchase, or one still awaiting completion.
 */
package app.billing2

/**
 * The state of a purchase that billing reports to [BillingHelper.PurchaseStateListener].
 */
enum class PurchaseResult {
    PURCHASED,
    PENDING
}
