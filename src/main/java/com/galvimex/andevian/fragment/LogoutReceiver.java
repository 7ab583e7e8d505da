/*
 * Handles a logout broadcast. It clears the logged-in flag and, only if the login receiver set
 * registeredReceiver, unregisters the three receivers and clears that flag. It then shows the
 * first child of the switcher and resets the list, and finishLoading(true) is called on its
 * adapter.
 */
package com.galvimex.andevian.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvimex.andevian.listview.TwitterUpdateAdapter;

final class LogoutReceiver extends BroadcastReceiver {
	final MyTwitterFragment fragment;

	LogoutReceiver(MyTwitterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.mIsLogged = false;
		// The guard keeps a logout that arrives without an earlier login from unregistering
		// receivers that were never registered.
		if (fragment.registeredReceiver) {
			fragment.getActivity()
					.unregisterReceiver(fragment.onRefreshClicked);
			fragment.getActivity().unregisterReceiver(fragment.tweetAdded);
			fragment.getActivity().unregisterReceiver(fragment.tweetRemoved);
			fragment.registeredReceiver = false;
		}
		fragment.mViewSwitch.setDisplayedChild(0);
		fragment.mListView.reset();
		((TwitterUpdateAdapter) fragment.mListView.getAdapter())
				.finishLoading(true);
	}
}
