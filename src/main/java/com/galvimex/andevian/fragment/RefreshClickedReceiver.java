/*
 * On a refresh broadcast, reloads the tweet list, but only when the user is logged in and no load
 * is already running.
 */
package com.galvimex.andevian.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshClickedReceiver extends BroadcastReceiver {
	final MyTwitterFragment fragment;

	RefreshClickedReceiver(MyTwitterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (fragment.mIsLogged && !fragment.mIsLoading) {
			// Loading is marked before the reload starts, so repeated refresh broadcasts are
			// ignored until the fragment clears the flag.
			fragment.setLoading(true);
			fragment.mListView.reload();
		}
	}
}
