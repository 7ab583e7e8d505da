/*
 * Handles the confirm button for starring a tweet in TweetDetailsNotDialogFragment. It closes the
 * dialog and starts a STAR_TWEET request with the tweet's id, built by createIdStringBundle. It
 * then shows a progress dialog and stores it in the fragment's mDialog.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import com.galvimex.twitternetcolib.BundleFactory;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.data.WorkerType;

final class TweetDetailsNotDialogStarListener implements OnClickListener {
    final TweetDetailsNotDialogFragment tweetDetailsNotDialogFragment;

    TweetDetailsNotDialogStarListener(
            final TweetDetailsNotDialogFragment tweetDetailsNotDialogFragment) {
        this.tweetDetailsNotDialogFragment = tweetDetailsNotDialogFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // An exception from dismiss is ignored, so the star request below is still made.
        try {
            dialog.dismiss();
        } catch (final Exception e) {
        }
        tweetDetailsNotDialogFragment.loadRequest(WorkerType.STAR_TWEET,
                BundleFactory.createIdStringBundle(tweetDetailsNotDialogFragment.mTweet.id));
        // Storing the new dialog in mDialog replaces any dialog reference the fragment already
        // held.
        tweetDetailsNotDialogFragment.mDialog = TwitterUtils
                .showProgressDialog(tweetDetailsNotDialogFragment.getActivity());
    }
}
