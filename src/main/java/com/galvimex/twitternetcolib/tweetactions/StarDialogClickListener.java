/*
 * Star handler for a confirm dialog's positive button: it closes the dialog, asks the owner's
 * fragment to load STAR_TWEET with this tweet's id, and shows a progress dialog.
 */
package com.galvimex.twitternetcolib.tweetactions;

import android.content.DialogInterface;

import com.galvimex.twitternetcolib.BundleFactory;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.data.WorkerType;

final class StarDialogClickListener implements DialogInterface.OnClickListener {
	final TweetActionHandler owner;
	
	final TwitterUpdate update;

	StarDialogClickListener(TweetActionHandler t, TwitterUpdate u) {
		owner = t;
		update = u;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Exceptions from dismiss are dropped so the star request is still sent.
		try {
			dialog.dismiss();
		} catch (Exception e) {
			// Do nothing
		}
		owner.fragment.loadRequest(WorkerType.STAR_TWEET,
				BundleFactory.createStarTweetRequest(update.id));
		owner.mDialog = TwitterUtils.showProgressDialog(owner.fragment.getActivity());
	}
}
