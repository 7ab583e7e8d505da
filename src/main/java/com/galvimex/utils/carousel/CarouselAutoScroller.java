/*
 * Advances a CarouselViewPager one page on each run, wrapping to the first page, and reposts
 * itself on the pager's handler so the pages keep turning. It reads the pager's lastPageChanged,
 * which CarouselPageForwarder stamps on each selection. A turn is skipped if it would come too
 * soon after a selection, and the next run is timed from that selection rather than from now.
 */
package com.galvimex.utils.carousel;

import com.galvimex.utils.TimeUtils;

final class CarouselAutoScroller implements Runnable {

    final CarouselViewPager carouselPager;

    CarouselAutoScroller(final CarouselViewPager pager) {
        carouselPager = pager;
    }

    @Override
    public final void run() {
        if (carouselPager.lastPageChanged != -1) {
            final long current = TimeUtils.getCurrentTime();
            final long last = current - carouselPager.lastPageChanged;

            // A turn happens once at least mFrequency minus one second has passed. With 7000, a
            // selection 6500 ago turns the page and one 3000 ago does not.
            if (last >= carouselPager.mFrequency - 1000) {
                if (carouselPager.getAdapter() != null && carouselPager.getCurrentItem() < carouselPager.getAdapter().getCount() - 1) {
                    carouselPager.setCurrentItem(carouselPager.getCurrentItem() + 1, true);
                } else {
                    carouselPager.setCurrentItem(0, true);
                }
            }
            if (carouselPager.isDynamic && !carouselPager.isPaused) {
                // Schedule the next run for the rest of the interval since the last page change
                if (last > 500) {
                    // With 7000 and last at 3000, the next run is posted in 4000, so it lands
                    // seven seconds after the selection.
                    carouselPager.mHandler.postDelayed(carouselPager.viewPagerChanger, carouselPager.mFrequency - last);
                } else {
                    carouselPager.mHandler.postDelayed(carouselPager.viewPagerChanger, carouselPager.mFrequency);
                }
            }
        } else { // No page change recorded yet: advance and reschedule with the full frequency
            // At the last page, or with no adapter, the else branch goes back to page 0.
            if (carouselPager.getAdapter() != null && carouselPager.getCurrentItem() < carouselPager.getAdapter().getCount() - 1) {
                carouselPager.setCurrentItem(carouselPager.getCurrentItem() + 1, true);
            } else {
                carouselPager.setCurrentItem(0, true);
            }

            // Unlike the branch above, this one reposts without checking isDynamic or isPaused.
            carouselPager.mHandler.postDelayed(carouselPager.viewPagerChanger, carouselPager.mFrequency);
        }
    }

}
