// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (play-services-maps): a marker
// on the map; it keeps its position.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        // Only stores the position; in Google Maps this also moves the drawn marker.
        this.position = position;
    }
}
