/*
 * Shows the tweets of the account named by twitter_account_name in a RecyclerView, with
 * pull-to-refresh, scroll paging and a two-minute auto-refresh, and stores the signed-in Twitter
 * user's profile. Every tweet load goes through the base class's loadRequest as GET_TWEETS.
 * Requests flagged "autorefresh" put tweets not yet held at the top of mFeeds; other requests
 * append a page and set mHasMore. The helper classes in this package read the package-private
 * fields mRefreshLayout, mAdapter and mHasMore and call loadMore. A local broadcast receiver,
 * registered from onStart to onStop, handles connection, login-prompt and tweet-composed events,
 * and a VERIFY_TWITTER_CREDS result is written to a content provider.
 */
package com.galvimex.andevian.social;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.ActivityUtils;
import com.galvimex.andevian.views.ListDividerDecoration;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.model.TwitterUser;
import com.galvimex.twitternetcolib.db.TwitterDatabaseHelper;
import com.galvimex.twitternetcolib.db.TwitterUriFactory;
import com.galvimex.twitternetcolib.tweetactions.OAuthTokenStore;

import java.util.ArrayList;
import java.util.List;

public class TwitterActivity extends NetcoDataActivityWithDrawer {

    /**
     * Page size sent as "limit". A page holding at least this many tweets sets mHasMore to true.
     */
    static final int PAGE_LIMIT = 30;
    /**
     * Must equal the request code that TwitterBroadcastReceiver passes to startActivityForResult,
     * or onActivityResult ignores the login result.
     */
    private static final int REQUEST_CODE_TWITTER = 12321;

    SwipeRefreshLayout mRefreshLayout;
    TwitterFeedAdapter mAdapter;

    /**
     * Single source for the adapter: pages are appended, auto-refresh results are prepended, and
     * setUpdates receives this list after each tweet result.
     */
    private List<TwitterUpdate> mFeeds = new ArrayList<>();
    /**
     * Set from the size of the last page that was not an auto-refresh, and read by
     * TwitterScrollListener to decide whether to load further.
     */
    boolean mHasMore;

