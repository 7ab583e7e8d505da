/*
 * Shows a hybrid map centred and zoomed on fixed stadium coordinates with a labelled marker. It
 * also wires the floating button to a LocateClickListener that starts a location request. The map
 * comes from a nested SupportMapFragment in the inflated layout, and setup runs in onViewCreated
 * after both views are found.
 */
package com.galvimex.andevian.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galvimex.andevian.R;

public class StadiumMapFragment extends Fragment {

    private GoogleMap mMap;

    /**
     * Latitude and longitude in degrees, used for both the camera centre and the marker.
     */
    double STADIUM_LATITUDE = 45.916400;
    double STADIUM_LONGITUDE = 6.118210;

    private FloatingActionButton mLocate;

    public static Fragment newInstance() {
        return new StadiumMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.stadium_map_fragment, container, false);
        // The nested map fragment's getMap can return null when the map is not available, which
        // initializeMap checks for.
        mMap = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        mLocate = (FloatingActionButton) v.findViewById(R.id.stadium_place);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeMap();
        initializeFloatingButton();

    }

    private void initializeFloatingButton() {
        mLocate.setOnClickListener(new LocateClickListener(this));
    }

    public void initializeMap() {
        if (mMap != null) {
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            LatLng latLng = new LatLng(STADIUM_LATITUDE, STADIUM_LONGITUDE);
            CameraUpdate center = CameraUpdateFactory.newLatLng(latLng);
            CameraUpdate zoom = CameraUpdateFactory.zoomTo(16);
            // The camera jumps to the centre first, then animates only the zoom, to level 16.
            mMap.moveCamera(center);
            mMap.animateCamera(zoom);
            // The marker's title and snippet come from string resources.
            mMap.addMarker(new MarkerOptions().position(latLng)
                    .title(getString(R.string.parc_annecy))
                    .snippet(getString(R.string.stadium_location)));
        }
    }
}
