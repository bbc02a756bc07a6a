/*
 * Dialog click handler that opens the system app-details settings page for this app; a failed
 * launch is caught and ignored.
 */
package app.scan.handler

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

class OpenSettingsClickListener(private val context: FragmentActivity) :
        DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package: URI selects this app's own details page.
            data = Uri.fromParts("package", context.packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            context.startActivity(intent)
        } catch (ex: Exception) {

        }
    }
}
