/*
 * Runs the settings tab: each row gets a click listener, seven switches are bound to boolean
 * preference keys, and the language, theme and purchase state are shown as text. onDismiss reloads
 * every switch and the pro badges from AppPreferences and PurchaseManager; it runs at view
 * creation and again through the DismissListener callback. Every switch change goes through
 * bindSwitch, which compares against the stored value so these refreshes never write a preference
 * or open the upgrade screen. The static applyTheme saves a theme, updates its row and sets the
 * night mode.
 */
package com.rensato.codemanager.ui.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import app.analytics.EventLogger
import app.billing.PurchaseManager
import app.billing.PurchaseManager.PurchaseStatus
import app.dialog.DismissListener
import app.dialog.base.BaseFragment
import app.prefs.AppPreferences
import app.settings.dialog.LanguageClickListener
import app.settings.dialog.PermissionsClickListener
import app.settings.dialog.ThemeClickListener
import app.theme.ThemeMode
import app.ui.binding.SettingsBinding
import com.rensato.codemanager.R
import com.rensato.codemanager.ui.upgrade.UpgradeActivity
import common.language.Language
import m.r.v.setOnClickListenerToSwitch
import unnamed.ShareOrUpgradeClickListener

/**
 * The settings tab: language, theme, the scan preferences, the pro version, permissions and
 * sharing. As a DismissListener it is refreshed when the purchase status changes.
 */
class SettingsFragment : BaseFragment(), DismissListener {

    /**
     * A language as the language dialog lists it; the dialog shows the label.
     */
    class LanguageLabel(val language: Language, private val label: String) : CharSequence by label {
        /**
         * The label is returned here too, so code that turns the item into a string shows the
         * label and not the enum name.
         */
        override fun toString(): String = label
    }

    lateinit var binding: SettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.settingsLanguageRow.setOnClickListener(LanguageClickListener(this))
        binding.settingsThemeRow.setOnClickListener(ThemeClickListener(this))
        // The upgrade and share rows use the same listener class, told apart only by the first
        // argument.
        binding.settingsUpgradeRow.setOnClickListener(ShareOrUpgradeClickListener(1, this))
        binding.settingsPermissionsRow.setOnClickListener(PermissionsClickListener(this))
        binding.settingsShareRow.setOnClickListener(ShareOrUpgradeClickListener(0, this))

        // bindSwitch compares against prefs under these keys while onDismiss sets the switches
        // from AppPreferences properties, so each key has to be the one its property reads.
        bindSwitch(binding.settingsSoundRow, binding.settingsSoundSwitch, "scan.sound", null)
        bindSwitch(binding.settingsVibrationRow, binding.settingsVibrationSwitch, "scan.vibration", null)
        bindSwitch(binding.settingsClipboardRow, binding.settingsClipboardSwitch, "copy.to.clipboard.automatically", null)
        bindSwitch(binding.settingsWebsiteRow, binding.settingsWebsiteSwitch, "open.website.automatically", null)
        // Only these three pass an upgrade event, which makes them the pro options that bindSwitch
        // locks without a purchase.
        bindSwitch(binding.settingsContinuesRow, binding.settingsContinuesSwitch, "continues_scan",
            EventLogger.AnalyticsEvent.SETTINGS_UPGRADE_CONTINUES_TAP)
        bindSwitch(binding.settingsManualRow, binding.settingsManualSwitch, "confirm_scan_manually",
            EventLogger.AnalyticsEvent.SETTINGS_UPGRADE_MANUAL_TAP)
        bindSwitch(binding.settingsIdenticalRow, binding.settingsIdenticalSwitch, "avoid_identical_codes",
            EventLogger.AnalyticsEvent.SETTINGS_UPGRADE_IDENTICAL_TAP)

