/*
 * Loads the next page when the user scrolls within ten rows of the end, unless the spinner is
 * already showing or mHasMore is false.
 */
package com.galvimex.andevian.multimedia;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class FeedScrollListener extends
        RecyclerView.OnScrollListener {
    final FeedsActivity activity;
    final LinearLayoutManager layoutManager;
    
    FeedScrollListener(FeedsActivity outer, LinearLayoutManager linearLayoutManager) {
        super();
        this.activity = outer;
        this.layoutManager = linearLayoutManager;
    }
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!activity.mRefreshLayout.isRefreshing() && activity.mHasMore) {
            // Counts adapter rows, not items. With 20 items there are 11 rows, so showing row 2
            // gives 12 > 11 and triggers a load.
            if (layoutManager.findLastVisibleItemPosition() + 10
                    > activity.mAdapter.getItemCount()) {
                // Setting refreshing first blocks further triggers until a response clears it.
                activity.mRefreshLayout.setRefreshing(true);
                activity.loadMore();
            }
        }
    }
}
