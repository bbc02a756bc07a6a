/*
 * Checks when leaving the view screen shows the rate prompt, and what its buttons do.
 * openAfterDays backdates the app's first-open time by a number of days and sets a stage counter
 * in the rate preferences, then opens a QR code on the view screen. Tests press back and inspect
 * the latest dialog.
 */
package com.rensato.codemanager.ui.view

import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import app.prefs.AppPreferences
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R
import com.rensato.codemanager.bl.code.type.general.qr.GeneralQrCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The rate prompt on leaving the view screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CodeManagerApplication::class)
class RateDialogTest : ViewCodeTestBase() {

    /**
     * The rate state lives in its own preferences file, separate from AppPreferences.
     */
    private val ratePrefs get() = app.getSharedPreferences("RateAppHelper", Context.MODE_PRIVATE)

    private fun openAfterDays(days: Long, stage: Int): ViewCodeActivity {
        // apply updates the in-memory preferences at once, so the opened screen reads the
        // backdated time.
        AppPreferences.prefs.edit().putLong("app.first.open", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).apply()
        ratePrefs.edit().putInt("rateAppSuccessfulEvent", stage).apply()
        return open(GeneralQrCode(GeneralQrCode.TYPE, "rate me")).get()
    }

    private fun Dialog.tap(id: Int) {
        requireViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun backShowsThePromptOnlyAfterTheFirstDaysWithAStage() {
        // After 1 day at stage 0, back finishes with no prompt, and the stage counter rises to 1.
        val early = openAfterDays(1, 0)
        early.onBackPressed()
        assertTrue(early.isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(1, ratePrefs.getInt("rateAppSuccessfulEvent", 0))

        // After 4 days at stage 1, back shows the prompt and keeps the screen open.
        val later = openAfterDays(4, 1)
        later.onBackPressed()
        assertFalse(later.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun loveThenRateOpensTheStoreLink() {
        val activity = openAfterDays(4, 2)
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.tap(R.id.loveAppRate)
        assertEquals(View.VISIBLE, dialog.requireViewById<View>(R.id.positiveContainer).visibility)
        dialog.tap(R.id.positiveRate)
        assertFalse(dialog.isShowing)
        val intent = shadowOf(app).nextStartedActivity
        // Choosing rate opens the store page for this app through a market: URI.
        assertEquals("market://details?id=${app.packageName}", intent.dataString)
    }

    @Test
    fun hateThenNotNowStopsThePrompt() {
        val activity = openAfterDays(4, 2)
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.tap(R.id.loveAppDoNotRate)
        dialog.tap(R.id.negativeNotNow)
        // Not now on the negative path stores a flag that stops the prompt, and the screen then
        // finishes.
        assertTrue(ratePrefs.getBoolean("doNotShowAgain", false))
        assertTrue(activity.isFinishing)
    }
}
