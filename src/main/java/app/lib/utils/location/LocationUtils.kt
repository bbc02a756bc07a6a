/*
 * Stateless helpers for a screen that needs location. A caller tests isLocationEnabled and, when
 * it is false, sends the user to the system settings with requestLocationEnabling.
 */
package app.lib.utils.location

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

object LocationUtils {

    /**
     * Location counts as on when the system switch is on (API 28+), or on older versions when the
     * network or the GPS provider is enabled.
     */
    fun isLocationEnabled(activity: FragmentActivity): Boolean {
        // A missing service, or one that is not a LocationManager, yields false instead of
        // throwing.
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            manager.isLocationEnabled
        } else {
            // Either provider suffices, so a device with only network location still counts as on.
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
    }

    /**
     * Opens the system location settings so the user can switch location on. A failure to open
     * them is ignored.
     */
    fun requestLocationEnabling(activity: FragmentActivity) {
        try {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } catch (e: Exception) {
            // ignore
        }
    }
}
