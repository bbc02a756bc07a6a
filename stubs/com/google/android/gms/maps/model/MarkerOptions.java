// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions (play-services-maps):
// the position a new marker is placed at.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        // A null position is accepted here, while Google Maps throws on one.
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
