/*
 * Broadcast receiver run when an account connects. It marks the fragment as signed in and
 * registers the fragment's refresh, tweet-added and tweet-removed receivers on the activity. It
 * then shows the second child of the view switcher, resets the list and ends the adapter's loading
 * state.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.galvimex.twitternetcolib.listview.TweetAdapter;

final class TwitterConnectedReceiver extends BroadcastReceiver {
    final MyTwitterFragment fragment;

    TwitterConnectedReceiver(MyTwitterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.mIsLogged = true;
        registerAppReceiver(fragment.onRefreshClicked, "com.galvimex.andcanal.RefreshClicked");
        registerAppReceiver(fragment.tweetAdded, "com.galvimex.andcanal.TweetAdded");
        registerAppReceiver(fragment.tweetRemoved, "com.galvimex.andcanal.TweetRemoved");
        // Sets the fragment's flag for its registered refresh, added and removed receivers in the
        // same step as the registration.
        fragment.registeredReceiver = true;
        fragment.mViewSwitch.setDisplayedChild(1);
        fragment.mListView.reset();
        ((TweetAdapter) fragment.mListView.getAdapter()).finishLoading(true);
    }

    private void registerAppReceiver(BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        // The three-argument registerReceiver overload exists from API 33 (TIRAMISU).
        // RECEIVER_NOT_EXPORTED stops other apps from delivering these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            fragment.getActivity().registerReceiver(receiver, filter);
        }
    }
}
