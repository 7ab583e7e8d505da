/*
 * Removes a tweet, taken from a broadcast's "status" parcelable extra, from the fragment's tweet
 * list.
 */
package com.galvimex.andevian.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvimex.andevian.listview.TwitterUpdateAdapter;
import com.galvimex.twitternetcolib.model.TwitterUpdate;

final class TweetRemovedReceiver extends BroadcastReceiver {
	final MyTwitterFragment fragment;

	TweetRemovedReceiver(MyTwitterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final TwitterUpdate tweet = (TwitterUpdate) intent
				.getParcelableExtra("status");
		// Skips the update when the list or its adapter does not exist yet.
		if (fragment.mListView != null) {
			if (fragment.mListView.getAdapter() != null) {
				final TwitterUpdateAdapter adapter = (TwitterUpdateAdapter) fragment.mListView
						.getAdapter();
				adapter.removeTweet(tweet);
			}
		}
	}
}
