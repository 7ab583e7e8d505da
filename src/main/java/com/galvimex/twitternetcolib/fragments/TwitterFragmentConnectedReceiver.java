/*
 * Passes every broadcast it receives to the TwitterFragment's onUserConnected, without reading the
 * intent; which actions reach it depends on the filter used when it is registered.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TwitterFragmentConnectedReceiver extends BroadcastReceiver {
    final TwitterFragment twitterFragment;

    TwitterFragmentConnectedReceiver(final TwitterFragment twitterFragment) {
        this.twitterFragment = twitterFragment;
    }

    @Override
    public final void onReceive(final Context context, final Intent i) {
        twitterFragment.onUserConnected();
    }
}
