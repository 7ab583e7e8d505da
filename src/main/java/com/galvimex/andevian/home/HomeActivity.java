/*
 * Home screen that registers for push messages, starts two data requests and wires a vertical
 * RecyclerView to a HomeNewsAdapter when it is created. Results come back through
 * onRequestFinishedSuccess, which routes each worker type to the matching adapter method. The
 * adapter calls back into onMoreNewsRequested to page in news and into onItemClick to open
 * details. An interstitial ad is requested at the end of setup, and HomeAdListener shows it once
 * loaded.
 */
package com.galvimex.andevian.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.adapters.HomeNewsAdapter;
import com.galvimex.andevian.adapters.OnMoreNewsListener;
import com.galvimex.andevian.data.RequestBundles;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.ActivityUtils;
import com.galvimex.andevian.news.NewsDetailsActivity;
import com.galvimex.andevian.recycler.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends NetcoDataActivityWithDrawer implements OnMoreNewsListener,
        ItemClickListener {

    /**
     * Page size for every news request and the cap on the pager news list.
     */
    private static final int NEWS_LIMIT = 5;

    private RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;

    private HomeNewsAdapter mHomeAdapter;

    /**
     * Package-private so that HomeAdListener can call show on it once the ad has loaded.
     */
    InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.galvimex.andpush.PushRegistration.register(this, "YOUR_GCM_SENDER_ID");
        updateData();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mHomeAdapter = new HomeNewsAdapter(this, this);
        mHomeAdapter.setOnItemClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mHomeAdapter);
        initializeAds();
    }

    private void initializeAds() {
        // Prepare the interstitial ad, shown as soon as it is loaded
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.home_activity_interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new HomeAdListener(this));

        ActivityUtils.setupAds(this);

        // Request the first interstitial ad
        requestNewInterstitial();

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_home_activity;
    }

    private void updateData() {
        // Asks for page 1 of the pager news with NEWS_LIMIT items; the previous/next match request
        // takes no parameters.
        loadRequest(WorkerType.GET_HOME_PAGER_NEWS, RequestBundles.createPageBundle(1, NEWS_LIMIT));
        loadRequest(WorkerType.GET_PREV_NEXT_MATCH, null);
    }

    @Override
    public void onMoreNewsRequested(int page) {
        // Treats the incoming value as an item offset and turns it into a 1-based page of
        // NEWS_LIMIT items. With NEWS_LIMIT 5, offsets 0 to 4 give page 1, and an offset of 10
        // gives 10/5+1 = page 3.
        int newsPage = page / NEWS_LIMIT + 1;
        Bundle bundle = RequestBundles.createPageBundle(newsPage, NEWS_LIMIT);
        loadRequest(WorkerType.GET_HOME_NEWS, bundle);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle data) {
        switch (workerType) {

            case GET_HOME_PAGER_NEWS: {
                List result = data.getParcelableArrayList("result");
                // Trims the pager list to NEWS_LIMIT items, so a result of 8 keeps items 0 to 4; a
                // null result reaches the adapter unchanged.
                if (result != null && result.size() > NEWS_LIMIT) {
                    result = result.subList(0, NEWS_LIMIT);
                }
                mHomeAdapter.setNewsList(result);
                break;
            }
            case GET_HOME_NEWS: {
                ArrayList result = data.getParcelableArrayList("result");
                // Replaces rather than appends: the adapter is cleared before the newly fetched
                // page is added.
                mHomeAdapter.clearItems();
                mHomeAdapter.addItems(result);
                break;
            }
            case GET_PREV_NEXT_MATCH: {
                ArrayList result = data.getParcelableArrayList("result");
                mHomeAdapter.setMatches(result);
                break;
            }
        }
    }

    /**
     * Errors for any worker type are ignored, so a failed request leaves the adapter as it was.
     */
    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle data) {
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_home;
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.home;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions 0 and 1 never open details, and later positions are shifted down by 2 before
        // reaching NewsDetailsActivity, so position 2 opens the first news item. Nothing opens
        // while the adapter's item list is empty.
        if (!mHomeAdapter.getItems().isEmpty() && position >= 2) {
            startActivity(NewsDetailsActivity.getIntent(this, mHomeAdapter.getItems(),
                    position - 2, NEWS_LIMIT));
        }
    }
}
