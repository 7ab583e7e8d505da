/*
 * Pull-to-refresh handler that invalidates the GET_TWEETS request and asks for the first page
 * again, flagged as autorefresh. Only tweets not yet held are then prepended, and mHasMore is left
 * unchanged.
 */
package com.galvimex.andevian.social;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import com.galvimex.andevian.R;
import com.galvimex.andevian.data.WorkerType;

final class TwitterRefreshListener implements OnRefreshListener {

    final TwitterActivity activity;

    TwitterRefreshListener(TwitterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        final Bundle arguments = new Bundle();
        arguments.putString("twitterName", activity.getString(R.string.twitter_account_name));
        arguments.putInt("limit", TwitterActivity.PAGE_LIMIT);
        arguments.putBoolean("autorefresh", true);
        activity.invalidateRequest(WorkerType.GET_TWEETS);
        activity.loadRequest(WorkerType.GET_TWEETS, arguments);
    }

}
