/*
 * Specializes the timeline fragment to show hashtag search results. It reuses the account name as
 * both the search query and the title, uses its own layout, and always sends a hashtag request.
 */
package com.galvimex.twitternetcolib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.data.WorkerType;

public class TwitterHashTagFragment extends TwitterFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate has read the arguments, so the title becomes the hashtag name.
		mTitle = mTwitterName;
	}

	@Override
	public void loadItems(WorkerType type, Bundle args) {
		// Whatever type the list asks for, this sends GET_TWEETS_FOR_HASHTAG with the name under
		// "query".
		args.putString("query", mTwitterName);
		loadRequest(WorkerType.GET_TWEETS_FOR_HASHTAG, args);
		setLoading(true);
	}

	@Override
	protected View getView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(LayoutRes.hashtagFragment, container, false);
	}

	@Override
	public void onRequestFinishedError(WorkerType type, Bundle result) {
		// Error handling is unchanged from TwitterFragment.
		super.onRequestFinishedError(type, result);
	}
}
