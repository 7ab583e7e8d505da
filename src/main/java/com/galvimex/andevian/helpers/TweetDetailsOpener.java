/*
 * Opens the details dialog for the tweet at a list row. It hands the dialog four runnables that
 * set or clear that same row's retweeted and favorited flags in the list adapter.
 */
package com.galvimex.andevian.helpers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.ListView;

import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.fragments.TweetDetailsFragment;
import com.galvimex.twitternetcolib.listview.TweetAdapter;

public final class TweetDetailsOpener {

    public static void showTweetDetails(final int pPosition, final ListView pListView, final FragmentActivity pActivity) {
        // Does nothing when the list, its adapter or the row is missing.
        if(pListView != null && pListView.getAdapter() != null && pPosition < pListView.getAdapter().getCount()) {
            FragmentTransaction ft = pActivity.getSupportFragmentManager().beginTransaction();
            // A dialog already shown under the same tag is removed in this transaction, so a
            // second one is not stacked on top.
            Fragment prev = pActivity.getSupportFragmentManager().findFragmentByTag("TwitterDetails");
            if (prev != null) {
                ft.remove(prev);
            }
            // Putting the transaction on the back stack lets the back key reverse it.
            ft.addToBackStack(null);
            TweetAdapter adapter = (TweetAdapter)pListView.getAdapter();
            TwitterUpdate update = (TwitterUpdate)adapter.getItem(pPosition);
            TweetDetailsFragment dialogFragment = TweetDetailsFragment.newInstance(update);
            dialogFragment.setOnRetweetRunnable(new MarkRetweetedRunnable(pListView, pPosition));
            dialogFragment.setOnFavoriteRunnable(new MarkFavoritedRunnable(pListView, pPosition));
            dialogFragment.setUnFavoriteRunnable(new MarkUnfavoritedRunnable(pListView, pPosition));
            dialogFragment.setUnRetweetRunnable(new MarkUnretweetedRunnable(pListView, pPosition));
            // show adds the fragment under the tag and commits ft, so ft must not be committed
            // before this call.
            dialogFragment.show(ft, "TwitterDetails");
        }
    }
}
