/*
 * Shows one tweet in a frameless dialog. newInstance stores the tweet in the arguments, onCreate
 * reads it back, and onViewCreated hands it to TweetViewHelper to fill the layout. Taps on the
 * action views go to TweetViewHelper.onViewActionClick, and request results come back through
 * onRequestFinishedSuccess and onRequestFinishedError, which pass the caller's runnables and the
 * progress dialog on to the helper. webViewVisible is shared by bindTweetView and onPageFinished,
 * so the web content is switched into view only once.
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
import com.galvimex.twitternetcolib.StyleRes;
import com.galvimex.twitternetcolib.abstracts.TwitterDialogFragment;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.tweetactions.TweetViewHelper;
import com.galvimex.utils.OnPageFinishedListener;

public class TweetDetailsFragment extends TwitterDialogFragment implements View.OnClickListener, OnPageFinishedListener {

	/**
	 * Set only from the "TWEET" argument in onCreate, so the fragment has to be built through
	 * newInstance; without arguments, getArguments() returns null and onCreate throws.
	 */
	protected TwitterUpdate mTweet;
	ProgressDialog mDialog;
	/**
	 * The four runnables are handed to TweetViewHelper.handleRequestResult when a request
	 * succeeds; any setter left uncalled leaves its runnable null.
	 */
	private Runnable mRetweetRunnable;
	private Runnable mUnRetweetRunnable;
	private Runnable mFavoriteRunnable;
	private Runnable mUnFavoriteRunnable;
	/**
	 * Passed into bindTweetView and replaced by its return value, and set to true by
	 * onPageFinished once the page has loaded.
	 */
	private boolean webViewVisible = false;

	public static TweetDetailsFragment newInstance(TwitterUpdate tweet) {
		TweetDetailsFragment fragment = new TweetDetailsFragment();
		Bundle args = new Bundle();
		// The key must match the one read in onCreate.
		args.putParcelable("TWEET", tweet);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run before the dialog is built, so it is set here in onCreate.
		setStyle(STYLE_NO_FRAME, StyleRes.tweetDetailsDialog);
		mTweet = getArguments().getParcelable("TWEET");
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
		// Binding waits until the view exists; the fragment goes in as the page-finished listener,
		// and the returned flag is kept for onPageFinished.
		webViewVisible = TweetViewHelper.bindTweetView(mTweet, getActivity(), view, this, webViewVisible);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the container's layout params are not applied to the root.
		View v = inflater.inflate(LayoutRes.tweetDetailsDialog, null, false);
		// The close button only closes the dialog; the other four views route tweet actions through
		// onClick.
		v.findViewById(IdRes.closeButton).setOnClickListener(this);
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
		if (v.getId() == IdRes.closeButton) {
			dismiss();
		} else {
			// Favorite, retweet, reply and share all end up here, and each tap gets new listener
			// objects that wrap this fragment.
			TweetViewHelper.onViewActionClick(v, getActivity(), mTweet, new TweetDetailsStarListener(this), new TweetDetailsRetweetListener(this));
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Only the first finished page switches the view, and the null check skips the work if the
		// page finishes after the view is gone; child 1 of webSwitcher is the loaded page.
		if (!webViewVisible && getView() != null) {
			webViewVisible = true;
			ViewSwitcher switcher = (ViewSwitcher)findViewById(IdRes.webSwitcher);
			switcher.setVisibility(View.VISIBLE);
			switcher.setDisplayedChild(1);
		}
	}
}
