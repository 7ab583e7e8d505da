/*
 * Broadcast receiver that reloads the fragment's tweet list when a refresh is broadcast. It does
 * nothing while the user is signed out or a load is already running.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ListRefreshReceiver extends BroadcastReceiver {
    final MyTwitterFragment fragment;

    ListRefreshReceiver(MyTwitterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (fragment.mIsLogged && !fragment.mIsLoading) {
            fragment.setLoading(true);
            fragment.mListView.reload();
        }
    }
}
