/*
 * Turns on the refresh spinner. It is posted from onCreate, so it runs after the current work on
 * the UI thread.
 */
package com.galvimex.andevian.multimedia;

final class FeedRefreshStarter implements Runnable {
    final FeedsActivity activity;
    
    FeedRefreshStarter(FeedsActivity outer) {
        super();
        this.activity = outer;
    }
    @Override
    public final void run() {
        activity.mRefreshLayout.setRefreshing(true);
    }
}
