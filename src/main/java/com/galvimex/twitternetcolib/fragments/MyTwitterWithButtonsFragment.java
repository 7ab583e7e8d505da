/*
 * Adds per-tweet action buttons to the own-tweets list. It swaps in an adapter wired to a
 * TweetActionHandler and passes every request result to that handler after the base class has
 * updated the list.
 */
package com.galvimex.twitternetcolib.fragments;

import android.os.Bundle;

import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.listview.LinkedTweetAdapter;
import com.galvimex.twitternetcolib.listview.TweetAdapter;
import com.galvimex.twitternetcolib.tweetactions.TweetActionHandler;

public class MyTwitterWithButtonsFragment extends MyTwitterFragment {
	protected TweetActionHandler mHelper;

	@Override
	protected TweetAdapter getTwitterListAdapter() {
		// mHelper exists only once onCreateView has called this method. The result callbacks below
		// use it without a null check.
		mHelper = new TweetActionHandler(this);
		return new LinkedTweetAdapter(getActivity(), LayoutRes.tweetListItem, mHelper);
	}

	@Override
	public void onRequestFinishedSuccess(WorkerType workerType, Bundle result) {
		super.onRequestFinishedSuccess(workerType, result);
		mHelper.onRequestFinishedSuccess(workerType, result);
	}

	@Override
	public void onRequestFinishedError(WorkerType workerType, Bundle result) {
		super.onRequestFinishedError(workerType, result);
		mHelper.handleRequestError(workerType);
	}
}
