/*
 * On a broadcast, reloads the TwitterFragment's list, but only when the user is logged in and no
 * load is already running.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TwitterFragmentReloadReceiver extends BroadcastReceiver {
    final TwitterFragment twitterFragment;

    TwitterFragmentReloadReceiver(final TwitterFragment twitterFragment) {
        this.twitterFragment = twitterFragment;
    }

    @Override
    public final void onReceive(final Context context, final Intent i) {
        if (twitterFragment.mIsLogged && !twitterFragment.mIsLoading) {
            // Setting the loading flag before the reload makes a second broadcast that arrives
            // meanwhile fail the check above.
            twitterFragment.setLoading(true);
            twitterFragment.mListView.reload();
        }
    }
}
