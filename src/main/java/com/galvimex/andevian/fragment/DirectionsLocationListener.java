/*
 * Waits for a location fix while a progress dialog is showing. It then stops the updates, closes
 * the dialog and opens a directions map URL that runs from the fix to the stadium coordinates of
 * the fragment held by the locate click listener. The listener, the dialog and the location
 * manager are passed in together, so this object can unregister itself from the same manager it
 * was registered with.
 */
package com.galvimex.andevian.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;

import java.util.Locale;

final class DirectionsLocationListener implements LocationListener {
	final LocateClickListener venue;
	final ProgressDialog dialog;
	final LocationManager locationManager;

	DirectionsLocationListener(LocateClickListener venue, ProgressDialog dialog,
			LocationManager locationManager) {
		this.venue = venue;
		this.dialog = dialog;
		this.locationManager = locationManager;
	}

	@Override
	public final void onLocationChanged(Location loc) {
		// Acts only while the dialog is up. Removing updates and dismissing the dialog first means
		// that any fix arriving later is ignored, so the map opens once.
		if (dialog.isShowing()) {
			locationManager.removeUpdates(this);
			dialog.dismiss();
			double latitude = loc.getLatitude();
			double longitude = loc.getLongitude();
			double stadiumLatitude = venue.fragment.STADIUM_LATITUDE;
			double stadiumLongitude = venue.fragment.STADIUM_LONGITUDE;

			final StringBuffer buffer = new StringBuffer();
			// The device's default language code goes into the URL along with both coordinate
			// pairs, written in latitude,longitude order.
			buffer.append("http://maps.google.com/maps?f=d&hl=").append(Locale.getDefault().getLanguage());
			buffer.append("&saddr=").append(Double.toString(latitude)).append(",");
			buffer.append(Double.toString(longitude));
			buffer.append("&daddr=").append(Double.toString(stadiumLatitude)).append(",");
			buffer.append(Double.toString(stadiumLongitude));
			buffer.append("&ie=UTF8&0&om=0&output=kml");


			final Uri uri = Uri.parse(buffer.toString());

			// ACTION_VIEW lets the system pick whichever installed app handles this URI.
			final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			venue.fragment.startActivity(intent);
		}
	}

	@Override
	public final void onProviderDisabled(String provider) {
		// required for interface, not used
	}

	@Override
	public final void onProviderEnabled(String provider) {
		// required for interface, not used
	}

	@Override
	public final void onStatusChanged(String provider, int status,
			Bundle extras) {
		// required for interface, not used
	}
}
