/*
 * Listens to the CarouselViewPager it is given and records when each page is selected, so the
 * auto-scroller can time its turns from that moment. It pauses the scrolling while a drag or
 * settle is under way. Every event is passed on to the pager's external listener when one is set.
 */
package com.galvimex.utils.carousel;

import android.support.v4.view.ViewPager;

import com.galvimex.utils.TimeUtils;

final class CarouselPageForwarder implements ViewPager.OnPageChangeListener {

    final CarouselViewPager carouselPager;

    CarouselPageForwarder(CarouselViewPager pager) {
        carouselPager = pager;
    }

    @Override
    public final void onPageSelected(final int position) {
        // The time is stamped before the external listener runs, so any scroller run from then on
        // measures from this selection.
        carouselPager.lastPageChanged = TimeUtils.getCurrentTime();
        if (carouselPager.mExternalListener != null) {
            carouselPager.mExternalListener.onPageSelected(position);
        }
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (carouselPager.mExternalListener != null) {
            carouselPager.mExternalListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
        // Any non-idle state, such as dragging or settling, cancels the pending turn. Going back
        // to idle posts a full interval, but only when the pager was paused, because
        // setPaused(false) posts only in that case.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            carouselPager.setPaused(false);
        } else {
            carouselPager.setPaused(true);
        }
        if (carouselPager.mExternalListener != null) {
            carouselPager.mExternalListener.onPageScrollStateChanged(state);
        }
    }

}