    private RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        // Posted so the spinner switches on after the layout is attached, showing that the first
        // load is running.
        mRefreshLayout.post(new ShowRefreshRunnable(this));
        mRefreshLayout.setOnRefreshListener(new TwitterRefreshListener(this));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new TwitterFeedAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The scroll listener calls loadMore when the list nears its end.
        mRecyclerView.setOnScrollListener(new TwitterScrollListener(this, layoutManager));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this));

        Bundle arguments = new Bundle();
        arguments.putString("twitterName", getString(R.string.twitter_account_name));
        arguments.putInt("limit", PAGE_LIMIT);

        // This first load is not flagged autorefresh, so its result is appended and sets mHasMore.
        loadRequest(WorkerType.GET_TWEETS, arguments);
        // Repeats the first request every 120000 ms, which is two minutes, flagged so that its
        // results go on top.
        Bundle refresh = new Bundle(arguments);
        // The flag is set on a copy, so the one-off first request above stays unflagged.
        refresh.putBoolean("autorefresh", true);
        addAutoRefresh(refresh, 120000L, WorkerType.GET_TWEETS);

        ActivityUtils.setupAds(this);
    }

    /**
     * Passes the id of the last tweet in mFeeds as max_id, for example 500 when the last held
     * tweet has id 500; with no tweets held, max_id is left out. The result is appended in
     * onRequestFinishedSuccess.
     */
    protected void loadMore() {
        Bundle arguments = new Bundle();
        arguments.putString("twitterName", getString(R.string.twitter_account_name));
        arguments.putInt("limit", PAGE_LIMIT);
        if (!mFeeds.isEmpty()) {
            arguments.putLong("max_id", mFeeds.get(mFeeds.size() - 1).id);
        }
        loadRequest(WorkerType.GET_TWEETS, arguments);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feeds;
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_social_twitter;
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.twitter;
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType requestType, Bundle response) {
        // A null response is ignored entirely, and the spinner stays as it was.
        if (response != null) {
            switch (requestType) {
                case GET_TWEETS:
                    mRefreshLayout.setRefreshing(false);
                    final List<TwitterUpdate> updates = response.getParcelableArrayList("result");

                    if (updates != null) {
                        // Only the key's presence is checked, not its boolean value.
                        if (response.containsKey("autorefresh")) {
                            List<TwitterUpdate> newItems = new ArrayList<TwitterUpdate>();
                            for (TwitterUpdate item : updates) {
                                // Deduplicates with mFeeds.contains, which relies on
                                // TwitterUpdate.equals. For example, with tweets 5 and 4 held and
                                // a result of 6, 5, 4, only 6 is kept.
                                if (!mFeeds.contains(item)) {
                                    newItems.add(item);
                                }
                            }
                            // Inserting the batch at index 0 keeps its own order above the older
                            // tweets.
                            mFeeds.addAll(0, newItems);
                        } else {
                            // Exactly 30 tweets sets mHasMore and 29 clears it; auto-refresh
                            // results never change it.
                            mHasMore = updates.size() >= PAGE_LIMIT;
                            mFeeds.addAll(updates);
                        }

                    }
                    // Also runs when the result is null, handing the adapter the unchanged list.
                    mAdapter.setUpdates(mFeeds);
                    break;
                case VERIFY_TWITTER_CREDS:
                    TwitterUser twitterUser = response.getParcelable("result");

                    if (twitterUser != null) {
                        // Token and secret come from OAuthTokenStore and are saved in the same row
                        // as the profile fields.
                        final String key = OAuthTokenStore.getOAuthToken(this);
                        final String secret = OAuthTokenStore.getOAuthTokenSecret(this);
                        final Uri uri = TwitterUriFactory.buildUri(this, "TwitterUser");
                        ContentValues cv = new ContentValues();
                        cv.put("location", twitterUser.location);
                        cv.put("default_profile", twitterUser.defaultProfile);
                        cv.put("statuses_count", twitterUser.statusesCount);
                        cv.put("profile_background_tile", twitterUser.profileBackgroundTile);
                        cv.put("lang", twitterUser.lang);
                        cv.put("profile_link_color", twitterUser.profileLinkColor);
                        cv.put("id", twitterUser.id);
                        cv.put("following", twitterUser.following);
                        cv.put("favourites_count", twitterUser.favouritesCount);
                        cv.put("protected", twitterUser.isProtected);
                        cv.put("profile_text_color", twitterUser.profileTextColor);
                        cv.put("contributors_enabled", twitterUser.contributorsEnabled);
                        cv.put("verified", twitterUser.verified);
                        cv.put("description", twitterUser.description);
                        cv.put("name", twitterUser.name);
                        cv.put("profile_sidebar_border_color", twitterUser.profileSidebarBorderColor);
                        cv.put("profile_background_color", twitterUser.profileBackgroundColor);
                        cv.put("created_at", twitterUser.createdAt);
                        cv.put("default_profile_image", twitterUser.defaultProfileImage);
                        cv.put("followers_count", twitterUser.followersCount);
                        cv.put("profile_image_url_https", twitterUser.profileImageUrlHttps);
                        cv.put("geo_enabled", twitterUser.geoEnabled);
                        cv.put("profile_background_image_url", twitterUser.profileBackgroundImageUrl);
                        cv.put("profile_background_image_url_https", twitterUser.profileBackgroundImageUrlHttps);
                        cv.put("follow_request_sent", twitterUser.followRequestSent);
                        cv.put("url", twitterUser.url);
                        cv.put("utc_offset", twitterUser.utcOffset);
                        cv.put("time_zone", twitterUser.timeZone);
                        cv.put("notifications", twitterUser.notifications);
                        cv.put("profile_use_background_image", twitterUser.profileUseBackgroundImage);
                        cv.put("friends_count", twitterUser.friendsCount);
                        cv.put("profile_sidebar_fill_color", twitterUser.profileSidebarFillColor);
                        cv.put("friends_count", twitterUser.friendsCount);
                        cv.put("profile_sidebar_fill_color", twitterUser.profileSidebarFillColor);
                        cv.put("screen_name", twitterUser.screenName);
                        cv.put("id_str", twitterUser.idStr);
                        cv.put("profile_image_url", twitterUser.profileImageUrl);
                        cv.put("show_all_inline_media", twitterUser.showAllInlineMedia);
                        cv.put("is_translator", twitterUser.isTranslator);
                        cv.put("listed_count", twitterUser.listedCount);
                        cv.put("TWITTERUSER_OAUTH_TOKEN", key);
                        cv.put("TWITTERUSER_OAUTH_TOKEN_SECRET", secret);

                        final String where = "id = '" + twitterUser.id + "'";
                        // Insert or update by id: a null cursor or no matching row leads to
                        // insert, otherwise the matching row is updated. The cursor is used only
                        // for its count and is closed afterwards.
                        final Cursor query = getContentResolver().query(uri, TwitterDatabaseHelper.TWITTER_USER_COLUMNS, where, null, null);
                        if (query == null || query.getCount() == 0) {
                            getContentResolver().insert(uri, cv);
                        } else {
                            getContentResolver().update(uri, cv, where, null);
                        }
                        if (query != null) {
                            query.close();
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Holds this activity so that received broadcasts can start requests and activities on it.
     */
    private BroadcastReceiver mTwitterBroadcastReceiver = new TwitterBroadcastReceiver(this);

    @Override
    public void onStart() {
        super.onStart();
        //register to receive updates regarding Twitter connection
        IntentFilter filter = new IntentFilter("com.galvimex.andcanal.TwitterUserConnected");
        filter.addAction("com.galvimex.andcorinthians.POSITIVE_BUTTON_CLICKED");
        filter.addAction("com.galvimex.andcan2015.TWEET_COMPOSED");
        // Registered in onStart and removed in onStop, so broadcasts sent while the activity is
        // stopped are not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(mTwitterBroadcastReceiver, filter);
    }

    @Override
    public void onStop() {
        //stop listening for Twitter connection updates
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTwitterBroadcastReceiver);
        super.onStop();
    }

    @Override
    public void onRequestFinishedError(WorkerType requestType, Bundle response) {
        // Clears the spinner for any failed request type, paging loads included.
        mRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TWITTER) {
            // Only result code 1 counts as a successful login. It then broadcasts the connected
            // action, which the receiver turns into a VERIFY_TWITTER_CREDS request, and rebuilds
            // the options menu.
            if (resultCode == 1) {
                sendConnectedBroadcast();
                supportInvalidateOptionsMenu();
            }
        }
    }

    private void sendConnectedBroadcast() {
        final Intent intent = new Intent("com.galvimex.andcanal.TwitterUserConnected");
        LocalBroadcastManager.getInstance(TwitterActivity.this).sendBroadcast(intent);
    }
}
