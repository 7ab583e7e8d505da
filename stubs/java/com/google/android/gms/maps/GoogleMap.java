/*
 * Stand-in for Google Play Services maps (not served): it draws no tiles, so the map type and the
 * camera change nothing; its view lists the markers.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_HYBRID = 4;

    private TextView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<MarkerOptions> mMarkers = new ArrayList<MarkerOptions>();

    /**
     * Shows the markers in the given view.
     */
    void show(TextView view) {
        mView = view;
        showMarkers();
    }

    public void setMapType(int type) {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update) {
    }

    /**
     * Returns nothing, where Google's addMarker returns the Marker.
     */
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
