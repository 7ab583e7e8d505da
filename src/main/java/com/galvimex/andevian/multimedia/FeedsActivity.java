/*
 * Base screen for paged feeds shown through a FeedAdapter; subclasses choose the worker type, the
 * adapter and the click action. onCreate requests page 1 and registers a two-minute auto-refresh.
 * Scrolling near the end calls loadMore, and pull-to-refresh asks for page 1 again. Each
 * successful result for the subclass's worker type is merged into mItems, skipping items already
 * held, and the whole list is pushed to the adapter. mRefreshLayout and mHasMore are shared with
 * the listener classes and gate further loading.
 */
package com.galvimex.andevian.multimedia;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.data.RequestBundles;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedsActivity<T extends Parcelable> extends NetcoDataActivityWithDrawer {
    private static final int LIMIT = 20;

    FeedAdapter<T> mAdapter;
    SwipeRefreshLayout mRefreshLayout;
    /**
     * False until a response without the autorefresh flag adds at least one new item.
     * FeedScrollListener loads more only while it is true.
     */
    boolean mHasMore;
    private RecyclerView mRecyclerView;

    private List<T> mItems = new ArrayList<T>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = createAdapter();
        mAdapter.setItemClickListener(new FeedActivityItemListener(this));
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.post(new FeedRefreshStarter(this));
        mRefreshLayout.setOnRefreshListener(new FeedRefreshListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setOnScrollListener(new FeedScrollListener(this, layoutManager));
        // Load the first page
        loadRequest(getWorkerType(), RequestBundles.createTweetsBundle(1, LIMIT));

        Bundle tweet = RequestBundles.createTweetsBundle(1, LIMIT);
        tweet.putBoolean("autorefresh", true);
        // 2 * 60 * 1000 is 120000 ms. The bundle carries the "autorefresh" flag so these results
        // go to the front of the list.
        addAutoRefresh(tweet, 2 * 60 * 1000, getWorkerType());
        initAdds();
    }

    public void initAdds() {
        ActivityUtils.setupAds(this);
    }

    @Override
    public int getLayoutResId() {

        return R.layout.activity_feeds;
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle data) {
        // Responses for other worker types are ignored, and the spinner is left as it was for
        // them.
        if (data != null && type == getWorkerType()) {
            mRefreshLayout.setRefreshing(false);
            ArrayList<Parcelable> res = data.getParcelableArrayList("result");
            if (res != null) {
                List<T> newItems = new ArrayList<T>();
                for (int i = 0; i < res.size(); ++i) {
                    // Uses contains, so duplicates are judged by the item type's equals.
                    if (!mItems.contains(res.get(i))) {
                        newItems.add((T) res.get(i));
                    }
                }
                // Auto-refresh results go to the front. Page results go to the end and decide
                // whether more pages exist.
                if (data.getBoolean("autorefresh")) {
                    mItems.addAll(0, newItems);
                } else {
                    mItems.addAll(newItems);
                    mHasMore = !newItems.isEmpty();
                }
            }
            mAdapter.setItems(mItems);
        }
    }

    public void loadMore() {
        invalidateRequest(getWorkerType());
        // The page number comes from how many items are held: 40 items with a limit of 20 give
        // page 3, and 45 items also give page 3.
        int page = mItems.size() / LIMIT + 1;
        loadRequest(getWorkerType(), RequestBundles.createTweetsBundle(page, LIMIT));
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle data) {
        // Any error stops the spinner, whatever its worker type.
        mRefreshLayout.setRefreshing(false);
    }

    protected abstract void onFeedClicked(View view, T feed);

    protected abstract WorkerType getWorkerType();

    protected abstract FeedAdapter<T> createAdapter();
}
