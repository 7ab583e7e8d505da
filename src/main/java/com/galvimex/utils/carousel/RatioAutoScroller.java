/*
 * Turns a CarouselRatioViewPager one page per run, then reposts itself on the pager's handler. It
 * moves forward with a wrap to page 0, or, when isReverse is set, backward with a wrap to the last
 * page. Once lastPageChanged holds a selection, a turn happens only if at least mFrequency minus
 * 1000 has passed since then. The next run is then timed for the rest of the interval from that
 * selection. Before any selection it turns right away and waits a full interval.
 */
package com.galvimex.utils.carousel;

import com.galvimex.utils.TimeUtils;

final class RatioAutoScroller implements Runnable {

    final CarouselRatioViewPager ratioPager;

    RatioAutoScroller(final CarouselRatioViewPager pager) {
        ratioPager = pager;
    }

    @Override
    public final void run() {
        if (ratioPager.lastPageChanged != -1) {
            final long current = TimeUtils.getCurrentTime();
            final long last = current - ratioPager.lastPageChanged;

            // With 7000, a selection 6000 or more ago turns the page.
            if (last >= ratioPager.mFrequency - 1000) {
                if (ratioPager.isReverse) {
                    // Going backward from page 0 jumps to getCount() - 1, so with 4 pages page 0
                    // goes to page 3. With no adapter nothing is set.
                    if (ratioPager.getAdapter() != null && ratioPager.getCurrentItem() > 0) {
                        ratioPager.setCurrentItem(ratioPager.getCurrentItem() - 1, true);
                    } else if (ratioPager.getAdapter() != null) {
                        ratioPager.setCurrentItem(ratioPager.getAdapter().getCount() - 1, true);
                    }
                } else {
                    if (ratioPager.getAdapter() != null && ratioPager.getCurrentItem() < ratioPager.getAdapter().getCount() - 1) {
                        ratioPager.setCurrentItem(ratioPager.getCurrentItem() + 1, true);
                    } else {
                        ratioPager.setCurrentItem(0, true);
                    }
                }
            }
            if (ratioPager.isDynamic && !ratioPager.isPaused) {
                // Schedule the next run for the rest of the interval since the last page change
                if (last > 500) {
                    // With 7000 and last at 2500, the next run is posted in 4500. When last is 500
                    // or less, the full interval is used.
                    ratioPager.mHandler.postDelayed(ratioPager.viewPagerChanger, ratioPager.mFrequency - last);
                } else {
                    ratioPager.mHandler.postDelayed(ratioPager.viewPagerChanger, ratioPager.mFrequency);
                }
            }
        } else { // No page change recorded yet: advance and reschedule with the full frequency
            if (ratioPager.isReverse) {
                if (ratioPager.getAdapter() != null && ratioPager.getCurrentItem() > 0) {
                    ratioPager.setCurrentItem(ratioPager.getCurrentItem() - 1, true);
                } else if (ratioPager.getAdapter() != null) {
                    ratioPager.setCurrentItem(ratioPager.getAdapter().getCount() - 1, true);
                }
            } else {
                if (ratioPager.getAdapter() != null && ratioPager.getCurrentItem() < ratioPager.getAdapter().getCount() - 1) {
                    ratioPager.setCurrentItem(ratioPager.getCurrentItem() + 1, true);
                } else {
                    ratioPager.setCurrentItem(0, true);
                }
            }
            // This branch reposts without checking isDynamic or isPaused.
            ratioPager.mHandler.postDelayed(ratioPager.viewPagerChanger, ratioPager.mFrequency);
        }
    }

}
