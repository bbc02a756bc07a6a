/*
 * Checks the upgrade screen against the billing client's test purchases, which start empty for
 * each test. Restore reports not owned when nothing is held, and restores and closes the screen
 * when a test purchase exists. A long press on the title opens the unlock-code dialog, and a wrong
 * code leaves the purchase in place for a later restore.
 */
package com.rensato.codemanager.ui.upgrade

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import app.billing.PurchaseManager
import app.billing.PurchaseManager.PurchaseStatus
import app.billing2.OwnershipStatus
import com.android.billingclient.api.BillingClient
import com.rensato.codemanager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The upgrade screen: buy, restore and the unlock-code dialog, against the billing stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeActivityTest {

    private lateinit var controller: ActivityController<UpgradeActivity>
    private val activity get() = controller.get()

    @Before
    fun open() {
        BillingClient.clearTestPurchases()
        controller = Robolectric.buildActivity(UpgradeActivity::class.java).setup()
    }

    @After
    fun close() {
        // The activity runs to destroy, so each test builds a fresh one.
        controller.pause().stop().destroy()
        BillingClient.clearTestPurchases()
    }

    /**
     * The !! makes a missing view fail the test at the click.
     */
    private fun click(id: Int) = activity.findViewById<View>(id)!!.performClick()

    @Test
    fun opensWithItsTitleAndBothButtons() {
        assertEquals(activity.getString(R.string.pro_version_title), activity.title.toString())
        assertTrue(activity.findViewById<View>(R.id.title)!!.isShown)
        assertTrue(activity.findViewById<View>(R.id.upgradeButton)!!.isShown)
        assertTrue(activity.findViewById<View>(R.id.restoreButton)!!.isShown)
    }

    @Test
    fun restoreWithNothingOwnedShowsNotOwnedAndDropsTheProgressDialog() {
        click(R.id.restoreButton)

        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(alert.isShowing)
        assertEquals(activity.getString(R.string.pro_version_not_owned), shadowOf(alert).message.toString())
        // The progress dialog is dropped once the restore result arrives.
        assertNull(activity.dialog)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun upgradeEndsWithoutAPurchaseAndTheScreenStaysOpen() {
        click(R.id.upgradeButton)

        // With no test purchase added, the purchase flow ends and the status stays not purchased.
        assertEquals(PurchaseStatus.NOT_PURCHASED, PurchaseManager.currentStatus())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun restoreWithATestAddedPurchaseRestoresAndFinishes() {
        // A purchase of the pro product is present before restore is pressed.
        BillingClient.addTestPurchase("pro.version", false)

        click(R.id.restoreButton)

        assertEquals(PurchaseStatus.PURCHASED, PurchaseManager.currentStatus())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unlockDialogWithAWrongCodeConsumesNothing() {
        BillingClient.addTestPurchase("pro.version", false)

        // A long press on the title is what opens the unlock-code dialog.
        activity.findViewById<View>(R.id.title)!!.performLongClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText("wrong code")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The purchase is still in the history, so a restore still finds it.
        var result: OwnershipStatus? = null
        PurchaseManager.restoreProVersion { result = it }
        // The callback has run by the time restoreProVersion returns; otherwise result would still
        // be null here.
        assertEquals(OwnershipStatus.RESTORED, result)
    }
}
