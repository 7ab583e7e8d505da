/*
 * Starts loading the next page of tweets when the list is scrolled near its end, as long as more
 * pages are expected.
 */
package com.galvimex.andevian.social;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;

final class TwitterScrollListener extends OnScrollListener {

    final TwitterActivity activity;
    final LinearLayoutManager layoutManager;

    TwitterScrollListener(TwitterActivity activity, LinearLayoutManager layoutManager) {
        super();
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The spinner doubles as an in-flight flag: while it shows, no further page is requested,
        // which stops repeated loads on each scroll event.
        if (!activity.mRefreshLayout.isRefreshing()) {
            if (activity.mHasMore) {
                final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Fires within ten rows of the end: with 30 items, last visible position 21 gives
                // 31 > 30 and loads, while position 20 does not.
                if (lastVisibleItem + 10 > activity.mAdapter.getItemCount()) {
                    activity.mRefreshLayout.setRefreshing(true);
                    activity.loadMore();
                }
            }
        }
    }

}
