// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient
// (play-services-location). It hands on to the application's android.location.LocationManager: a
// high-accuracy request listens to the GPS provider, any other to the network provider, no more
// often than the request's fastest interval; each location the manager reports reaches the
// callback as a one-location LocationResult on the looper given. The Task results of the real
// client are not used by the app and are left out.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressWarnings("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        listeners.put(callback, listener);
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER
                : LocationManager.NETWORK_PROVIDER;
        // The request's interval is not used here, unlike the fused client, which aims to deliver
        // updates about that often.
        locationManager.requestLocationUpdates(provider, request.fastestInterval, 0f, listener, looper);
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
