/*
 * Puts a MyTwitterFragment back into its logged-out state when a broadcast arrives. It clears the
 * login flag and unregisters the fragment's refresh, tweet-added and tweet-removed receivers if
 * they are registered. It then shows the first child of the view switcher, resets the list and
 * tells the adapter that loading has finished.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.galvimex.twitternetcolib.listview.TweetAdapter;

final class MyTwitterLogoutReceiver extends BroadcastReceiver {
    final MyTwitterFragment myTwitterFragment;

    MyTwitterLogoutReceiver(MyTwitterFragment myTwitterFragment) {
        this.myTwitterFragment = myTwitterFragment;
    }

    @Override
    public final void onReceive(final Context context, final Intent i) {
        myTwitterFragment.mIsLogged = false;
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // flag guards these calls. Clearing the flag afterwards makes a repeated logout broadcast
        // skip them.
        if (myTwitterFragment.registeredReceiver) {
            myTwitterFragment.getActivity().unregisterReceiver(myTwitterFragment.onRefreshClicked);
            myTwitterFragment.getActivity().unregisterReceiver(myTwitterFragment.tweetAdded);
            myTwitterFragment.getActivity().unregisterReceiver(myTwitterFragment.tweetRemoved);
            myTwitterFragment.registeredReceiver = false;
        }
        myTwitterFragment.mViewSwitch.setDisplayedChild(0);
        myTwitterFragment.mListView.reset();
        // The list's adapter must be a TweetAdapter, or this cast throws ClassCastException.
        final TweetAdapter adapter = (TweetAdapter) myTwitterFragment.mListView.getAdapter();
        adapter.finishLoading(true);
    }
}
