/*
 * Finds the clicked tab view's index in the tab strip by identity, notifies the tab click
 * listener, then switches the ViewPager to that page; clicks on views not in the strip do nothing.
 */
package com.galvimex.andevian.views;

import android.view.View;

final class TabViewClickListener implements View.OnClickListener {
    final SlidingTabLayout tabLayout;

    private TabViewClickListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    TabViewClickListener(SlidingTabLayout tabLayout, byte ignored) {
        this(tabLayout);
    }

    @Override
    public final void onClick(View v) {
        for (int i = 0; i < tabLayout.mTabStrip.getChildCount(); i++) {
            if (v == tabLayout.mTabStrip.getChildAt(i)) {
                if (tabLayout.mOnTabClickListener != null) {
                    tabLayout.mOnTabClickListener.onTabClick();
                }
                tabLayout.mViewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
