/*
 * Turns a VerticalCarouselViewPager to its next page once 6000 or more has passed since the last
 * stamped selection. It wraps to page 0 at the end or when there is no adapter. It then reposts
 * itself for the rest of the fixed CARROUSEL_FREQUENCY while the pager is dynamic and not paused.
 */
package com.galvimex.utils.carousel;

import com.galvimex.utils.TimeUtils;

final class VerticalAutoScroller implements Runnable {

    final VerticalCarouselViewPager verticalPager;

    VerticalAutoScroller(final VerticalCarouselViewPager pager) {
        verticalPager = pager;
    }

    @Override
    public final void run() {
        final long current = TimeUtils.getCurrentTime();
        final long last = current - verticalPager.lastPageChanged;
        if (last >= 6000) {
            if (verticalPager.getAdapter() != null && verticalPager.getCurrentItem() < verticalPager.getAdapter().getCount() - 1) {
                verticalPager.setCurrentItem(verticalPager.getCurrentItem() + 1, true);
            } else {
                verticalPager.setCurrentItem(0, true);
            }
        }

        if (verticalPager.isDynamic && !verticalPager.isPaused) {
            if (last > 500) {
                // A selection 6200 ago turns the page and schedules the next run in 800.
                verticalPager.mHandler.postDelayed(verticalPager.viewPagerChanger, VerticalCarouselViewPager.CARROUSEL_FREQUENCY - last);
            } else {
                verticalPager.mHandler.postDelayed(verticalPager.viewPagerChanger, VerticalCarouselViewPager.CARROUSEL_FREQUENCY);
            }
        }
    }

}
