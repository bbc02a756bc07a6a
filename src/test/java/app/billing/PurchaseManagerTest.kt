/*
 * Checks how PurchaseManager turns purchases added to BillingClient with addTestPurchase into a
 * pro status, the stored "pro.version" preference, change notifications and restore answers.
 * PurchaseManager is a shared object that outlives each test instance, so every test empties the
 * test purchases and registers its own listener before it runs, and undoes both afterwards. A test
 * adds purchases, calls refresh() to push them through the billing connection, and asserts right
 * after, so it relies on the status being applied before refresh() returns.
 */
package app.billing

import app.billing.PurchaseManager.PurchaseStatus
import app.billing2.OwnershipStatus
import app.billing2.RefreshPurchasesLambda
import app.prefs.AppPreferences
import com.android.billingclient.api.BillingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The pro status through the billing stand-in: only a purchase the test adds makes it change.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseManagerTest {

    /**
     * One entry per onStatusChanged call, holding the status PurchaseManager reports at that
     * moment. An empty list therefore means no notification was sent.
     */
    private val changes = mutableListOf<PurchaseStatus>()
    private val listener = object : PurchaseManager.PurchaseListener {
        override fun onPurchaseProcessEnded() {}
        override fun onStatusChanged() {
            changes.add(PurchaseManager.currentStatus())
        }
    }

    @Before
    fun addListener() {
        // Purchases are cleared before the listener is added, so leftovers from another test
        // cannot reach this test's list.
        BillingClient.clearTestPurchases()
        PurchaseManager.addListener(listener)
    }

    @After
    fun removeListener() {
        PurchaseManager.removeListener(listener)
        BillingClient.clearTestPurchases()
    }

    /**
     * Connects the shared billing instance with a RefreshPurchasesLambda, which reads the current
     * test purchases into PurchaseManager.
     */
    private fun refresh() {
        PurchaseManager.billing.connectToBillingClient(RefreshPurchasesLambda(PurchaseManager.billing))
    }

    @Test
    fun ownedPurchaseIsPurchasedStoredAndReported() {
        BillingClient.addTestPurchase("pro.version", false)
        refresh()

        assertEquals(PurchaseStatus.PURCHASED, PurchaseManager.currentStatus())
        assertTrue(AppPreferences.prefs.getBoolean("pro.version", false))
        // Exactly one notification is expected, not one per step of the refresh.
        assertEquals(listOf(PurchaseStatus.PURCHASED), changes)
    }

    @Test
    fun pendingPurchaseIsPendingAndPurchasedWinsOverIt() {
        BillingClient.addTestPurchase("pro.version", true)
        refresh()
        assertEquals(PurchaseStatus.PENDING, PurchaseManager.currentStatus())
        // A purchase that is only pending does not set the stored pro flag.
        assertFalse(AppPreferences.prefs.getBoolean("pro.version", false))

        // The owned purchase comes first, the pending one after it: pro stays.
        BillingClient.clearTestPurchases()
        BillingClient.addTestPurchase("pro.version", false)
        BillingClient.addTestPurchase("pro.version", true)
        // The purchases list holds both an owned and a pending entry for "pro.version", and the
        // owned one decides the status.
        refresh()
        assertEquals(PurchaseStatus.PURCHASED, PurchaseManager.currentStatus())

        // A restore clears the pending flag again, which lives on in the shared manager.
        var restored: OwnershipStatus? = null
        // The callback is read on the next line, so the restore answer has to arrive before
        // restoreProVersion returns.
        PurchaseManager.restoreProVersion { restored = it }
        assertEquals(OwnershipStatus.RESTORED, restored)
    }

    @Test
    fun restoreWithNothingOwnedAnswersNotOwned() {
        var result: OwnershipStatus? = null
        PurchaseManager.restoreProVersion { result = it }

        assertEquals(OwnershipStatus.NOT_OWNED, result)
        assertEquals(PurchaseStatus.NOT_PURCHASED, PurchaseManager.currentStatus())
        // Nothing owned means no status change, so no notification is sent.
        assertEquals(emptyList<PurchaseStatus>(), changes)
    }
}
