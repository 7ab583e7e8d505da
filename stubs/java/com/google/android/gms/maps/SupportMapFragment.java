/*
 * Stand-in for Google Play Services' map fragment (not served): a plain view that lists the
 * markers of its map.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x5B, 0x8C, 0x5A));
        view.setTextColor(Color.WHITE);
        mMap.show(view);
        return view;
    }

    /**
     * Never null; Google's can be null before onCreateView.
     */
    public GoogleMap getMap() {
        return mMap;
    }
}
