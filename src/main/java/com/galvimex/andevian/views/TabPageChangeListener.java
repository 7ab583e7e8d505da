/*
 * Keeps a sliding tab strip in step with a ViewPager. Scroll progress moves the strip's indicator
 * and scrolls the tab row. Page selection marks the matching tab view as selected. Every event is
 * passed on to the page change listener the layout holds, if there is one. The last scroll state
 * is kept, so selection repositions the strip only when the pager is idle.
 */
package com.galvimex.andevian.views;

import android.support.v4.view.ViewPager;
import android.view.View;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private int mScrollState;

    final SlidingTabLayout tabLayout;

    private TabPageChangeListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    TabPageChangeListener(SlidingTabLayout tabLayout, byte ignored) {
        this(tabLayout);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabStripChildCount = tabLayout.mTabStrip.getChildCount();
        // Ignores positions with no matching tab view, including the case of an empty strip.
        if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
            return;
        }

        tabLayout.mTabStrip.onViewPagerPageChanged(position, positionOffset);

        View selectedTitle = tabLayout.mTabStrip.getChildAt(position);
        // Scrolls the row by the same fraction of the current tab's width: an offset of 0.25 on a
        // 200 px tab gives 50 px.
        int extraOffset = (selectedTitle != null)
                ? (int) (positionOffset * selectedTitle.getWidth())
                : 0;
        tabLayout.scrollToTab(position, extraOffset);

        if (tabLayout.mViewPagerPageChangeListener != null) {
            tabLayout.mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        mScrollState = state;

        if (tabLayout.mViewPagerPageChangeListener != null) {
            tabLayout.mViewPagerPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // While the pager is dragging or settling, onPageScrolled already moves the strip, so only
        // a jump made while idle repositions it here.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            tabLayout.mTabStrip.onViewPagerPageChanged(position, 0f);
            tabLayout.scrollToTab(position, 0);
        }
        for (int i = 0; i < tabLayout.mTabStrip.getChildCount(); i++) {
            tabLayout.mTabStrip.getChildAt(i).setSelected(position == i);
        }
        if (tabLayout.mViewPagerPageChangeListener != null) {
            tabLayout.mViewPagerPageChangeListener.onPageSelected(position);
        }
    }
}
