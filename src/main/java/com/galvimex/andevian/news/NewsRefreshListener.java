/*
 * Lets a swipe-to-refresh on NewsActivity request news through onMoreNewsRequested, passing the
 * number of items its adapter currently holds.
 */
package com.galvimex.andevian.news;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

final class NewsRefreshListener implements OnRefreshListener {
    final NewsActivity activity;

    NewsRefreshListener(final NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.onMoreNewsRequested(activity.mAdapter.getItems().size());
    }
}
