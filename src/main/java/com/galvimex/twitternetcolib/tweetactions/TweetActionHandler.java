/*
 * Turns a tweet row's four action callbacks into reply, retweet, star and share flows through
 * TweetViewHelper.onActionClick, and reports request outcomes to the user. The star and retweet
 * click listeners it creates share its fragment and mDialog fields: they start the request and put
 * a progress dialog into mDialog, and onRequestFinishedSuccess or handleRequestError later dismiss
 * it. Successful retweets and deletions are sent out as broadcasts carrying the returned status.
 */
package com.galvimex.twitternetcolib.tweetactions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.StringRes;
import com.galvimex.twitternetcolib.abstracts.TwitterDataFragment;
import com.galvimex.twitternetcolib.abstracts.TwitterUpdateListener;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.data.WorkerType;

public final class TweetActionHandler implements TwitterUpdateListener {
	/**
	 * Package-private so the click listeners in this package can call loadRequest and getActivity
	 * on it.
	 */
	TwitterDataFragment fragment;

	/**
	 * Progress dialog from the latest star or retweet click; null until one is made, and replaced
	 * if another click comes before the first result.
	 */
	ProgressDialog mDialog;

	public TweetActionHandler(TwitterDataFragment f) {
		fragment = f;
	}

	@Override
	public final void onUpdateFirst(final TwitterUpdate update) {
		TweetViewHelper.onActionClick(IdRes.reply, fragment.getActivity(), update,
				null, null);
	}

	@Override
	public final void onUpdateSecond(final TwitterUpdate update) {
		// Opens the retweet flow; the retweet branch of onActionClick uses only the second
		// listener.
		TweetViewHelper.onActionClick(IdRes.retweet, fragment.getActivity(), update,
				new StarConfirmClickListener(this, update), new RetweetConfirmClickListener(this, update));
	}

	@Override
	public final void onUpdateThird(final TwitterUpdate update) {
		// Opens the star flow; the favorite branch of onActionClick uses only the first listener.
		TweetViewHelper.onActionClick(IdRes.favorite, fragment.getActivity(), update,
				new StarDialogClickListener(this, update), new RetweetDialogClickListener(this, update));
	}

	@Override
	public final void onUpdateFourth(final TwitterUpdate update) {
		TweetViewHelper.onActionClick(IdRes.share, fragment.getActivity(), update,
				null, null);
	}
	
	/**
	 * Changes no button state, unlike TweetViewHelper.handleRequestResult: it toasts on a false
	 * result, broadcasts successful retweets and deletions, and dismisses mDialog.
	 */
	public final void onRequestFinishedSuccess(final WorkerType workerType, final Bundle result) {
		switch (workerType) {
			case STAR_TWEET: {
				// A missing "result" key reads as false, so it shows the error toast.
				boolean success = result.getBoolean("result");
				if (!success) {
					// getActivity() is null once the fragment is detached; the toast is skipped
					// then.
					if (fragment.getActivity() != null) {
						Toast.makeText(fragment.getActivity(), StringRes.requestError, Toast.LENGTH_LONG).show();
					}
				}
				try {
					mDialog.dismiss();
				} catch (Exception e) {
					// Do nothing
				}
			}
				break;
			case UNSTAR_TWEET: {
				boolean success = result.getBoolean("result");
				if (!success) {
					if (fragment.getActivity() != null) {
						Toast.makeText(fragment.getActivity(), StringRes.requestError, Toast.LENGTH_LONG).show();
					}
				}
				try {
					mDialog.dismiss();
				} catch (Exception e) {
					// Do nothing
				}
			}
				break;
			case RETWEET_TWEET: {
				boolean success = result.getBoolean("result");
				if (success) {
					// The returned status is put into the broadcast Intent as is.
					TwitterUpdate twitterUpdate = (TwitterUpdate) result.getParcelable("status");
					Intent intent = new Intent("com.galvimex.andcanal.TweetAdded");
					intent.putExtra("status", twitterUpdate);
					if (fragment.getActivity() != null) {
						fragment.getActivity().sendBroadcast(intent);
					}
				} else {
					if (fragment.getActivity() != null) {
						Toast.makeText(fragment.getActivity(), StringRes.requestError, Toast.LENGTH_LONG).show();
					}
				}
				// As in the star cases, a null or gone dialog is ignored.
				try {
					mDialog.dismiss();
				} catch (Exception e) {
					// Do nothing
				}
			}
				break;
			case DESTROY_TWEET: {
				boolean success = result.getBoolean("result");
				if (success) {
					TwitterUpdate twitterUpdate = (TwitterUpdate) result.getParcelable("status");
					Intent intent = new Intent("com.galvimex.andcanal.TweetRemoved");
					intent.putExtra("status", twitterUpdate);
					if (fragment.getActivity() != null) {
						fragment.getActivity().sendBroadcast(intent);
					}
				} else {
					if (fragment.getActivity() != null) {
						Toast.makeText(fragment.getActivity(), StringRes.requestError, Toast.LENGTH_LONG).show();
					}
				}
				try {
					mDialog.dismiss();
				} catch (Exception e) {
					// Do nothing
				}
			}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Used when the request itself failed; unlike the success path, the dialog is closed before
	 * the toast, and other worker types are ignored.
	 */
	public final void handleRequestError(final WorkerType workerType) {
		switch (workerType) {
			case STAR_TWEET:
			case UNSTAR_TWEET:
			case RETWEET_TWEET:
			case DESTROY_TWEET:
				try {
					mDialog.dismiss();
				} catch (Exception e) {
					// Do nothing
				}
				if (fragment.getActivity() != null) {
					Toast.makeText(fragment.getActivity(), StringRes.requestError, Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
		}
	}
}
