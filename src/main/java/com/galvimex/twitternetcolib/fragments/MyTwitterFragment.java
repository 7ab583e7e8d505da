/*
 * Shows the signed-in user's own tweets in a list, with a view switcher that reveals the list only
 * when a login is stored. Loads go through loadRequest with GET_MY_TWEETS, and the result
 * callbacks pass each batch to the list and toggle the progress bar and a new-items indicator
 * through setLoading. Items survive view teardown through mUpdates, which is filled in
 * onDestroyView and read back in onCreateView, and survive recreation through saved state. Connect
 * and disconnect receivers live from onCreate to onDestroy, while the refresh, add and remove
 * receivers live from onResume to onPause and only when logged in.
 */
package com.galvimex.twitternetcolib.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.StyleableRes;
import com.galvimex.twitternetcolib.TopReachedListener;
import com.galvimex.twitternetcolib.TwitterConnexionActivity;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.abstracts.ItemLoader;
import com.galvimex.twitternetcolib.abstracts.TwitterDataFragment;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.listview.TweetAdapter;
import com.galvimex.twitternetcolib.listview.TwitterListView;
import com.galvimex.twitternetcolib.tweetactions.TweetViewHelper;

import java.util.ArrayList;

public class MyTwitterFragment extends TwitterDataFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		TopReachedListener, ItemLoader {
	boolean mIsLoading = false;
	/**
	 * Set only in onCreateView when a stored login exists. It decides whether onResume registers
	 * the list receivers.
	 */
	boolean mIsLogged = false;

	public TextView mTitleView;
	protected String mTitle;

	protected TwitterListView mListView;
	ViewSwitcher mViewSwitch;
	private Button mLoginButton;
	private ArrayList<TwitterUpdate> mUpdates;
	private ProgressBar mProgress;

	private static final String TWITTER_UPDATES = "TWITTER_UPDATES";
	/**
	 * True when a batch arrived while the user was scrolled away from the top. Cleared by
	 * onTopReached.
	 */
	private boolean mHasNewItems = false;
	private ImageView mNewItemsNotif;
	/**
	 * Records whether onResume registered the three list receivers, so onPause unregisters only
	 * those. Unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	boolean registeredReceiver = false;
	public static final String TWITTER_TITLE = "TWITTER_TITLE";
	private boolean registeredTwitterConnectedReceiver = false;

	@Override
	public void onInflate(final Activity activity, final AttributeSet attrSet,
			final Bundle savedInstanceState) {
		super.onInflate(activity, attrSet, savedInstanceState);
		// The title is read from the layout's XML attributes. onCreate overwrites it when the
		// fragment has arguments.
		final TypedArray styledAttributes = activity
				.obtainStyledAttributes(attrSet, StyleableRes.twitterFragment);
		mTitle = styledAttributes.getString(StyleableRes.twitterFragmentTitle);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the adapter's current items under TWITTER_UPDATES, which onCreateView reads back
		// first.
		if (mListView != null && mListView.getAdapter() != null) {
			outState.putParcelableArrayList(
					TWITTER_UPDATES,
					((TweetAdapter) mListView.getAdapter()).getItems());
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Bundle.getString returns null when the key is absent, so arguments that lack
			// TWITTER_TITLE clear any title taken from XML.
			mTitle = getArguments().getString(TWITTER_TITLE);
		}
		// These are registered here and unregistered in onDestroy, so login and logout broadcasts
		// still arrive while the fragment is paused.
		getActivity().registerReceiver(
				twitterUserConnected,
				new IntentFilter("com.galvimex.andcanal.TwitterUserConnected"));
		getActivity()
				.registerReceiver(
						twitterUserDisconnected,
						new IntentFilter(
								"com.galvimex.andcanal.TwitterUserDisconnected"));
		registeredTwitterConnectedReceiver = true;
	}

	/**
	 * Subclasses can override this to supply another layout. It must still contain the view ids
	 * looked up in onCreateView.
	 */
	protected View getView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(LayoutRes.myTwitterFragment, parent, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		final View v = getView(inflater, parent);
		mViewSwitch = (ViewSwitcher) v.findViewById(IdRes.viewSwitcher);
		if (TwitterUtils.isLoggedIn(PreferenceManager
				.getDefaultSharedPreferences(getActivity()))) {
			// Child 1 is shown only when logged in. Otherwise the switcher keeps its default
			// child.
			mViewSwitch.setDisplayedChild(1);
			mIsLogged = true;
		}
		mLoginButton = (Button) v.findViewById(IdRes.loginButton);
		mLoginButton.setOnClickListener(this);
		mListView = (TwitterListView) v.findViewById(IdRes.list);
		mTitleView = (TextView) v.findViewById(IdRes.title);
		mNewItemsNotif = (ImageView) v.findViewById(IdRes.newItemsNotif);
		// The title view is optional in the layout. Tapping it scrolls the list to the top in
		// onClick.
		if (mTitleView != null) {
			mTitleView.setText(mTitle);
			mTitleView.setOnClickListener(this);
		}
		mListView.setOnItemClickListener(this);
		mListView.setOnTopReachedListener(this);
		final View newTweet = v.findViewById(IdRes.newTweet);
		if (newTweet != null) {
			newTweet.setOnClickListener(this);
		}
		final View backButton = v.findViewById(IdRes.image);
		if (backButton != null) {
			backButton.setOnClickListener(this);
		}
		final TweetAdapter twitterListAdapter = getTwitterListAdapter();
		// Saved state takes priority. mUpdates is used only when the fragment itself survived but
		// its view was destroyed.
		if (savedInstanceState != null) {
			twitterListAdapter.addAll(savedInstanceState
					.getParcelableArrayList(TWITTER_UPDATES));
		} else if (mUpdates != null && mUpdates.size() != 0) {
			twitterListAdapter.addAll(mUpdates);
		}
		mListView.initListView(twitterListAdapter, this, this);
		mProgress = (ProgressBar) v.findViewById(IdRes.progress);
		return v;
	}

