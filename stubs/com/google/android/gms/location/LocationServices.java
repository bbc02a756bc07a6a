// Stand-in for Google Play services' com.google.android.gms.location.LocationServices
// (play-services-location): gives the fused location client, which here hands on to
// android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
