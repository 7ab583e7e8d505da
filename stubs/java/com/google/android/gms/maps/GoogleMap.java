/*
 * Stand-in for Google Play Services maps (not served): it draws no tiles; it keeps the map type,
 * the camera and the markers, and its view lists the markers.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    private TextView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<MarkerOptions> mMarkers = new ArrayList<MarkerOptions>();
    private int mMapType = MAP_TYPE_NORMAL;
    private LatLng mTarget;
    private float mZoom = 2;

    /**
     * Shows the markers in the given view.
     */
    void show(TextView view) {
        mView = view;
        showMarkers();
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            mTarget = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            mZoom = update.zoom;
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void addMarker(MarkerOptions marker) {
        mMarkers.add(marker);
        showMarkers();
    }

    private void showMarkers() {
        StringBuilder text = new StringBuilder();
        for (MarkerOptions each : mMarkers) {
            text.append(each.getTitle()).append('\n').append(each.getSnippet()).append('\n');
        }
        if (mView != null) {
            mView.setText(text.toString().trim());
        }
    }
}
