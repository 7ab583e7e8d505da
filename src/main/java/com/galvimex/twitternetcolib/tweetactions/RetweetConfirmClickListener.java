/*
 * Positive-button handler of the retweet confirm dialog: it closes the dialog, queues a
 * RETWEET_TWEET request for the captured tweet's id through the owning handler's fragment, then
 * opens a progress dialog.
 */
package com.galvimex.twitternetcolib.tweetactions;

import android.content.DialogInterface;

import com.galvimex.twitternetcolib.BundleFactory;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.data.WorkerType;

final class RetweetConfirmClickListener implements DialogInterface.OnClickListener {
	final TweetActionHandler owner;
	
	final TwitterUpdate update;

	RetweetConfirmClickListener(TweetActionHandler t, TwitterUpdate u) {
		owner = t;
		update = u;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any exception from dismiss is swallowed so the request below is still queued.
		try {
			dialog.dismiss();
		} catch (Exception e) {
			// Do nothing
		}
		owner.fragment.loadRequest(WorkerType.RETWEET_TWEET,
				BundleFactory.createRetweetTweetRequest(update.id));
		// Kept in owner.mDialog because TweetActionHandler dismisses that field when the result or
		// error arrives.
		owner.mDialog = TwitterUtils.showProgressDialog(owner.fragment.getActivity());
	}
}
