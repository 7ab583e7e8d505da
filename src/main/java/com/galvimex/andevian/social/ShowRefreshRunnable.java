/*
 * Turns on the Twitter screen's refresh spinner. It is posted to the layout so that it runs after
 * the view is attached.
 */
package com.galvimex.andevian.social;

final class ShowRefreshRunnable implements Runnable {

    final TwitterActivity activity;

    ShowRefreshRunnable(TwitterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mRefreshLayout.setRefreshing(true);
    }

}
