/*
 * Shows the logged-in user's own Twitter timeline, or a login prompt when no one is signed in.
 * Login state is read once, when the view is built, and decides which ViewSwitcher child shows and
 * whether the refresh and tweet-change receivers get registered on resume. The TwitterListView
 * asks this fragment, as ItemLoader, for pages; each page goes out as GET_MY_TWEETS, and the reply
 * is handed back to the list. Loaded tweets survive view recreation through the saved-state
 * bundle, or through mUpdates while the fragment instance lives on. A badge appears after a load
 * that adds tweets while the list is scrolled down, and it clears at the top.
 */
package com.galvimex.andevian.fragment;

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

import com.galvimex.andevian.R;
import com.galvimex.andevian.helpers.TweetDetailsOpener;
import com.galvimex.andevian.listview.TwitterUpdateAdapter;
import com.galvimex.twitternetcolib.StyleableRes;
import com.galvimex.twitternetcolib.TopReachedListener;
import com.galvimex.twitternetcolib.TwitterConnexionActivity;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.abstracts.ItemLoader;
import com.galvimex.twitternetcolib.abstracts.TwitterDataFragment;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.listview.TwitterListView;

import java.util.ArrayList;

public class MyTwitterFragment extends TwitterDataFragment implements
	View.OnClickListener, AdapterView.OnItemClickListener,
	TopReachedListener, ItemLoader
{
	/**
	 * Bundle key for the adapter's tweets, saved in onSaveInstanceState and read back in
	 * onCreateView.
	 */
	private static final String TWITTER_UPDATES = "TWITTER_UPDATES";
	/**
	 * Argument key for the title; it overrides the title taken from the layout attribute.
	 */
	public static final String TWITTER_TITLE = "TWITTER_TITLE";
	/**
	 * Holds the adapter's tweets between onDestroyView and the next onCreateView when no saved
	 * state is passed in.
	 */
	private ArrayList<TwitterUpdate> mUpdates;
	protected TwitterListView mListView;
	ViewSwitcher mViewSwitch;
	boolean mIsLoading = false;
	/**
	 * Set only in onCreateView, and only when logged in; it gates receiver registration in
	 * onResume.
	 */
	boolean mIsLogged = false;
	/**
	 * Set when a load adds tweets away from the top; read by setLoading and cleared by
	 * onTopReached.
	 */
	private boolean mHasNewItems = false;
	protected String mTitle;
	/**
	 * Tracks whether the three onResume receivers are registered, so onPause unregisters only
	 * those; unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	boolean registeredReceiver = false;
	private boolean registeredTwitterConnectedReceiver = false;

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState)
	{
		super.onInflate(activity, attrs, savedInstanceState);
		// Attributes
		TypedArray array = activity.obtainStyledAttributes(attrs, StyleableRes.twitterFragment);
		// Reads the first attribute of StyleableRes.twitterFragment as the title. onCreate later
		// replaces it if the fragment has arguments.
		mTitle = array.getString(0);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (mListView != null && mListView.getAdapter() != null)
		{
			outState.putParcelableArrayList(TWITTER_UPDATES,
					((TwitterUpdateAdapter)mListView.getAdapter()).getItems());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			mTitle = getArguments().getString(TWITTER_TITLE);
		}
		// These two receivers live from onCreate to onDestroy, unlike the three registered in
		// onResume.
		getActivity().registerReceiver(twitterUserConnected, new IntentFilter("com.galvimex.andcanal.TwitterUserConnected"));
		getActivity().registerReceiver(twitterUserDisconnected, new IntentFilter("com.galvimex.andcanal.TwitterUserDisconnected"));
		registeredTwitterConnectedReceiver = true;
	}

	/**
	 * An overload taking the inflater and container; a subclass may supply another layout, which
	 * must still contain every id looked up in onCreateView.
	 */
	protected View getView(LayoutInflater inflater, ViewGroup container) 
	{
		return inflater.inflate(R.layout.fragment_twitter_perso, container, false);
	}

	private TextView mTitleView;
	private ImageView mNewItemsNotif;
	private Button mLoginButton;
	private ProgressBar mProgress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View layout = getView(inflater, container);
		mViewSwitch = (ViewSwitcher)layout.findViewById(R.id.viewSwitcher);
		// Child 1 of the switcher, the list side, is shown only when logged in; otherwise the
		// default child stays visible.
		if(TwitterUtils.isLoggedIn(PreferenceManager.getDefaultSharedPreferences(getActivity())))
		{
			mViewSwitch.setDisplayedChild(1);
			mIsLogged = true;
		}

		mLoginButton = (Button)layout.findViewById(R.id.twitter_login);
		mLoginButton.setOnClickListener(this);
		mListView = (TwitterListView)layout.findViewById(R.id.list);
		mTitleView = (TextView)layout.findViewById(R.id.title);
		mNewItemsNotif = (ImageView)layout.findViewById(R.id.is_new);
		// The title view is optional in the layout; when present, tapping it scrolls to the top.
		if (mTitleView != null)
		{
			mTitleView.setText(mTitle);
			mTitleView.setOnClickListener(this);
		}
		mListView.setOnItemClickListener(this);
		mListView.setOnTopReachedListener(this);
		// The connect text and the image both lead to the login screen through onClick.
		layout.findViewById(R.id.connect_text).setOnClickListener(this);
		layout.findViewById(R.id.image).setOnClickListener(this);

		final TwitterUpdateAdapter adapter = getTwitterListAdapter();
		// We first check for cached data
		if (savedInstanceState != null)
		{
			adapter.addAll(savedInstanceState.<TwitterUpdate>getParcelableArrayList(TWITTER_UPDATES));
		}
		else
		{
			if (mUpdates != null && mUpdates.size() != 0)
			{
				adapter.addAll(mUpdates);
			}
		}
		// This fragment is passed twice, in the listener roles the list needs.
		mListView.initListView(adapter, this, this);
		// The progress bar is found only after initListView, so setLoading must tolerate a null
		// mProgress if a load starts during that call.
		mProgress = (ProgressBar)layout.findViewById(R.id.loader_progress);
		return layout;
	}

	protected TwitterUpdateAdapter getTwitterListAdapter()
	{
		return new TwitterUpdateAdapter(getActivity());
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (mListView != null && mListView.getAdapter() != null)
		{
			// Keeps the current tweets so the next onCreateView can refill a new adapter.
			mUpdates = ((TwitterUpdateAdapter)mListView.getAdapter()).getItems();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) 
	{
		TweetDetailsOpener.showTweetDetails(position, mListView, getActivity());
	}

	@Override
	public void loadItems(WorkerType workerType, Bundle args) {
		// The workerType argument is ignored; every load is GET_MY_TWEETS with the list's
		// arguments.
		loadRequest(WorkerType.GET_MY_TWEETS, args);
		setLoading(true);
	}
	
	@Override
	public void onRequestFinishedSuccess(WorkerType workerType, Bundle result) {
		// The reply must carry a result bundle here. When the list reports that the new page
		// changed it, the badge is armed, but only if the user is not looking at the top.
		if(mListView.onRequestFinished(result.<TwitterUpdate>getParcelableArrayList("result")))
		{
			// On top of the list, we don't want to display an indicator
			if (mListView.getFirstVisiblePosition() != 0)
			{
				mHasNewItems = true;
			}
		}
		setLoading(false);
	}

	@Override
	public void onRequestFinishedError(WorkerType workerType, Bundle errorData) {
		// Passing null tells the list its request ended without data.
		mListView.onRequestFinished(null);
		setLoading(false);
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(View view) 
	{
		// All three login views open TwitterConnexionActivity; the title instead scrolls back to
		// the first tweet.
		if (view.getId() == R.id.twitter_login || view.getId() == R.id.connect_text || view.getId() == R.id.image)
		{
			startActivity(new Intent(getActivity(), TwitterConnexionActivity.class));
		}
		else if (view.getId() == R.id.title)
		{
			mListView.smoothScrollToPosition(0);
		}
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		// Uses the login state from view creation; a user who logs in later gets no refresh or
		// tweet-change receivers until the view is rebuilt.
		if(mIsLogged)
		{
			getActivity().registerReceiver(onRefreshClicked, new IntentFilter("com.galvimex.andcanal.RefreshClicked"));
			getActivity().registerReceiver(tweetAdded, new IntentFilter("com.galvimex.andcanal.TweetAdded"));
			getActivity().registerReceiver(tweetRemoved, new IntentFilter("com.galvimex.andcanal.TweetRemoved"));
			registeredReceiver = true;
		}
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		if(registeredReceiver)
		{
			getActivity().unregisterReceiver(onRefreshClicked);
			getActivity().unregisterReceiver(tweetAdded);
			getActivity().unregisterReceiver(tweetRemoved);
			registeredReceiver = false;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (registeredTwitterConnectedReceiver)
		{
			getActivity().unregisterReceiver(twitterUserConnected);
			getActivity().unregisterReceiver(twitterUserDisconnected);
			registeredTwitterConnectedReceiver = false;
		}
	}

	/**
	 * The receivers are created with the fragment and given this instance to act on.
	 */
	BroadcastReceiver onRefreshClicked = new RefreshClickedReceiver(this);

	BroadcastReceiver tweetAdded = new TweetAddedReceiver(this);

	BroadcastReceiver tweetRemoved = new TweetRemovedReceiver(this);

	private BroadcastReceiver twitterUserConnected = new LoginReceiver(this);
	private BroadcastReceiver twitterUserDisconnected = new LogoutReceiver(this);

	/**
	 * While loading, the progress shows and the badge hides. Afterwards the progress hides and the
	 * badge returns only if mHasNewItems is set. Example: a page lands while the list is at
	 * position 5, so after loading the badge becomes visible.
	 */
	final void setLoading(boolean isLoading) {
		if (isLoading)
		{
			if (mProgress != null)
			{
				mProgress.setVisibility(View.VISIBLE);
			}
			if (mNewItemsNotif != null)
			{
				mNewItemsNotif.setVisibility(View.INVISIBLE);
			}
		}
		else
		{
			if (mProgress != null)
			{
				mProgress.setVisibility(View.INVISIBLE);
			}
			if (mHasNewItems && mNewItemsNotif != null)
			{
				mNewItemsNotif.setVisibility(View.VISIBLE);
			}
		}
		mIsLoading = isLoading;
	}

	@Override
	public void onTopReached() {
		if (mNewItemsNotif != null)
		{
			mNewItemsNotif.setVisibility(View.INVISIBLE);
		}
		mHasNewItems = false;
	}
}
