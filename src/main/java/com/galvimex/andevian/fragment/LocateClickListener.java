/*
 * On a click, picks the best enabled coarse location provider, shows a wait dialog and starts
 * location updates handed to a DirectionsLocationListener. The dialog's cancel button gets a
 * StopLocationClickListener holding the same manager and listener.
 */
package com.galvimex.andevian.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Criteria;
import android.location.LocationManager;
import android.view.View;

import com.galvimex.andevian.R;

final class LocateClickListener implements View.OnClickListener {

    final StadiumMapFragment fragment;

    LocateClickListener(StadiumMapFragment stadiumMapFragment) {
        fragment = stadiumMapFragment;
    }

    @Override
    public final void onClick(View v) {
        LocationManager locationManager = (LocationManager) fragment.getActivity().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        // The true argument restricts the choice to enabled providers.
        String provider = locationManager.getBestProvider(criteria, true);
        // With every provider disabled there is no location to wait for.
        if (provider == null) {
            return;
        }

        ProgressDialog progress = new ProgressDialog(fragment.getActivity());
        progress.setMessage(fragment.getActivity().getResources().getString(R.string.stadium_wait_for_location));

        // Created before the cancel button so that button can refer to this same listener.
        DirectionsLocationListener locationListener = new DirectionsLocationListener(
                this, progress, locationManager);
        progress.setButton(DialogInterface.BUTTON_NEGATIVE,
                fragment.getString(android.R.string.cancel),
                new StopLocationClickListener(this, locationManager, locationListener));
        // Updates are asked for every 500 ms with no minimum distance, and the listener is
        // registered before the dialog shows.
        locationManager.requestLocationUpdates(provider, 500L, 0.0F, locationListener);
        progress.show();
    }
}