	/**
	 * Called once per onCreateView. The subclass overrides it to supply an adapter with action
	 * buttons.
	 */
	protected TweetAdapter getTwitterListAdapter() {
		return new TweetAdapter(getActivity(), LayoutRes.tweetListItem);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mListView != null && mListView.getAdapter() != null) {
			// Keeps the list items so the next onCreateView can refill a fresh adapter without
			// reloading.
			mUpdates = ((TweetAdapter) mListView.getAdapter()).getItems();
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		TweetViewHelper.showTweetDetails(position, mListView, getActivity());
	}

	@Override
	public void loadItems(WorkerType workerType, Bundle data) {
		loadRequest(WorkerType.GET_MY_TWEETS, data);
		setLoading(true);
	}

	@Override
	public void onRequestFinishedSuccess(WorkerType workerType, Bundle result) {
		// When the list returns true for this batch and the first visible row is not 0, the
		// indicator is flagged, so setLoading(false) below shows it.
		if (mListView
				.onRequestFinished(result
						.<TwitterUpdate> getParcelableArrayList("result"))
				&& mListView.getFirstVisiblePosition() != 0) {
			mHasNewItems = true;
		}
		setLoading(false);
	}

	@Override
	public void onRequestFinishedError(WorkerType workerType, Bundle result) {
		// Passing null reports a failed request to the list, and then the progress bar is hidden.
		mListView.onRequestFinished(null);
		setLoading(false);
	}

	@Override
	public void onClick(final View v) {
		if (v.getId() == IdRes.loginButton || v.getId() == IdRes.newTweet
				|| v.getId() == IdRes.image) {
			final Activity activity = getActivity();
			if (v.getId() == IdRes.loginButton) {
				activity.startActivity(new Intent(activity, TwitterConnexionActivity.class));
			} else if (v.getId() == IdRes.newTweet) {
				// The compose dialog opens with an empty initial text.
				SendTweetFragment.newInstance("").show(getFragmentManager(), "TWEET");
			} else {
				// The view with id image acts as a back button.
				activity.onBackPressed();
			}
		} else if (v.getId() == IdRes.title) {
			mListView.smoothScrollToPosition(0);
		}
	}

	/**
	 * These receivers are created with the fragment and hold a reference to it.
	 */
	BroadcastReceiver onRefreshClicked = new ListRefreshReceiver(this);
	BroadcastReceiver tweetAdded = new NewTweetReceiver(this);
	BroadcastReceiver tweetRemoved = new TweetRemovedReceiver(this);
	private BroadcastReceiver twitterUserConnected = new TwitterConnectedReceiver(
			this);
	private BroadcastReceiver twitterUserDisconnected = new MyTwitterLogoutReceiver(
			this);

	@Override
	public void onResume() {
		super.onResume();
		// Uses the login state from the last onCreateView, so a login that happened after that
		// does not register these receivers here.
		if (mIsLogged) {
			getActivity().registerReceiver(
					onRefreshClicked,
					new IntentFilter("com.galvimex.andcanal.RefreshClicked"));
			getActivity().registerReceiver(
					tweetAdded,
					new IntentFilter("com.galvimex.andcanal.TweetAdded"));
			getActivity()
					.registerReceiver(
							tweetRemoved,
							new IntentFilter(
									"com.galvimex.andcanal.TweetRemoved"));
			registeredReceiver = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (registeredReceiver) {
			getActivity().unregisterReceiver(onRefreshClicked);
			getActivity().unregisterReceiver(tweetAdded);
			getActivity().unregisterReceiver(tweetRemoved);
			registeredReceiver = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The guard stops onDestroy from unregistering receivers twice.
		if (registeredTwitterConnectedReceiver) {
			getActivity().unregisterReceiver(twitterUserConnected);
			getActivity().unregisterReceiver(twitterUserDisconnected);
			registeredTwitterConnectedReceiver = false;
		}
	}

	/**
	 * setLoading(true) shows the progress bar and hides the indicator. setLoading(false) hides the
	 * progress bar and shows the indicator only if mHasNewItems is set. Every view is null-checked
	 * because the layout may omit it.
	 */
	final void setLoading(final boolean loading) {
		if (loading) {
			if (mProgress != null) {
				mProgress.setVisibility(View.VISIBLE);
			}
			if (mNewItemsNotif != null) {
				mNewItemsNotif.setVisibility(View.INVISIBLE);
			}
		} else {
			if (mProgress != null) {
				mProgress.setVisibility(View.INVISIBLE);
			}
			if (mHasNewItems && mNewItemsNotif != null) {
				mNewItemsNotif.setVisibility(View.VISIBLE);
			}
		}
		mIsLoading = loading;
	}

	@Override
	public void onTopReached() {
		// Reaching the top means the new items are now visible, so the indicator and the flag are
		// both cleared.
		if (mNewItemsNotif != null) {
			mNewItemsNotif.setVisibility(View.INVISIBLE);
		}
		mHasNewItems = false;
	}
}
