/*
 * Handler for a confirm dialog's positive button that retweets: it dismisses the dialog, sends
 * RETWEET_TWEET with the tweet id through the owner's fragment, and shows a progress dialog.
 */
package com.galvimex.twitternetcolib.tweetactions;

import android.content.DialogInterface;

import com.galvimex.twitternetcolib.BundleFactory;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.data.WorkerType;

final class RetweetDialogClickListener implements DialogInterface.OnClickListener {
	final TweetActionHandler owner;
	
	final TwitterUpdate update;

	RetweetDialogClickListener(TweetActionHandler t, TwitterUpdate u) {
		owner = t;
		update = u;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A failing dismiss is ignored so the request still goes out.
		try {
			dialog.dismiss();
		} catch (Exception e) {
			// Do nothing
		}
		owner.fragment.loadRequest(WorkerType.RETWEET_TWEET,
				BundleFactory.createRetweetTweetRequest(update.id));
		// Stored in the handler so its result or error path can close it later.
		owner.mDialog = TwitterUtils.showProgressDialog(owner.fragment.getActivity());
	}
}
