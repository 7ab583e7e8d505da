/*
 * Shows a paged tweet timeline for one account, with a logged-out screen and an optional follow
 * button. The title, account name and follow flag come from XML attributes in onInflate or from
 * arguments in onCreate. onCreateView builds a TweetAdapter, fills it from saved state or from the
 * items kept at onDestroyView, and gives it to TwitterListView, which asks for pages through
 * loadItems; the results come back through the onRequestFinished callbacks. Login state picks the
 * ViewSwitcher child (0 when logged out, 1 for tweets) and decides what the login, refresh and
 * logo views do. The connect and disconnect receivers live from onCreate to onDestroy, and the
 * refresh receiver lives from onResume to onPause, only while logged in.
 */
package com.galvimex.twitternetcolib.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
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
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.StringRes;
import com.galvimex.twitternetcolib.StyleableRes;
import com.galvimex.twitternetcolib.TopReachedListener;
import com.galvimex.twitternetcolib.TwitterConnexionActivity;
import com.galvimex.twitternetcolib.abstracts.ItemLoader;
import com.galvimex.twitternetcolib.abstracts.TwitterDataFragment;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.listview.TweetAdapter;
import com.galvimex.twitternetcolib.model.TwitterRelationship;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.listview.TwitterListView;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.tweetactions.TweetViewHelper;

import java.util.ArrayList;

public class TwitterFragment extends TwitterDataFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TopReachedListener, ItemLoader {

	/**
	 * Argument keys read in onCreate for the account name and the title.
	 */
	public static final String TWITTER_NAME = "TWITTER_NAME";
	public static final String TWITTER_TITLE = "TWITTER_TITLE";

