/*
 * Moves a TwitterListFragment into its logged-in state when a broadcast arrives. It sets the login
 * flag, registers the refresh receiver and records that registration, shows the second child of
 * the view switcher, resets the list and marks the adapter's loading as finished.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import com.galvimex.twitternetcolib.listview.TweetAdapter;

final class TwitterListLoginReceiver extends BroadcastReceiver {
    final TwitterListFragment twitterListFragment;

    TwitterListLoginReceiver(final TwitterListFragment twitterListFragment) {
        this.twitterListFragment = twitterListFragment;
    }

    @Override
    public final void onReceive(final Context context, final Intent i) {
        twitterListFragment.mIsLogged = true;
        twitterListFragment.getActivity().registerReceiver(
                twitterListFragment.onRefreshClicked,
                new IntentFilter("com.galvimex.andcanal.RefreshClicked"));
        // TwitterListLogoutReceiver reads this flag to decide whether the refresh receiver must be
        // unregistered.
        twitterListFragment.registeredReceiver = true;
        // Child 1 is the view shown to a logged-in user; logout switches back to child 0.
        twitterListFragment.mViewSwitch.setDisplayedChild(1);
        twitterListFragment.mListView.reset();

        final TweetAdapter adapter = (TweetAdapter) twitterListFragment.mListView.getAdapter();
        adapter.finishLoading(true);
    }
}
