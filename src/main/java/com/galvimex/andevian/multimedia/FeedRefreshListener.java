/*
 * Handles pull-to-refresh. It drops any pending request of the activity's worker type and asks
 * again for page 1 of 20 items, flagged "autorefresh" so the results are put at the front of the
 * list rather than appended.
 */
package com.galvimex.andevian.multimedia;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import com.galvimex.andevian.data.RequestBundles;

final class FeedRefreshListener implements
        OnRefreshListener {
    final FeedsActivity activity;
    
    FeedRefreshListener(FeedsActivity outer) {
        super();
        this.activity = outer;
    }
    @Override
    public final void onRefresh() {
        activity.invalidateRequest(activity.getWorkerType());
        Bundle tweet = RequestBundles.createTweetsBundle(1, 20);
        tweet.putBoolean("autorefresh", true);
        activity.loadRequest(
                activity.getWorkerType(), tweet);
        
    }
}
