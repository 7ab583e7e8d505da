/*
 * Puts a TwitterListFragment back into its logged-out state. It clears the login flag and
 * unregisters the refresh receiver if the flag says it is registered. It then shows child 0,
 * resets the list and tells the adapter that loading has finished.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.galvimex.twitternetcolib.listview.TweetAdapter;

final class TwitterListLogoutReceiver extends BroadcastReceiver {
    final TwitterListFragment twitterListFragment;

    TwitterListLogoutReceiver(final TwitterListFragment twitterListFragment) {
        this.twitterListFragment = twitterListFragment;
    }

    @Override
    public final void onReceive(final Context context, final Intent i) {
        twitterListFragment.mIsLogged = false;
        // The flag guards the call, because unregistering a receiver that is not registered throws
        // IllegalArgumentException; resetting it lets a later login register the receiver again.
        if (twitterListFragment.registeredReceiver) {
            twitterListFragment.getActivity().unregisterReceiver(
                    twitterListFragment.onRefreshClicked);
            twitterListFragment.registeredReceiver = false;
        }
        twitterListFragment.mViewSwitch.setDisplayedChild(0);
        twitterListFragment.mListView.reset();

        final TweetAdapter adapter = (TweetAdapter) twitterListFragment.mListView.getAdapter();
        adapter.finishLoading(true);
    }
}
