/*
 * Confirms a retweet from TweetDetailsFragment. It dismisses the dialog, sends a RETWEET_TWEET
 * request with the tweet id from createIdBundle, and shows a progress dialog kept in the
 * fragment's mDialog.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import com.galvimex.twitternetcolib.BundleFactory;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.data.WorkerType;

final class TweetDetailsRetweetListener implements OnClickListener {
    final TweetDetailsFragment tweetDetailsFragment;

    TweetDetailsRetweetListener(TweetDetailsFragment tweetDetailsFragment) {
        this.tweetDetailsFragment = tweetDetailsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Exceptions from dismiss are swallowed, so the request still runs.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
        tweetDetailsFragment.loadRequest(WorkerType.RETWEET_TWEET,
                BundleFactory.createIdBundle(tweetDetailsFragment.mTweet.id));
        tweetDetailsFragment.mDialog = TwitterUtils.showProgressDialog(tweetDetailsFragment
                .getActivity());
    }
}
