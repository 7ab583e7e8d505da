/*
 * Runs when a login broadcast arrives. It marks the fragment as logged in and registers the
 * refresh, tweet added and tweet removed receivers with its activity. It sets registeredReceiver
 * so logout knows those three must be unregistered. Then it shows the second child of the view
 * switcher and resets the list, and finishLoading(true) is called on its adapter.
 */
package com.galvimex.andevian.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galvimex.andevian.listview.TwitterUpdateAdapter;

final class LoginReceiver extends BroadcastReceiver {
	final MyTwitterFragment fragment;

	LoginReceiver(MyTwitterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.mIsLogged = true;
		fragment.getActivity().registerReceiver(fragment.onRefreshClicked,
				new IntentFilter("com.galvimex.andcanal.RefreshClicked"));
		fragment.getActivity().registerReceiver(fragment.tweetAdded,
				new IntentFilter("com.galvimex.andcanal.TweetAdded"));
		fragment.getActivity().registerReceiver(fragment.tweetRemoved,
				new IntentFilter("com.galvimex.andcanal.TweetRemoved"));
		// Must be set together with the registrations. Unregistering a receiver that was never
		// registered throws an IllegalArgumentException.
		fragment.registeredReceiver = true;
		fragment.mViewSwitch.setDisplayedChild(1);
		fragment.mListView.reset();
		((TwitterUpdateAdapter) fragment.mListView.getAdapter())
				.finishLoading(true);
	}
}
