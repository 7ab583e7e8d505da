/*
 * Shows the same tweet details inside the host layout instead of a dialog, so there is no close
 * button. The tweet comes from setTweet, not from arguments, so it can still be null when the view
 * is created. onViewCreated binds only if a tweet is already set, and setTweet binds again against
 * the current view. Clicks, request results and the web view switch follow the same path through
 * TweetViewHelper as the dialog version.
 */
package com.galvimex.twitternetcolib.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.abstracts.TwitterDataFragment;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.tweetactions.TweetViewHelper;
import com.galvimex.utils.OnPageFinishedListener;

public class TweetDetailsNotDialogFragment extends TwitterDataFragment implements View.OnClickListener, OnPageFinishedListener {

	/**
	 * Null until setTweet is called.
	 */
	protected TwitterUpdate mTweet;
	ProgressDialog mDialog;
	private Runnable mRetweetRunnable;
	private Runnable mUnRetweetRunnable;
	private Runnable mFavoriteRunnable;
	private Runnable mUnFavoriteRunnable;
	/**
	 * Carried across bindTweetView calls and flipped to true by onPageFinished.
	 */
	protected boolean webViewVisible = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setOnRetweetRunnable(Runnable runnable) {
		mRetweetRunnable = runnable;
	}
	
	public void setUnRetweetRunnable(Runnable runnable) {
		mUnRetweetRunnable = runnable;
	}
	
	public void setOnFavoriteRunnable(Runnable runnable) {
		mFavoriteRunnable = runnable;
	}
	
	public void setUnFavoriteRunnable(Runnable runnable) {
		mUnFavoriteRunnable = runnable;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Skipped when no tweet is set yet; setTweet does the binding later.
		if (mTweet != null) {
			webViewVisible = TweetViewHelper.bindTweetView(mTweet, getActivity(), view, this, webViewVisible);
		}
	}

	public void setTweet(TwitterUpdate tweet) {
		mTweet = tweet;
		// Binds right away against getView(), and the returned flag is kept for later bindings and
		// for onPageFinished.
		webViewVisible = TweetViewHelper.bindTweetView(mTweet, getActivity(), getView(), this, webViewVisible);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This layout has no close button wired, so every click goes to onClick and then to the
		// helper.
		View v = inflater.inflate(LayoutRes.tweetDetails, null, false);
		v.findViewById(IdRes.favorite).setOnClickListener(this);
		v.findViewById(IdRes.retweet).setOnClickListener(this);
		v.findViewById(IdRes.reply).setOnClickListener(this);
		v.findViewById(IdRes.share).setOnClickListener(this);
		return v;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRequestFinishedSuccess(WorkerType type, Bundle result) {
		TweetViewHelper.handleRequestResult(type, result, getActivity(), getView(), mTweet, mRetweetRunnable, mDialog, mUnRetweetRunnable, mFavoriteRunnable, mUnFavoriteRunnable);
	}
	
	@Override
	public void onRequestFinishedError(WorkerType type, Bundle result) {
		TweetViewHelper.handleRequestFailure(type, mDialog, getActivity());
	}

	@Override
	public void onClick(View v) {
		// All four action views are routed the same way, with new listeners made on each tap.
		TweetViewHelper.onViewActionClick(v, getActivity(), mTweet, new TweetDetailsNotDialogStarListener(this), 
				new TweetDetailsNotDialogRetweetListener(this));
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The first page load reveals the web view, by showing child 1 of webSwitcher; later loads
		// and loads after the view is destroyed do nothing.
		if (!webViewVisible && getView() != null) {
			webViewVisible = true;
			ViewSwitcher switcher = (ViewSwitcher)findViewById(IdRes.webSwitcher);
			switcher.setVisibility(View.VISIBLE);
			switcher.setDisplayedChild(1);
		}
	}
}
