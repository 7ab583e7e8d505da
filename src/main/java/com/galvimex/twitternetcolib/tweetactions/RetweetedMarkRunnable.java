/*
 * Marks the list item at a fixed position as retweeted and redraws the list; showTweetDetails
 * hands it to the details fragment as its retweet callback.
 */
package com.galvimex.twitternetcolib.tweetactions;

import android.widget.ListView;

import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.listview.TweetAdapter;

final class RetweetedMarkRunnable implements Runnable {
	final ListView listView;
	
	final int position;

	RetweetedMarkRunnable(final ListView l, final int p) {
		listView = l;
		position = p;
	}

	@Override
	public final void run() {
		// Does nothing if the list or adapter is null or the position is no longer below the item
		// count.
		if (listView != null && (listView.getAdapter() != null) && position < listView.getAdapter().getCount()) {
			TweetAdapter adapter = (TweetAdapter) listView.getAdapter();
			((TwitterUpdate) adapter.getItem(position)).retweeted = true;
			adapter.notifyDataSetChanged();
		}
	}
}
