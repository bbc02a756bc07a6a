/*
 * Opens PermissionsFragment as a bottom sheet through the settings fragment's parent fragment
 * manager.
 */
package app.settings.dialog

import android.view.View
import com.rensato.codemanager.ui.main.settings.SettingsFragment

class PermissionsClickListener(private val fragment: SettingsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        PermissionsFragment().show(fragment.parentFragmentManager, "PermissionsFragment")
    }
}
