/*
 * Opens the system Wi-Fi settings screen on click, started as a new task from the fragment's
 * context; if starting it throws, the exception is swallowed and nothing happens.
 */
package app.ui.wifi

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View

class WifiSettingsClickListener(
    private val fragment: WifiTypeFragment
) : View.OnClickListener {

	override fun onClick(v: View?) {
		val context: Context = fragment.requireContext()
		val intent = Intent(Settings.ACTION_WIFI_SETTINGS).apply {
			flags = Intent.FLAG_ACTIVITY_NEW_TASK
		}
		try {
			context.startActivity(intent)
		} catch (e: Exception) {
			// ignore
		}
	}
}
