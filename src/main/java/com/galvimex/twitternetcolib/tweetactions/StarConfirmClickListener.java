/*
 * Positive-button handler for the star confirmation: it dismisses the dialog, queues a STAR_TWEET
 * request for the captured tweet id on the owner's fragment, and records a new progress dialog in
 * the owner.
 */
package com.galvimex.twitternetcolib.tweetactions;

import android.content.DialogInterface;

import com.galvimex.twitternetcolib.BundleFactory;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.data.WorkerType;

final class StarConfirmClickListener implements DialogInterface.OnClickListener {
	final TweetActionHandler owner;
	
	final TwitterUpdate update;

	StarConfirmClickListener(TweetActionHandler t, TwitterUpdate u) {
		owner = t;
		update = u;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			dialog.dismiss();
		} catch (Exception e) {
			// Do nothing
		}
		owner.fragment.loadRequest(WorkerType.STAR_TWEET,
				BundleFactory.createStarTweetRequest(update.id));
		// TweetActionHandler closes this dialog once the star request succeeds or fails.
		owner.mDialog = TwitterUtils.showProgressDialog(owner.fragment.getActivity());
	}
}
