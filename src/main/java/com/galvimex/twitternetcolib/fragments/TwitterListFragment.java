/*
 * Shows the tweets of one Twitter list, identified by the slug and owner name in the fragment
 * arguments. Connect and disconnect receivers are registered on the activity in onCreate and
 * removed in onDestroy. The refresh receiver is registered only while the fragment is resumed and
 * signed in. Tweets survive view recreation through mUpdates and process recreation through the
 * saved-state bundle, and onCreateView puts them into a new adapter. A load starts in loadItems
 * and ends in onRequestFinishedSuccess or onRequestFinishedError, which drive the progress bar and
 * new-items marker through setLoading.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.TopReachedListener;
import com.galvimex.twitternetcolib.TwitterConnexionActivity;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.abstracts.ItemLoader;
import com.galvimex.twitternetcolib.abstracts.TwitterDataFragment;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.listview.ListTwitterListView;
import com.galvimex.twitternetcolib.listview.TweetAdapter;
import com.galvimex.twitternetcolib.tweetactions.TweetViewHelper;

import java.util.ArrayList;

/**
 * A {@link Fragment} that displays a list of {@link TwitterUpdate}
 *
 */
public class TwitterListFragment extends TwitterDataFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, TopReachedListener, ItemLoader {

    public static final String TWITTER_TITLE = "TWITTER_TITLE";
    public static final String TWITTER_LIST_SLUG = "TWITTER_LIST_SLUG";
    public static final String TWITTER_LIST_OWNER_NAME = "TWITTER_LIST_OWNER_NAME";
    public static final String TWITTER_SET_MARGINS = "TWITTER_SET_MARGINS";
    /**
     * Bundle key under which onSaveInstanceState stores the adapter's tweets and onCreateView
     * reads them back.
     */
    private static final String TWITTER_UPDATES = "TWITTER_UPDATES";

    /**
     * Written only by setLoading. It is true from loadItems until a request finishes with success
     * or error.
     */
    boolean mIsLoading = false;
    protected ListTwitterListView mListView;
    private Button mLoginButton;
    /**
     * Set in onViewCreated when the stored preferences show a logged-in user. onResume registers
     * the refresh receiver only while this is true.
     */
    boolean mIsLogged;

    private ProgressBar mProgress;

    /**
     * Set when a load finishes while the list is scrolled away from its first row. It makes
     * setLoading(false) show the marker and is cleared by onTopReached.
     */
    private boolean mHasNewItems = false;
    /**
     * Items copied from the adapter in onDestroyView. If the view is recreated without a saved
     * state, they refill the new adapter.
     */
    private ArrayList<TwitterUpdate> mUpdates;

    private ImageView mNewItemsNotif;

    protected String mTitle;
    protected TextView mTitleView;
    private String mTwitterListSlug;
    private String mTwitterListOwnerName;
    /**
     * Read from TWITTER_SET_MARGINS. When false, setMargins zeroes the margins of the switcher and
     * the list container.
     */
    protected boolean mSetMargins = false;

    /**
     * Lets onDestroy unregister the connect and disconnect pair only if onCreate registered it,
     * and only once.
     */
    private boolean registeredTwitterConnectedReceiver = false;
    /**
     * Lets onPause unregister onRefreshClicked only when it is actually registered. Unregistering
     * a receiver that is not registered would throw.
     */
    boolean registeredReceiver = false;

    ViewSwitcher mViewSwitch;

    /**
     * Receivers built around this fragment. onRefreshClicked is bound to the RefreshClicked
     * action; the other two are bound to the user connected and disconnected actions.
     */
    BroadcastReceiver onRefreshClicked = new TwitterListReloadReceiver(this);
    private BroadcastReceiver twitterUserConnected = new TwitterListLoginReceiver(this);
    private BroadcastReceiver twitterUserDisconnected = new TwitterListLogoutReceiver(this);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps the tweets in the fragment instance, which outlives its view, so the next
        // onCreateView can refill a fresh adapter.
        mUpdates = ((TweetAdapter) mListView.getAdapter()).getItems();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // State can be saved while no view exists. In that case nothing is stored and onCreateView
        // falls back to mUpdates.
        if(mListView != null && mListView.getAdapter() != null) {
            outState.putParcelableArrayList(TWITTER_UPDATES, ((TweetAdapter) mListView.getAdapter()).getItems());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            mTitle = getArguments().getString(TWITTER_TITLE);
            mTwitterListSlug = getArguments().getString(TWITTER_LIST_SLUG);
            mTwitterListOwnerName = getArguments().getString(TWITTER_LIST_OWNER_NAME);
            mSetMargins = getArguments().getBoolean(TWITTER_SET_MARGINS);
        }

