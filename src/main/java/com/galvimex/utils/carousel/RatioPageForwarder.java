/*
 * Stamps lastPageChanged on the CarouselRatioViewPager each time a page is selected, and
 * RatioAutoScroller reads that value to time its turns. Every page event is forwarded to the
 * pager's external listener when one is set.
 */
package com.galvimex.utils.carousel;

import android.support.v4.view.ViewPager;

import com.galvimex.utils.TimeUtils;

final class RatioPageForwarder implements ViewPager.OnPageChangeListener {

    final CarouselRatioViewPager ratioPager;

    RatioPageForwarder(CarouselRatioViewPager pager) {
        ratioPager = pager;
    }

    @Override
    public final void onPageSelected(final int position) {
        ratioPager.lastPageChanged = TimeUtils.getCurrentTime();
        if (ratioPager.mExternalListener != null) {
            ratioPager.mExternalListener.onPageSelected(position);
        }
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (ratioPager.mExternalListener != null) {
            ratioPager.mExternalListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // Scroll state changes do not pause this pager; CarouselRatioViewPager pauses on touch
        // instead.
        if (ratioPager.mExternalListener != null) {
            ratioPager.mExternalListener.onPageScrollStateChanged(state);
        }
    }

}
