// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (play-services-maps): a
// fragment whose view is blank. getMapAsync hands the fragment's GoogleMap stand-in to the callback
// on the main thread. A tap on the view is a map click at the point under the finger, a drag moves
// the camera; points follow the camera with 256 * 2^zoom pixels for 360 degrees.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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
        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        MapSurface(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setClickable(true);
        }

        private double degreesPerPixel() {
            return 360.0 / (256.0 * Math.pow(2.0, map.getCameraPosition().zoom));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        double dpp = degreesPerPixel();
                        map.drag((event.getY() - lastY) * dpp, (lastX - event.getX()) * dpp);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        CameraPosition camera = map.getCameraPosition();
                        double dpp = degreesPerPixel();
                        map.click(new LatLng(
                                camera.target.latitude - (event.getY() - getHeight() / 2f) * dpp,
                                camera.target.longitude + (event.getX() - getWidth() / 2f) * dpp));
                    }
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
