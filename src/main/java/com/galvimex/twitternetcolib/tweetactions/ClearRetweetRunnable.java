package com.galvimex.twitternetcolib.tweetactions;

import android.widget.ListView;

import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.listview.TweetAdapter;

/**
 * The Class ClearRetweetRunnable.
 */
/* package */final class ClearRetweetRunnable implements Runnable {

    /** The list view. */
    final ListView listView;

    /** The position. */
    final int position;

    /**
     * Instantiates a new clear retweet runnable.
     * @param listView the list view
     * @param position the position
     */
    /* package */ClearRetweetRunnable(final ListView listView, final int position) {
        super();
        this.listView = listView;
        this.position = position;
    }

    @Override
    public final void run() {
        // Same guard as the other row runnables: does nothing if the adapter is gone or the row no
        // longer exists.
        if (listView != null && listView.getAdapter() != null && position < listView.getAdapter().getCount()) {
            final TweetAdapter adapter = (TweetAdapter) listView.getAdapter();
            ((TwitterUpdate) adapter.getItem(position)).retweeted = false;
            // Resets the retweet flag on the item and redraws the list so the row shows it.
            adapter.notifyDataSetChanged();
        }
    }

}
