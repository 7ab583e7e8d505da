/*
 * Handles the confirm button for a retweet in TweetDetailsNotDialogFragment. It closes the confirm
 * dialog and starts a RETWEET_TWEET request that carries the shown tweet's id. It then shows a
 * progress dialog and keeps it in the fragment's mDialog field.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import com.galvimex.twitternetcolib.BundleFactory;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.data.WorkerType;

final class TweetDetailsNotDialogRetweetListener implements OnClickListener {
    final TweetDetailsNotDialogFragment tweetDetailsNotDialogFragment;

    TweetDetailsNotDialogRetweetListener(
            TweetDetailsNotDialogFragment tweetDetailsNotDialogFragment) {
        this.tweetDetailsNotDialogFragment = tweetDetailsNotDialogFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Any exception thrown by dismiss is swallowed, so the retweet request is still sent.
        try {
            dialog.dismiss();
        } catch (final Exception e) {
            // do nothing
        }
        // The request id goes through createIdBundle; the star listeners use createIdStringBundle
        // instead.
        tweetDetailsNotDialogFragment.loadRequest(WorkerType.RETWEET_TWEET,
                BundleFactory.createIdBundle(tweetDetailsNotDialogFragment.mTweet.id));
        tweetDetailsNotDialogFragment.mDialog = TwitterUtils
                .showProgressDialog(tweetDetailsNotDialogFragment.getActivity());
    }
}