        applyLanguage()
        showTheme()
        onDismiss()
    }

    /**
     * A pro option (one with an upgrade event) changes only with the pro version; otherwise the
     * change is undone and leads to the upgrade.
     */
    private fun bindSwitch(
        row: View,
        switch: SwitchCompat,
        key: String,
        upgradeEvent: EventLogger.AnalyticsEvent?
    ) {
        row.setOnClickListenerToSwitch(switch)
        switch.setOnCheckedChangeListener { _, checked ->
            // A switch set to its stored value (a refresh, or an undone change) changes nothing.
            if (checked != AppPreferences.prefs.getBoolean(key, false)) {
                // The status is read at the moment of the change, so a purchase completed while
                // the tab is open takes effect without a refresh.
                val status = PurchaseManager.currentStatus()
                if (upgradeEvent != null && status != PurchaseStatus.PURCHASED) {
                    // Reverting fires this listener again with the stored value, which the check
                    // above turns into a no-op, so no loop results.
                    switch.isChecked = !checked
                    // A pending purchase only shows a toast; the analytics event and the upgrade
                    // screen are for NOT_PURCHASED.
                    if (status == PurchaseStatus.PENDING) {
                        handlePendingClick()
                    } else {
                        EventLogger.logEvent(upgradeEvent)
                        handleProNotPurchasedClick()
                    }
                } else {
                    // Free options, and pro options once purchased, are saved asynchronously with
                    // apply.
                    AppPreferences.prefs.edit().putBoolean(key, checked).apply()
                }
            }
        }
    }

    /**
     * Shows the saved language on its row.
     */
    fun applyLanguage() {
        // The when has no else, so a new Language constant will not compile until it gets a label
        // here.
        binding.settingsLanguageValue.setText(
            when (AppPreferences.language) {
                Language.EN -> R.string.english
                Language.AR -> R.string.arabic
                Language.ES -> R.string.spanish
                Language.FR -> R.string.french
                Language.HI -> R.string.hindi
                Language.IT -> R.string.italiano
                Language.HE -> R.string.hebrew
            }
        )
    }

    private fun showTheme() {
        binding.settingsThemeValue.setText(
            when (AppPreferences.prefs.getInt("theme", -1)) {
                0 -> R.string.settings_display_theme_bright
                1 -> R.string.settings_display_theme_dark
                else -> R.string.settings_display_theme_default
            }
        )
    }

    fun handlePendingClick() {
        Toast.makeText(requireContext(), R.string.pro_version_pending, Toast.LENGTH_LONG).show()
    }

    fun handleProNotPurchasedClick() {
        startActivity(UpgradeActivity.createIntent(requireContext()))
    }

    /**
     * Refreshes the switches and the pro version's row and badges.
     */
    override fun onDismiss() {
        // Each assignment fires the bindSwitch listener; a value equal to the stored key makes it
        // return without writing or opening the upgrade screen.
        binding.settingsSoundSwitch.isChecked = AppPreferences.isSoundEnabled
        binding.settingsVibrationSwitch.isChecked = AppPreferences.isVibrationEnabled
        binding.settingsClipboardSwitch.isChecked = AppPreferences.isCopyToClipboardAutomatically
        binding.settingsWebsiteSwitch.isChecked = AppPreferences.isOpenWebsiteAutomatically
        binding.settingsContinuesSwitch.isChecked = AppPreferences.isContinuesScan
        binding.settingsManualSwitch.isChecked = AppPreferences.isConfirmScanManually
        binding.settingsIdenticalSwitch.isChecked = AppPreferences.isAvoidIdenticalCodes

        val status = PurchaseManager.currentStatus()
        // Badges show for a pending purchase as well as an unpurchased one; only PURCHASED hides
        // them.
        val badgeVisibility = if (status == PurchaseStatus.PURCHASED) View.GONE else View.VISIBLE
        binding.settingsContinuesPro.root.visibility = badgeVisibility
        binding.settingsManualPro.root.visibility = badgeVisibility
        binding.settingsIdenticalPro.root.visibility = badgeVisibility
        // The when is exhaustive, so a new PurchaseStatus needs a text here.
        binding.settingsUpgradeValue.setText(
            when (status) {
                PurchaseStatus.PURCHASED -> R.string.settings_pro_status_purchased
                PurchaseStatus.PENDING -> R.string.settings_pro_status_pending
                PurchaseStatus.NOT_PURCHASED -> R.string.settings_pro_status_not_purchased
            }
        )
    }

    companion object {

        const val ZERO = 0

        /**
         * Stores the theme under "theme" (0 bright, 1 dark, 2 system) and applies its night mode.
         */
        fun applyTheme(fragment: SettingsFragment, mode: ThemeMode) {
            // setDefaultNightMode can recreate started activities, and by then the preference is
            // already saved, so a recreated tab shows the new theme through showTheme.
            AppPreferences.prefs.edit().putInt("theme", mode.value).apply()
            fragment.showTheme()
            AppCompatDelegate.setDefaultNightMode(
                when (mode) {
                    ThemeMode.BRIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                    ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                    ThemeMode.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
        }
    }
}