	protected boolean mIsLoading = false;
	/**
	 * Set when new tweets arrive while the list is not scrolled to the top, and cleared by
	 * onTopReached; setLoading(false) uses it to show the new-items icon.
	 */
	protected boolean mHasNewItems = false;
	protected ProgressBar mProgress;
	protected TwitterListView mListView;
	protected ImageView mNewItemsNotif;
	protected TextView mTitleView;
	protected String mTitle;
	protected String mTwitterName;
	/**
	 * Bundle key for the adapter items saved in onSaveInstanceState and restored in onCreateView.
	 */
	private static final String TWITTER_UPDATES = "TWITTER_UPDATES";
	/**
	 * Keeps the adapter's items when the view is destroyed but the fragment lives on, so a new
	 * view can show them again.
	 */
	protected ArrayList<TwitterUpdate> mUpdates;
	/**
	 * Handed to the TweetAdapter constructor; it stays false here.
	 */
	protected boolean mSingleTweet = false;
	protected Button mLoginButton;
	private ViewSwitcher mViewSwitch;
	/**
	 * Chooses between refreshing and opening the login screen in onClick, and controls whether
	 * onResume registers the refresh receiver.
	 */
	boolean mIsLogged;
	private boolean registeredTwitterConnectedReceiver = false;
	private Button mFollowButton;
	private ProgressDialog mDialog;
	private boolean mAddFollowButton = false;
	/**
	 * Tracks the refresh receiver so it is unregistered only while registered; unregisterReceiver
	 * throws IllegalArgumentException for a receiver that is not registered.
	 */
	private boolean registeredReceiver = false;

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
		// Any exception while reading the attributes is swallowed and leaves the fields as they
		// were, while recycle in finally always frees the TypedArray.
		TypedArray a = activity.obtainStyledAttributes(attrs, StyleableRes.twitterFragment);
		try {
			mTitle = a.getString(StyleableRes.twitterFragmentTitle);
			mTwitterName = a.getString(StyleableRes.twitterFragmentTwitterName);
			// The follow button is off unless the attribute is present and true.
			mAddFollowButton = a.getBoolean(StyleableRes.twitterFragmentAddFollowButton, false);
		} catch (Exception e) {

		} finally {
			a.recycle();
		}
	}
	
	public void refresh() {
		if (mListView != null) {
			mListView.reload();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mListView != null) {
			if (mListView.getAdapter() != null) {
				// Copies the current items before the view goes away; onCreateView uses them when
				// there is no saved state.
				mUpdates = ((TweetAdapter)mListView.getAdapter()).getItems();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mListView != null) {
			if (mListView.getAdapter() != null) {
				// Only written when an adapter exists; onCreateView restores it ahead of mUpdates.
				outState.putParcelableArrayList(TWITTER_UPDATES, ((TweetAdapter)mListView.getAdapter()).getItems());
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// When arguments exist, both fields are overwritten, with null for a missing key.
			mTitle = getArguments().getString(TWITTER_TITLE);
			mTwitterName = getArguments().getString(TWITTER_NAME);
		}

		// These two receivers are kept for the fragment's whole life and are unregistered in
		// onDestroy under the flag set just below.
		getActivity().registerReceiver(twitterUserConnected, new IntentFilter("com.galvimex.andcanal.TwitterUserConnected"));
		getActivity().registerReceiver(twitterUserDisconnected, new IntentFilter("com.galvimex.andcanal.TwitterUserDisconnected"));
		registeredTwitterConnectedReceiver = true;
	}

	public void setAddFollowButton(boolean addFollowButton) {
		mAddFollowButton = addFollowButton;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Goes through the overridable getView(inflater, container) so that subclasses can supply
		// a different layout.
		View view = getView(inflater, container);
		mListView = (TwitterListView)view.findViewById(IdRes.list);
		mTitleView = (TextView)view.findViewById(IdRes.title);
		mNewItemsNotif = (ImageView)view.findViewById(IdRes.newItemsNotif);
		
		// The title view is optional in the layout; when present, a tap on it scrolls the list to
		// the top.
		if (mTitleView != null) {
			mTitleView.setText(mTitle);
			mTitleView.setOnClickListener(this);
		}
		
		mListView.setOnItemClickListener(this);
		mListView.setOnTopReachedListener(this);
		TweetAdapter adapter = createListAdapter();
		// A saved bundle wins over mUpdates, so after a process restore the items come from the
		// bundle.
		if (savedInstanceState != null) {
			adapter.addAll(savedInstanceState.<TwitterUpdate>getParcelableArrayList(TWITTER_UPDATES));
		} else if (mUpdates != null) {
			adapter.addAll(mUpdates);
		}

		mListView.initListView(adapter, this, this);
		
		mProgress = (ProgressBar)view.findViewById(IdRes.progress);
		
		// The login, refresh and logo views are optional, and each one that exists is routed to
		// onClick.
		mLoginButton = (Button)view.findViewById(IdRes.loginButton);
		if (mLoginButton != null) {
			mLoginButton.setOnClickListener(this);
		}

		View refresh = view.findViewById(IdRes.refreshButton);
		if (refresh != null) {
			refresh.setOnClickListener(this);
		}

		View tbLogo = view.findViewById(IdRes.image);
		if (tbLogo != null) {
			tbLogo.setOnClickListener(this);
		}
		return view;
	}

	protected TweetAdapter createListAdapter() {
		return new TweetAdapter(getActivity(), LayoutRes.tweetListItem, mSingleTweet);
	}

	protected View getView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(LayoutRes.twitterFragment, container, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opens the details for the tapped row, by position, through TweetViewHelper.
		TweetViewHelper.showTweetDetails(position, mListView, getActivity());
	}

	@Override
	public void loadItems(WorkerType type, Bundle args) {
		// Writes the account name into the caller's bundle before the request is sent, then shows
		// the progress bar.
		args.putString("twitterName", mTwitterName);
		loadRequest(type, args);
		setLoading(true);
	}

	@Override
	public void onRequestFinishedSuccess(WorkerType type, Bundle result) {
		switch (type) {
		case GET_TWEETS:
		case GET_TWEETS_FOR_HASHTAG:
		case GET_TWEETS_LIST:
		case GET_MY_TWEETS:
			// A result with code 215 is treated as not logged in: the list is still given the
			// "result" list, the logged-out child 0 is shown, and the login button gets a
			// TwitterFragmentClickListener in place of onClick.
			if (result.containsKey("code") && result.getInt("code") == 215) {
				//request not success
				mListView.onRequestFinished(result.<TwitterUpdate>getParcelableArrayList("result"));
				// Results can arrive after the view is destroyed, so the views are touched only
				// while it exists.
				if (getView() != null) {
					((ViewSwitcher)findViewById(IdRes.viewSwitcher)).setDisplayedChild(0);
					findViewById(IdRes.loginButton).setOnClickListener(new TwitterFragmentClickListener(this));
				}
				mIsLogged = false;
				setLoading(false);
				return;
			}
			mIsLogged = true;
			// For example, if onRequestFinished returns true while the first visible row is 5,
			// mHasNewItems becomes true and setLoading(false) shows the new-items icon; at row 0
			// the icon stays hidden.
			if (mListView.onRequestFinished(result.<TwitterUpdate>getParcelableArrayList("result"))) {
				if (mListView.getFirstVisiblePosition() != 0) {
					mHasNewItems = true;
				}
			}
			setLoading(false);
			break;
		case TWITTER_FOLLOW:
			// mDialog is the progress dialog opened when the follow button is tapped.
			try {
				mDialog.dismiss();
			} catch (Exception e) {
				// the dialog may already be gone
			}
			if (mFollowButton != null) {
				mFollowButton.setVisibility(View.GONE);
			}
			if (getActivity() != null) {
				// The message is the followSuccess string with the account name added directly
				// after it.
				Toast.makeText(getActivity(), getString(StringRes.followSuccess) + mTwitterName, Toast.LENGTH_LONG).show();
			}
			break;
		case GET_TWITTER_RELATION:
			ArrayList<TwitterRelationship> response = result.getParcelableArrayList("result");
			// Only the first relationship is checked; the request in onViewCreated asks about a
			// single screen name.
			if (response != null && response.size() != 0) {
				TwitterRelationship relationship = response.get(0);
				// A null or empty connections list counts as not followed, so the follow button
				// appears when mAddFollowButton is set.
				boolean isFollowed = relationship.connections != null && 
									 relationship.connections.size() != 0 && 
									 relationship.connections.contains("following");
				if (!isFollowed && mAddFollowButton) {
					addFollowButton();
				}
			}
			break;
		default:
			break;
		}
	}

	protected void addFollowButton() {
		// The follow button is optional in the layout and is routed to onClick when found.
		mFollowButton = (Button)findViewById(IdRes.followButton);
		if (mFollowButton != null) {
			mFollowButton.setVisibility(View.VISIBLE);
			mFollowButton.setOnClickListener(this);
		}
	}

	@Override
	public void onRequestFinishedError(WorkerType type, Bundle result) {
		switch (type) {
		case TWITTER_FOLLOW:
			try {
				mDialog.dismiss();
			} catch (Exception e) {
				// the dialog may already be gone
			}
			if (getActivity() != null) {
				// Toast.makeText is given the string resource id, so the text comes from
				// resources.
				Toast.makeText(getActivity(), StringRes.followError, Toast.LENGTH_LONG).show();
			}
			break;
		case GET_TWEETS:
		case GET_TWEETS_FOR_HASHTAG:
		case GET_TWEETS_LIST:
		case GET_MY_TWEETS:
			// Passing null ends the list's pending load without adding items.
			mListView.onRequestFinished(null);
			setLoading(false);
			break;
		// A failed relation lookup is ignored, so no follow button is shown.
		case GET_TWITTER_RELATION:
			break;
		default:
			// Any other request type also ends the list's load and hides the progress bar.
			mListView.onRequestFinished(null);
			setLoading(false);
			break;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Kept for onUserConnected and onUserDisconnected, which switch the children later.
		mViewSwitch = (ViewSwitcher)view.findViewById(IdRes.viewSwitcher);
		
		// already logged in: show the tweets and check the follow relation
		if (TwitterUtils.isLoggedIn(PreferenceManager.getDefaultSharedPreferences(getActivity()))) {
			// Child 1 holds the tweet list.
			mViewSwitch.setDisplayedChild(1);
			mIsLogged = true;
			if (mAddFollowButton) {
				// The relation lookup runs only when the user is logged in and the follow button
				// is enabled, with a one-name "screenNames" list.
				WorkerType type = WorkerType.GET_TWITTER_RELATION;

				String mTwitterName = this.mTwitterName;
				Bundle bundle = new Bundle();
				ArrayList<String> scr = new ArrayList<String>();
				scr.add(mTwitterName);
				bundle.putStringArrayList("screenNames", scr);

				loadRequest(type, bundle);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The refresh broadcast is listened to only while resumed and logged in; onPause undoes
		// this.
		if (mIsLogged) {
			getActivity().registerReceiver(onRefreshClicked, new IntentFilter("com.galvimex.andcanal.RefreshClicked"));
			registeredReceiver = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (registeredReceiver) {
			getActivity().unregisterReceiver(onRefreshClicked);
			registeredReceiver = false;
		}
	}
  /**
   * Each receiver holds this fragment and is made when the fragment is constructed, before any
   * registration.
   */
  private BroadcastReceiver onRefreshClicked = new TwitterFragmentReloadReceiver(this);
  private BroadcastReceiver twitterUserConnected = new TwitterFragmentConnectedReceiver(this);
  private BroadcastReceiver twitterUserDisconnected = new TwitterFragmentDisconnectedReceiver(this);
  
	/**
	 * Starting a load shows the progress bar and hides the new-items icon; finishing a load hides
	 * the bar and shows the icon only when mHasNewItems is set.
	 */
	protected void setLoading(boolean isLoading) {
		if (isLoading) {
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
			if (mHasNewItems) {
				if (mNewItemsNotif != null) {
					mNewItemsNotif.setVisibility(View.VISIBLE);
				}
			}
		}
		mIsLoading = isLoading;
	}

	@Override
	public void onClick(View v) {
		// Logged out, these views open the login; logged in, they reload the list.
		if (v.getId() == IdRes.loginButton || v.getId() == IdRes.refreshButton || v.getId() == IdRes.image) {
			if (mIsLogged) refresh();
			else startActivity(new Intent(getActivity(), TwitterConnexionActivity.class));
		} else if (v.getId() == IdRes.followButton) {
			// A follow request uses the single "screenName" key, and the progress dialog is kept
			// in mDialog so the result handlers can dismiss it.
			WorkerType type = WorkerType.TWITTER_FOLLOW;

			String mTwitterName = this.mTwitterName;
			Bundle bundle = new Bundle();
			bundle.putString("screenName", mTwitterName);

			loadRequest(type, bundle);
			mDialog = TwitterUtils.showProgressDialog(getActivity());
		} else if (v.getId() == IdRes.title) {
			// Tapping the title scrolls the list back to the first row.
			mListView.smoothScrollToPosition(0);
		}
	}

	@Override
	public void onTopReached() {
		// Reaching the top counts as having seen the new items, so the icon and the flag are
		// cleared.
		if (mNewItemsNotif != null) {
			mNewItemsNotif.setVisibility(View.INVISIBLE);
		}
		mHasNewItems = false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The flag ensures the pair registered in onCreate is unregistered only once.
		if (registeredTwitterConnectedReceiver) {
			getActivity().unregisterReceiver(twitterUserConnected);
			getActivity().unregisterReceiver(twitterUserDisconnected);
			registeredTwitterConnectedReceiver = false;
		}
	}
	
	protected void onUserConnected() {
		// Registers the refresh receiver, shows the tweet list and resets it, then calls
		// finishLoading(true) on the adapter.
		mIsLogged = true;
		getActivity().registerReceiver(onRefreshClicked, new IntentFilter("com.galvimex.andcanal.RefreshClicked"));
		registeredReceiver = true;
		mViewSwitch.setDisplayedChild(1);
		mListView.reset();
		((TweetAdapter)mListView.getAdapter()).finishLoading(true);
	}
	
	protected void onUserDisconnected() {
		// Drops the refresh receiver only if it is registered, shows the logged-out child 0, and
		// resets the list in the same way as on connect.
		mIsLogged = false;
		if (registeredReceiver) {
			getActivity().unregisterReceiver(onRefreshClicked);
			registeredReceiver = false;
		}
		mViewSwitch.setDisplayedChild(0);
		mListView.reset();
		((TweetAdapter)mListView.getAdapter()).finishLoading(true);
	}
}
