// Stand-in for Google Play services' com.google.android.gms.location.LocationCallback
// (play-services-location): receives the location updates a client was asked for.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
