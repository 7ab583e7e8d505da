package com.galvimex.twitternetcolib.tweetactions;

import android.widget.ListView;

import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.listview.TweetAdapter;

/**
 * The Class SetFavoriteRunnable.
 */
/* package */final class SetFavoriteRunnable implements Runnable {

    /** The list view. */
    final ListView listView;

    /** The position. */
    final int position;

    /**
     * Instantiates a new sets the favorite runnable.
     * @param listView the list view
     * @param position the position
     */
    /* package */SetFavoriteRunnable(final ListView listView, final int position) {
        super();
        this.listView = listView;
        this.position = position;
    }

    @Override
    public final void run() {
        // Runs only when the view has an adapter and the stored position is still inside it, since
        // the list may have shrunk after this was queued; a negative position is not checked.
        if (listView != null && listView.getAdapter() != null && position < listView.getAdapter().getCount()) {
            final TweetAdapter adapter = (TweetAdapter) listView.getAdapter();
            ((TwitterUpdate) adapter.getItem(position)).favorited = true;
            // Marks the flag in place on the shared item, then asks the list to redraw it.
            adapter.notifyDataSetChanged();
        }
    }

}
