/*
 * Handles the vertical page-change callbacks for a VerticalCarouselViewPager. Each selection
 * stamps lastPageChanged, which VerticalAutoScroller compares against 6000 to decide whether to
 * turn. Every event is passed on to the pager's mListener when one is set.
 */
package com.galvimex.utils.carousel;

import com.galvimex.utils.TimeUtils;
import com.galvimex.utils.VerticalPageChangeListener;

final class VerticalPageForwarder implements VerticalPageChangeListener {

    final VerticalCarouselViewPager verticalPager;

    VerticalPageForwarder(VerticalCarouselViewPager pager) {
        verticalPager = pager;
    }

    @Override
    public final void onPageSelected(final int position) {
        // The time is stamped before the outside listener runs, so the scroller measures from this
        // selection.
        verticalPager.lastPageChanged = TimeUtils.getCurrentTime();
        if (verticalPager.mListener != null) {
            verticalPager.mListener.onPageSelected(position);
        }
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (verticalPager.mListener != null) {
            verticalPager.mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        if (verticalPager.mListener != null) {
            verticalPager.mListener.onPageScrollStateChanged(state);
        }
    }

}
