/*
 * Dialog button handler that stops location updates for the given listener, so no more fixes are
 * delivered to it after the user cancels.
 */
package com.galvimex.andevian.fragment;

import android.content.DialogInterface;
import android.location.LocationListener;
import android.location.LocationManager;

final class StopLocationClickListener implements
		DialogInterface.OnClickListener {
	final LocateClickListener venue;
	final LocationManager locationManager;
	final LocationListener listener;

	StopLocationClickListener(LocateClickListener venue,
			LocationManager locationManager, LocationListener listener) {
		this.venue = venue;
		this.locationManager = locationManager;
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		locationManager.removeUpdates(listener);
	}
}
