/*
 * Pull-to-refresh listener for the ranking screen that reloads the data by calling updateData on
 * the activity it holds.
 */
package com.galvimex.andevian.ranking;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

final class RankingRefreshListener implements OnRefreshListener {

    final RankingActivity activity;

    RankingRefreshListener(RankingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.updateData();
    }

}
