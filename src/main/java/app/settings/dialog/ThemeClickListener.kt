/*
 * On click, lists three theme choices and passes the tapped one to SettingsFragment.applyTheme. A
 * list set with setItems closes the dialog when a row is tapped.
 */
package app.settings.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import app.theme.ThemeMode
import com.rensato.codemanager.R
import com.rensato.codemanager.ui.main.settings.SettingsFragment

class ThemeClickListener(private val fragment: SettingsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(fragment.requireContext())
        val items = arrayOf(fragment.getString(R.string.settings_display_theme_bright),
            fragment.getString(R.string.settings_display_theme_dark),
            fragment.getString(R.string.settings_display_theme_default))
        // which is the tapped row index, so it must follow the items order: 0 bright, 1 dark, 2
        // system. Any other value does nothing.
        val listener: (DialogInterface, Int) -> Unit = { _, which ->
            when (which) {
                0 -> SettingsFragment.applyTheme(fragment, ThemeMode.BRIGHT)
                1 -> SettingsFragment.applyTheme(fragment, ThemeMode.DARK)
                2 -> SettingsFragment.applyTheme(fragment, ThemeMode.SYSTEM)
            }
        }
        builder.setItems(items, listener)
        builder.show()
    }
}
