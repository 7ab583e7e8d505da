/*
 * Broadcast receiver that takes the TwitterUpdate carried in the intent's "status" extra and adds
 * it to the front of the fragment's tweet adapter.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.listview.TweetAdapter;

final class NewTweetReceiver extends BroadcastReceiver {
    final MyTwitterFragment fragment;

    NewTweetReceiver(MyTwitterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        TwitterUpdate update = intent.getParcelableExtra("status");
        // A broadcast that arrives before the fragment has a list view, or before that view has an
        // adapter, is dropped.
        if(fragment.mListView != null && fragment.mListView.getAdapter() != null) {
            ((TweetAdapter) fragment.mListView.getAdapter()).addFirst(update);
        }
    }
}
