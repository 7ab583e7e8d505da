/*
 * Shows the home news in a vertical RecyclerView and fetches pages of 50 articles with
 * GET_HOME_NEWS. The adapter, through OnMoreNewsListener, and the swipe-to-refresh listener both
 * call onMoreNewsRequested, which turns the current item count into a page number. Each successful
 * response replaces the adapter's items and stops the refresh spinner; an error only stops the
 * spinner. Tapping an article opens NewsDetailsActivity with the whole current list.
 */
package com.galvimex.andevian.news;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.adapters.NewsRecyclerAdapter;
import com.galvimex.andevian.adapters.OnMoreNewsListener;
import com.galvimex.andevian.bo.News;
import com.galvimex.andevian.data.RequestBundles;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.recycler.ItemClickListener;

import java.util.ArrayList;

public class NewsActivity extends NetcoDataActivityWithDrawer implements OnMoreNewsListener,
        ItemClickListener {
    private static final String GA_PAGENAME = "actualités";

    /*--------------------FIELDS---------------------*/
    private AdView mbanner;

    private RecyclerView mRecyclerView;

    private final int limit = 50;

    private LinearLayoutManager mLayoutManager;

    /**
     * Package-private so that NewsRefreshListener can read the current item count.
     */
    NewsRecyclerAdapter mAdapter;

    private SwipeRefreshLayout refreshLayout;

    /*--------------------ACTIVITY------------------*/
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAdapter = new NewsRecyclerAdapter(this, this);
        // Taps on rows come back to onItemClick below.
        mAdapter.setOnItemClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new NewsRefreshListener(this));
    }

    /*--------------------REQUEST METHODS------------------*/
    @Override
    public void onRequestFinishedSuccess(final WorkerType workerType, final Bundle data) {
        switch (workerType) {
            case GET_HOME_NEWS:
                final ArrayList<News> result = data.getParcelableArrayList("result");
                // Clearing before adding means the adapter holds only the latest response, not an
                // accumulation of pages.
                mAdapter.clearItems();
                refreshLayout.setRefreshing(false);
                mAdapter.addItems(result);
                break;
        }
    }

    @Override
    public void onRequestFinishedError(final WorkerType workerType, final Bundle data) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean hasBottomBar() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_news;
    }

    @Override
    public String getGoogleAnalyticsPageName() {
        return GA_PAGENAME;
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_news;
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.actualites;
    }

    @Override
    public void onMoreNewsRequested(final int totalItemsCount) {
        // Integer division maps the count to the page after it: 0 items gives page 1, 50 gives
        // page 2, and 75 also gives page 2.
        final int nextPage = (totalItemsCount / limit) + 1;
        final Bundle bundle = RequestBundles.createPageBundle(nextPage, limit);
        loadRequest(WorkerType.GET_HOME_NEWS, bundle);
    }

    @Override
    public void onItemClick(final View view, final int position) {
        // Guards the empty case so that no intent is built from an empty list.
        if (!mAdapter.getItems().isEmpty()) {
            startActivity(NewsDetailsActivity
                            .getIntent(this, mAdapter.getItems(), position, mAdapter.getItems().size()));
        }
    }
}
