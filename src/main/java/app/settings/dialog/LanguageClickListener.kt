/*
 * Shows a single-choice dialog of seven languages with the stored language preselected. A new
 * choice is saved under key.language, applied through the fragment, and the host activity is
 * recreated. The stored int is turned back into a language by the when below. The picked
 * language's value is what gets written.
 */
package app.settings.dialog

import android.app.AlertDialog
import android.util.Log
import android.view.View
import common.language.Language
import app.log.LogConfig
import app.prefs.AppPreferences
import com.rensato.codemanager.R
import com.rensato.codemanager.ui.main.settings.SettingsFragment

class LanguageClickListener(private val fragment: SettingsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(fragment.requireContext())
        // The list order sets the dialog rows, so a tapped row index maps straight back to
        // languages[item].
        val languages = mutableListOf<SettingsFragment.LanguageLabel>()
        languages.add(SettingsFragment.LanguageLabel(Language.EN, fragment.getString(R.string.english)))
        languages.add(SettingsFragment.LanguageLabel(Language.AR, fragment.getString(R.string.arabic)))
        languages.add(SettingsFragment.LanguageLabel(Language.ES, fragment.getString(R.string.spanish)))
        languages.add(SettingsFragment.LanguageLabel(Language.FR, fragment.getString(R.string.french)))
        languages.add(SettingsFragment.LanguageLabel(Language.HI, fragment.getString(R.string.hindi)))
        languages.add(SettingsFragment.LanguageLabel(Language.IT, fragment.getString(R.string.italiano)))
        languages.add(SettingsFragment.LanguageLabel(Language.HE, fragment.getString(R.string.hebrew)))
        // The stored index maps to a language; unknown or missing values fall back to Hebrew
        val lastUsedLanguage = when (AppPreferences.prefs.getInt("key.language", -1)) {
            0 -> Language.HE
            1 -> Language.EN
            2 -> Language.ES
            3 -> Language.AR
            4 -> Language.FR
            5 -> Language.IT
            6 -> Language.HI
            else -> null
        } ?: Language.HE
        // Stays 0 (English) if nothing matches. For example, a stored 3 reads as AR, which is row
        // 1, so row 1 is preselected; a missing value reads as HE, row 6.
        var selected = 0
        languages.forEachIndexed { index, _ ->
            if (languages[index].language == lastUsedLanguage) {
                selected = index
            }
        }
        val labels = languages.toTypedArray()
        builder.setSingleChoiceItems(labels, selected) { dialog, item ->
            dialog?.dismiss()
            // Picking the language already in use only closes the dialog; nothing is saved or
            // recreated.
            if (lastUsedLanguage != languages[item].language) {
                val language = languages[item].language
                val message = "setNewLanguage - $language"
                val logLine = "[[SettingsFragment]]: $message"
                if (LogConfig.enabled) {
                    Log.i("WordSearch", logLine)
                }
                // The value is saved before applyLanguage and recreate, so the rebuilt activity
                // finds the new choice in the preferences.
                AppPreferences.prefs.edit().putInt("key.language", language.value).apply()
                fragment.applyLanguage()
                fragment.activity?.recreate()
            }
        }
        builder.show()
    }
}
