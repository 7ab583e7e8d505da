/*
 * Shows the static stadium details layout. The factory only calls the constructor, and
 * onViewCreated adds nothing to the superclass.
 */
package com.galvimex.andevian.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andevian.R;

public class StadiumDetailsFragment extends Fragment {

    public static Fragment newInstance() {
        return new StadiumDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False leaves attaching the view to the fragment manager.
        View v = inflater.inflate(R.layout.stadium_details_fragment, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
