/*
 * Checks MainActivity's settings tab. Each test builds the activity with no test purchases and
 * switches the bottom navigation to settings. The fragment is looked up afresh on every access
 * through the nav host's primary navigation fragment, so it stays correct after the activity is
 * recreated. Test purchases and the global night mode are reset after each test, because both
 * outlive the activity.
 */
package com.rensato.codemanager.ui.main.settings

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import app.billing.PurchaseManager
import app.billing2.RefreshPurchasesLambda
import app.prefs.AppPreferences
import app.settings.dialog.PermissionsFragment
import com.android.billingclient.api.BillingClient
import com.rensato.codemanager.R
import com.rensato.codemanager.ui.main.MainActivity
import com.rensato.codemanager.ui.upgrade.UpgradeActivity
import common.language.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The settings tab in MainActivity: its dialogs, switches and rows.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun openSettings() {
        // Purchases are cleared before the activity is built, so it starts without pro.
        BillingClient.clearTestPurchases()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().binding.bottomNav.selectedItemId = R.id.navigation_main_settings
        // Idling lets the tab switch complete, so the settings fragment is the primary navigation
        // fragment.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun reset() {
        BillingClient.clearTestPurchases()
        // The default night mode is process-wide state and would otherwise carry over into later
        // tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private val fragment: SettingsFragment
        get() {
            val host = controller.get().supportFragmentManager
                .findFragmentById(R.id.fragmentContainer) as NavHostFragment
            return host.childFragmentManager.primaryNavigationFragment as SettingsFragment
        }

    private fun nextStarted(): Intent = shadowOf(controller.get()).nextStartedActivity

    // Language and theme

    @Test
    fun choosingHebrewStoresItAndTheRecreatedActivityIsHebrew() {
        // Starting from English makes choosing Hebrew a real change.
        AppPreferences.prefs.edit().putInt("key.language", Language.EN.value).commit()
        fragment.binding.settingsLanguageRow.performClick()

        // Item 6 of the language list is Hebrew, which is stored as value 0, as the assertion
        // below expects.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(6)
        // Idling runs the recreation that applies the new locale.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, AppPreferences.prefs.getInt("key.language", -1))
        assertEquals("he", controller.get().resources.configuration.locales[0].language)
    }

    @Test
    fun choosingDarkStoresItAndSetsNightMode() {
        fragment.binding.settingsThemeRow.performClick()

        // Item 1 of the theme list is dark, stored as 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)

        assertEquals(1, AppPreferences.prefs.getInt("theme", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    // Switches

    @Test
    fun aFreeSwitchRowTogglesItsPreference() {
        // Sound starts off, so the first click turns it on and the second turns it off again.
        fragment.binding.settingsSoundRow.performClick()
        assertTrue(AppPreferences.isSoundEnabled)
        assertTrue(fragment.binding.settingsSoundSwitch.isChecked)

        fragment.binding.settingsSoundRow.performClick()
        assertFalse(AppPreferences.isSoundEnabled)
    }

    @Test
    fun aProSwitchWithoutProLeadsToTheUpgradeAndKeepsItsPreference() {
        // Continuous scan is a pro switch; with no purchase, the click opens the upgrade screen
        // instead of toggling.
        fragment.binding.settingsContinuesRow.performClick()

        assertFalse(AppPreferences.isContinuesScan)
        assertFalse(fragment.binding.settingsContinuesSwitch.isChecked)
        assertEquals(UpgradeActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aProSwitchWithATestAddedPurchaseToggles() {
        BillingClient.addTestPurchase("pro.version", false)
        // Refreshing purchases through the billing connection makes PurchaseManager see pro before
        // the click.
        PurchaseManager.billing.connectToBillingClient(RefreshPurchasesLambda(PurchaseManager.billing))

        fragment.binding.settingsContinuesRow.performClick()

        assertTrue(AppPreferences.isContinuesScan)
        assertTrue(fragment.binding.settingsContinuesSwitch.isChecked)
    }

    // Rows

    @Test
    fun shareSendsTheStoreLink() {
        fragment.binding.settingsShareRow.performClick()

        val intent = nextStarted()
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals(
            "https://play.google.com/store/apps/details?id=com.rensato.codemanager",
            intent.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun theUpgradeRowOpensTheUpgradeScreen() {
        fragment.binding.settingsUpgradeRow.performClick()

        assertEquals(UpgradeActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun thePermissionsRowShowsTheSheet() {
        fragment.binding.settingsPermissionsRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet is added to the fragment's parent manager under this tag.
        val sheet = fragment.parentFragmentManager.findFragmentByTag("PermissionsFragment") as PermissionsFragment
        assertTrue(sheet.dialog!!.isShowing)
    }
}