        // Registered on the activity rather than the view, so login changes are still heard after
        // onDestroyView and until onDestroy.
        registerAppReceiver(twitterUserConnected, "com.galvimex.andcanal.TwitterUserConnected");
        registerAppReceiver(twitterUserDisconnected, "com.galvimex.andcanal.TwitterUserDisconnected");
        registeredTwitterConnectedReceiver = true;
    }

    private void registerAppReceiver(BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        // The three-argument overload exists from API 33. RECEIVER_NOT_EXPORTED stops other apps
        // from sending these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    protected void setMargins(View view) {
        // Margins are reset only when the argument was false and the params are RelativeLayout
        // ones. For example, TWITTER_SET_MARGINS=true keeps the layout's own margins.
        if(!mSetMargins
                && view != null
                && mViewSwitch.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) mViewSwitch.getLayoutParams()).setMargins(0, 0, 0,
                    0);
            View v = view.findViewById(IdRes.list_container);
            if (v != null
                    && v.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) v.getLayoutParams()).setMargins(0, 0, 0,
                        0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Subclasses may supply another layout through getView. That layout must still contain
        // IdRes.list, because it is used below without a null check.
        View rootView = getView(inflater, container);
        mListView = (ListTwitterListView) rootView.findViewById(IdRes.list);

        mViewSwitch = (ViewSwitcher) rootView.findViewById(IdRes.viewSwitcher);
        setMargins(rootView);

        mLoginButton = (Button) rootView.findViewById(IdRes.login_button);
        // The login button, title and new-items marker are optional in the layout, so each is
        // checked for null.
        if(mLoginButton != null) {
            mLoginButton.setOnClickListener(this);
        }

        mTitleView = (TextView) rootView.findViewById(IdRes.title);

        mNewItemsNotif = (ImageView) rootView.findViewById(IdRes.new_items_notif);

        if(mTitleView != null) {
            mTitleView.setText(mTitle);
            mTitleView.setOnClickListener(this);
        }

        mListView.setOnItemClickListener(this);
        mListView.setOnTopReachedListener(this);

        // Subclasses choose the adapter by overriding getTwitterListAdapter. The adapter is filled
        // before initListView, so the list starts with the restored tweets.
        TweetAdapter adapter = getTwitterListAdapter();

        // A saved bundle takes precedence over mUpdates. The bundle covers process recreation;
        // mUpdates covers a view rebuilt within the same instance.
        if(savedInstanceState != null) {
            adapter.addAll(savedInstanceState.<TwitterUpdate>getParcelableArrayList(TWITTER_UPDATES));
        } else if(mUpdates != null) {
            adapter.addAll(mUpdates);
        }
        mListView.initListView(adapter, this, this);

        mProgress = (ProgressBar) rootView.findViewById(IdRes.progress);

        return rootView;
    }

    protected View getView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutRes.twitterListFragment, container, false);
    }

    protected TweetAdapter getTwitterListAdapter() {
        return new TweetAdapter(getActivity(), LayoutRes.tweetListItem);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TweetViewHelper.showTweetDetails(position, mListView, getActivity());
    }

    /**
     * Load the content of the list
     */
    @Override
    public void loadItems(WorkerType workerType, Bundle args) {
        // The slug and owner identify the list. Both are null when the fragment was created
        // without arguments.
        args.putString("LIST_SLUG", mTwitterListSlug);
        args.putString("LIST_OWNER_SCREEN_NAME", mTwitterListOwnerName);

            // Unlike the hashtag variant, the caller's worker type is passed through unchanged.
            loadRequest(workerType, args);
        setLoading(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When not logged in, the switcher stays on its first child and mIsLogged keeps its
        // current value.
        boolean logged = TwitterUtils.isLoggedIn(PreferenceManager
                .getDefaultSharedPreferences(getActivity()));
        if (logged) {
            mViewSwitch.setDisplayedChild(1);
            mIsLogged = true;
        }
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle args) {
        ArrayList<TwitterUpdate> arrayList = args
                .getParcelableArrayList("result");
        // The list view reports whether a reload added these results on top of the list.
        boolean wasAdapterEmpty = mListView.onRequestFinished(arrayList);

        ((TweetAdapter) mListView.getAdapter()).notifyDataSetChanged();

        // Flags new items only when the list view reports results added on top and the user is
        // scrolled down. For example, with first visible position 12 the marker shows; at 0 the
        // new tweets are already in view.
        if (wasAdapterEmpty) {
            if (mListView.getFirstVisiblePosition() != 0) {
                mHasNewItems = true;
            }

        }
        // Called after mHasNewItems is set, so the marker becomes visible in this same pass.
        setLoading(false);
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle args) {
        // The list view is told the request ended with a null result, and the progress bar is then
        // hidden.
        mListView.onRequestFinished(null);
        setLoading(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only when signed in and not already registered, so repeated resumes never add
        // the receiver twice.
        if (mIsLogged && !registeredReceiver) {
            registerAppReceiver(onRefreshClicked, "com.galvimex.andcanal.RefreshClicked");
            registeredReceiver = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (registeredReceiver) {
            // Paired with onResume, so refresh broadcasts are not handled while the fragment is
            // paused.
            getActivity().unregisterReceiver(onRefreshClicked);
            registeredReceiver = false;
        }

    }

    private void setLoading(boolean isLoading) {
        // Starting a load shows the progress bar and hides the marker. Finishing hides the bar and
        // shows the marker only when mHasNewItems is set.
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
    public void onTopReached() {
        if (mNewItemsNotif != null) {
            mNewItemsNotif.setVisibility(View.INVISIBLE);
        }
        // Reaching the top counts as having seen the new tweets, so the flag is cleared as well as
        // the marker.
        mHasNewItems = false;
    }

    @Override
    public void onClick(View v) {
        // The title's click listener set in onCreateView lands here and scrolls the list back to
        // its first row.
        if (v.getId() == IdRes.login_button) {
            startActivity(new Intent(getActivity(), TwitterConnexionActivity.class));
        } else if (v.getId() == IdRes.title) {
            mListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.registeredTwitterConnectedReceiver) {
            getActivity().unregisterReceiver(twitterUserConnected);
            getActivity().unregisterReceiver(twitterUserDisconnected);
            this.registeredTwitterConnectedReceiver = false;
        }
    }

}
