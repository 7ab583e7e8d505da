/*
 * Callback that, when run, clears the favorited flag of the tweet at a fixed list row and redraws
 * the list; TweetDetailsOpener hands it to the details dialog.
 */
package com.galvimex.andevian.helpers;

import android.widget.ListView;

import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.listview.TweetAdapter;

final class MarkUnfavoritedRunnable implements Runnable {
    private final ListView listView;
    private final int position;

    MarkUnfavoritedRunnable(final ListView pListView, final int pPosition) {
        listView = pListView;
        position = pPosition;
    }

    @Override
    public void run() {
        // The row is re-checked because the list may have shrunk since this was built; the adapter
        // must be a TweetAdapter of TwitterUpdate items or the casts throw.
        if(listView != null && listView.getAdapter() != null && position < listView.getAdapter().getCount()) {
            TweetAdapter adapter = (TweetAdapter)listView.getAdapter();
            TwitterUpdate update = (TwitterUpdate)adapter.getItem(position);
            update.favorited = false;
            adapter.notifyDataSetChanged();
        }
    }
}
