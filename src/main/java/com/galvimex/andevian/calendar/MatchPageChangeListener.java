/*
 * Watches the detail pager and broadcasts the scroll offset when a swipe begins or the pager
 * settles; the page scroll and selection callbacks are left empty.
 */
package com.galvimex.andevian.calendar;

import android.support.v4.view.ViewPager;

final class MatchPageChangeListener implements ViewPager.OnPageChangeListener {
    final MatchDetailsActivity activity;

    MatchPageChangeListener(MatchDetailsActivity matchDetailsActivity) {
        activity = matchDetailsActivity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The idle state sends nothing, so one swipe can broadcast twice: once when dragging
        // starts and once when the pager settles.
        if (state == ViewPager.SCROLL_STATE_DRAGGING
                || state == ViewPager.SCROLL_STATE_SETTLING)
            activity.syncListPositions(activity.mPager.getCurrentItem());
    }
}
