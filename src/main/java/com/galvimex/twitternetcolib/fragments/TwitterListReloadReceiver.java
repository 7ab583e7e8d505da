/*
 * On a broadcast, reloads the TwitterListFragment's list only when the user is logged in and
 * mIsLoading is false.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TwitterListReloadReceiver extends BroadcastReceiver {
    final TwitterListFragment twitterListFragment;

    TwitterListReloadReceiver(TwitterListFragment twitterListFragment) {
        this.twitterListFragment = twitterListFragment;
    }

    @Override
    public final void onReceive(final Context context, final Intent i) {
        // Unlike the TwitterFragment reload receiver, this one does not set the loading flag
        // before reloading.
        if (twitterListFragment.mIsLogged && !twitterListFragment.mIsLoading) {
            twitterListFragment.mListView.reload();
        }
    }
}
