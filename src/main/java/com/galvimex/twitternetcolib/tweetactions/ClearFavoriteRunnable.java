package com.galvimex.twitternetcolib.tweetactions;

import android.widget.ListView;

import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.listview.TweetAdapter;

/**
 * The Class ClearFavoriteRunnable.
 */
/* package */final class ClearFavoriteRunnable implements Runnable {

    /** The list view. */
    final ListView listView;

    /** The position. */
    final int position;

    /**
     * Instantiates a new clear favorite runnable.
     * @param listView the list view
     * @param position the position
     */
    /* package */ClearFavoriteRunnable(final ListView listView, final int position) {
        super();
        this.listView = listView;
        this.position = position;
    }

    @Override
    public final void run() {
        // Skips the work if the view, its adapter or the position is no longer valid; the adapter
        // must be a TweetAdapter holding TwitterUpdate items.
        if (listView != null && listView.getAdapter() != null && position < listView.getAdapter().getCount()) {
            final TweetAdapter adapter = (TweetAdapter) listView.getAdapter();
            ((TwitterUpdate) adapter.getItem(position)).favorited = false;
            // Clears the favourite flag on the shared item and then redraws the list.
            adapter.notifyDataSetChanged();
        }
    }

}
