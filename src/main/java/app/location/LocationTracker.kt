/*
 * Holds a fused location client, a high-accuracy request and a callback that passes the newest fix
 * of each result to the listener. Starting or stopping updates happens elsewhere; isTracking is
 * only a stored flag.
 */
package app.location

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationTracker(
    context: Context
) {

    interface LocationListener {

        fun onLocation(loc: Location)
    }

    private inner class LocationResultCallback : LocationCallback() {

        override fun onLocationResult(result: LocationResult?) {

            // A null or empty result is dropped; of several fixes only the last is delivered.
            val loc = result?.locations?.lastOrNull() ?: return

            listener?.onLocation(loc)
        }
    }

    val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    val locationRequest: LocationRequest = LocationRequest.create()

    var locationCallback: LocationCallback = LocationResultCallback()

    var listener: LocationListener? = null
    var isTracking: Boolean = false

    init {

        // Intervals are in milliseconds: updates about every 10 s, never faster than every 5 s.
        locationRequest
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(10000)
            .setFastestInterval(5000)
    }
}
