// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (play-services-maps): a
// fragment whose view is blank. getMapAsync hands the fragment's GoogleMap stand-in to the callback
// on the main thread. A tap on the view is a map click at the point under the finger, reckoned from
// the camera with 256 * 2^zoom pixels for 360 degrees.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    public void getMapAsync(@NonNull final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return new MapSurface(inflater.getContext(), map);
    }

    private static final class MapSurface extends View {
        private final GoogleMap map;

        MapSurface(Context context, GoogleMap map) {
            super(context);
            this.map = map;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                CameraPosition camera = map.getCameraPosition();
                // Both axes use the same degrees per pixel, unlike the real map's Mercator
                // projection, so tapped latitudes are off more the farther they are from the
                // equator; zoom 0 gives 360 / 256 = 1.40625 degrees per pixel.
                double dpp = 360.0 / (256.0 * Math.pow(2.0, camera.zoom));
                map.click(new LatLng(
                        camera.target.latitude - (event.getY() - getHeight() / 2f) * dpp,
                        camera.target.longitude + (event.getX() - getWidth() / 2f) * dpp));
            }
            return true;
        }
    }
}
