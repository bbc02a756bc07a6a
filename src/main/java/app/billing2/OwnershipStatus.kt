/*
 * Enum constants for the three outcomes a restore can report.
 */
package app.billing2

/**
 * What a restore found in the purchase history: the sku, no record of it, or a billing error.
 */
enum class OwnershipStatus {
    RESTORED,
    NOT_OWNED,
    GENERAL_ERROR
}
