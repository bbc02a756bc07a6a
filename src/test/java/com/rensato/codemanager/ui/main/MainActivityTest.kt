/*
 * Starts MainActivity in Robolectric to check several start-up behaviours: what the application
 * writes to AppPreferences, how the saved theme sets the night mode, and how the saved language
 * shapes the activity's configuration. It also checks the four bottom-navigation tabs and that the
 * ad banner hides once a pro purchase is seen. Test purchases and the default night mode are
 * global, so reset puts them back after every test.
 */
package com.rensato.codemanager.ui.main

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.billing.PurchaseManager
import app.billing2.RefreshPurchasesLambda
import app.prefs.AppPreferences
import com.android.billingclient.api.BillingClient
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R
import common.language.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's start: the application's start-up, the main screen's tabs and banner, and the saved
 * language and theme.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @After
    fun reset() {
        // Test purchases are held by static BillingClient methods, so they would otherwise carry
        // over into another test's banner check.
        BillingClient.clearTestPurchases()
        // MODE_NIGHT_FOLLOW_SYSTEM undoes whatever the theme test left set.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    // Start-up

    @Test
    @Config(qualifiers = "es")
    fun startUpWritesTheVersionAndTheDeviceLanguage() {
        start()

        // The defaults -1 and null make a missing key fail the test rather than pass by chance.
        assertEquals(40, AppPreferences.prefs.getInt("build.number", -1))
        assertEquals("2.2", AppPreferences.prefs.getString("key.app.version", null))
        assertTrue(AppPreferences.prefs.contains("app.first.open"))
        // The es qualifier gives the device a Spanish locale, which start-up saves as Language.ES.
        assertEquals(Language.ES.value, AppPreferences.prefs.getInt("key.language", -1))
    }

    @Test
    @Config(qualifiers = "ja")
    fun anUnknownDeviceLanguageGivesEnglish() {
        start()

        // The ja device locale is not kept, and English is saved instead.
        assertEquals(Language.EN.value, AppPreferences.prefs.getInt("key.language", -1))
    }

    @Test
    fun savedThemeSetsTheNightModeAtStart() {
        val app = RuntimeEnvironment.getApplication() as CodeManagerApplication

        // commit() writes at once, so onCreate reads the new theme. onCreate is called again
        // directly to rerun the start-up code with each value.
        AppPreferences.prefs.edit().putInt("theme", 1).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        AppPreferences.prefs.edit().putInt("theme", 0).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        // In this test, theme 2 also ends in MODE_NIGHT_NO, the same as theme 0.
        AppPreferences.prefs.edit().putInt("theme", 2).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    // Main screen

    @Test
    fun bottomNavigationShowsTheFourTabs() {
        val menu = start().binding.bottomNav.menu

        assertEquals(
            listOf(
                R.id.navigation_main_scan, R.id.navigation_main_create,
                R.id.navigation_main_history, R.id.navigation_main_settings
            ),
            (0 until menu.size()).map { menu.getItem(it).itemId }
        )
    }

    @Test
    fun bannerShowsUntilATestAddedPurchaseIsRefreshed() {
        val activity = start()
        assertEquals(View.VISIBLE, activity.binding.adView.visibility)

        BillingClient.addTestPurchase("pro.version", false)
        // Refreshing purchases over a new billing connection lets the purchase manager see the
        // test purchase.
        PurchaseManager.billing.connectToBillingClient(RefreshPurchasesLambda(PurchaseManager.billing))

        // No looper idle is needed here: the banner is already hidden when connectToBillingClient
        // returns.
        assertEquals(View.GONE, activity.binding.adView.visibility)
    }

    // Language

    @Test
    fun savedHebrewGivesTheActivityAHebrewRightToLeftConfiguration() {
        // The language is saved before start(), so the activity picks it up when it builds its
        // configuration.
        AppPreferences.prefs.edit().putInt("key.language", Language.HE.value).commit()

        val configuration = start().resources.configuration

        assertEquals("he", configuration.locales[0].language)
        // Hebrew is written right to left, so the layout direction follows the locale.
        assertEquals(View.LAYOUT_DIRECTION_RTL, configuration.layoutDirection)
    }
}
