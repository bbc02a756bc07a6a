// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate (play-services-maps): the
// camera position a moveCamera call goes to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
