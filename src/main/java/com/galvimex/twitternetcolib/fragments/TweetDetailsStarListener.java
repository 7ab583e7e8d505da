/*
 * Confirms starring a tweet from TweetDetailsFragment. It dismisses the dialog, sends a STAR_TWEET
 * request with the tweet id from createIdStringBundle, and shows a progress dialog kept in the
 * fragment's mDialog.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import com.galvimex.twitternetcolib.BundleFactory;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.data.WorkerType;

final class TweetDetailsStarListener implements OnClickListener {
    final TweetDetailsFragment tweetDetailsFragment;

    TweetDetailsStarListener(final TweetDetailsFragment tweetDetailsFragment) {
        this.tweetDetailsFragment = tweetDetailsFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Exceptions from dismiss are swallowed, so the request still runs.
        try {
            dialog.dismiss();
        } catch (final Exception e) {
        }
        tweetDetailsFragment.loadRequest(WorkerType.STAR_TWEET,
                BundleFactory.createIdStringBundle(tweetDetailsFragment.mTweet.id));
        tweetDetailsFragment.mDialog = TwitterUtils.showProgressDialog(tweetDetailsFragment
                .getActivity());
    }
}
