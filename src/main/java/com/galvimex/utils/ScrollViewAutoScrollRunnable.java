package com.galvimex.utils;

import android.view.View;

/**
 * Scrolls a {@link VerticalScrollViewAutoScrolling} one pixel a step, and turns back, after a
 * pause, at each end; it stops when the view is hidden or after ten minutes.
 */
final class ScrollViewAutoScrollRunnable implements Runnable {

    private static final long STEP_MILLIS = 32L;
    private static final long PAUSE_MILLIS = 3000L;
    private static final long MAX_MILLIS = 600000L;

    final VerticalScrollViewAutoScrolling scrollView;

    ScrollViewAutoScrollRunnable(VerticalScrollViewAutoScrolling scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        // Drops pending copies of this runnable so only one chain runs.
        scrollView.mHandler.removeCallbacks(this);
        if (scrollView.getVisibility() != View.VISIBLE
                || scrollView.getNow() - scrollView.mTimeStart > MAX_MILLIS) {
            return;
        }
        if (scrollView.mOldScrollY == scrollView.getScrollY()) {
            // The last step did not move: an end is reached.
            scrollView.mOldScrollY = -1;
            scrollView.direction = -scrollView.direction;
            scrollView.mHandler.postDelayed(this, PAUSE_MILLIS);
        } else {
            scrollView.mOldScrollY = scrollView.getScrollY();
            // direction is the step in pixels; its sign gives the way.
            scrollView.scrollBy(0, scrollView.direction);
            // One step every 32 ms, about 31 px a second.
            scrollView.mHandler.postDelayed(this, STEP_MILLIS);
        }
    }
}
