/*
 * Hosts the main screen. It wires the action bar and bottom navigation to a navigation host, and
 * shows or hides an ad banner depending on purchase status. It stays in step with PurchaseManager:
 * onCreate registers the activity as a PurchaseListener and onDestroy removes it, so status
 * callbacks reach it only while it exists. On a status change, onStatusChanged hides the banner if
 * purchased and calls onDismiss on the host's child fragments. A boolean preference decides
 * whether startup restores purchases or only refreshes them.
 */
package com.rensato.codemanager.ui.main

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.rensato.codemanager.R
import com.google.android.gms.ads.AdRequest
import app.ui.binding.MainBinding
import app.billing.PurchaseManager
import app.billing.PurchaseManager.PurchaseListener
import app.billing.PurchaseManager.PurchaseStatus
import app.prefs.AppPreferences
import app.dialog.DismissListener
import app.dialog.base.BaseActivity
import app.dialog.base.BaseFragment
import app.ui.main.BottomNavListener
import app.ui.main.HistoryNavListener
import app.billing2.RefreshPurchasesLambda
import app.log.LogConfig

class MainActivity : BaseActivity(), PurchaseListener {

    lateinit var binding: MainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The four bottom-navigation destinations are top-level, so the action bar shows no Up
        // arrow on any of them.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_main_scan, R.id.navigation_main_create,
                R.id.navigation_main_history,
                R.id.navigation_main_settings
            )
        )

        // The cast assumes the container holds a NavHostFragment. Any other fragment, or none,
        // makes it throw here.
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        val navController = navHostFragment.navController
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.bottomNav.setupWithNavController(navController)

        navController.addOnDestinationChangedListener(HistoryNavListener(navHostFragment))
        binding.bottomNav.setOnNavigationItemReselectedListener(BottomNavListener)

        val purchaseManager = PurchaseManager
        // Status is checked once at startup. A purchased user never loads an ad, and anyone else
        // gets a fresh ad request. Later upgrades are handled in onStatusChanged.
        if (purchaseManager.currentStatus() == PurchaseStatus.PURCHASED) {
            hideBanner()
        } else {
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[MainActivity]]: initBanner")
            }
            val adRequest = AdRequest.Builder().build()
            binding.adView.loadAd(adRequest)
        }
        // Registered before the restore or refresh below starts, so any status change they report
        // can reach onStatusChanged.
        purchaseManager.addListener(this)

        // Purchases are restored on the first launch only, later launches just refresh them
        if (AppPreferences.prefs.getBoolean("first.time.main.activity", true)) {
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[MainActivity]]: recoverPurchase first time - true")
            }
            purchaseManager.restoreProVersion { }
        } else {
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[MainActivity]]: recoverPurchase first time - false")
            }
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[InAppPurchaseManager]]: refreshProVersionPurchase")
            }
            val billingHelper = PurchaseManager.billing
            billingHelper.connectToBillingClient(RefreshPurchasesLambda(billingHelper))
        }
        // Written on every launch, after the branch above has read it, so only the first launch
        // takes the restore path. apply saves the change asynchronously.
        AppPreferences.prefs.edit().putBoolean("first.time.main.activity", false).apply()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in onCreate, so the manager stops calling into a destroyed
        // activity.
        PurchaseManager.removeListener(this)
    }

    override fun onStatusChanged() {
        if (LogConfig.enabled) {
            Log.i("WordSearch", "[[MainActivity]]: proVersionStatusUpdated")
        }

        if (LogConfig.enabled) {
            Log.i("WordSearch", "[[MainActivity]]: refreshProVersionForSelf")
        }
        // This only hides the banner. A status that is no longer purchased does not bring the
        // banner back.
        if (PurchaseManager.currentStatus() == PurchaseStatus.PURCHASED) {
            hideBanner()
        }

        if (LogConfig.enabled) {
            Log.i("WordSearch", "[[MainActivity]]: refreshProVersionForChildren")
        }
        val navHostFragment =
            supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment
        val fragments = navHostFragment.childFragmentManager.fragments
        // Only child fragments whose view is already created get notified
        for (fragment in fragments) {
            // Both type checks are needed: onDismiss comes from DismissListener and viewCreated
            // comes from BaseFragment.
            if (fragment is DismissListener && fragment is BaseFragment) {
                if (fragment.viewCreated) {
                    fragment.onDismiss()
                }
            }
        }
    }

    override fun onPurchaseProcessEnded() {
        if (LogConfig.enabled) {
            Log.i("WordSearch", "[[MainActivity]]: proVersionPurchased")
        }
        val toast = Toast.makeText(this, R.string.pro_version_success_upgrade, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun hideBanner() {
        if (LogConfig.enabled) {
            Log.i("WordSearch", "[[MainActivity]]: terminateBanner")
        }
        // GONE rather than INVISIBLE, so the layout reclaims the banner's space.
        binding.adView.setVisibility(View.GONE)
    }
}
