/*
 * Builds one TextView tab per page of a ViewPager's adapter inside a SlidingTabStrip, and scrolls
 * horizontally to keep a given tab in view. setViewPager clears the strip, registers a
 * TabPageChangeListener on the pager and rebuilds the tabs from the adapter's titles. All tabs
 * share one TabViewClickListener. mViewPager, the listener fields and mTabStrip are
 * package-visible so those helper classes can reach them. Text colour set before setViewPager
 * reaches new tabs. setTabTextColor also recolours tabs that already exist.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * Tabs over a {@link ViewPager}, one per page with the page's title: tapping a tab shows its page,
 * and the strip follows the pager, with an indicator under the selected tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int TAB_PADDING_DIPS = 16;
    private static final int TAB_TEXT_SIZE_SP = 12;

    final SlidingTabStrip mTabStrip;
    ViewPager mViewPager;
    ViewPager.OnPageChangeListener mViewPagerPageChangeListener;
    OnTabClickListener mOnTabClickListener;
    /**
     * Stays 0, which as ARGB is fully transparent, until setTabTextColor is called; tabs built
     * before that get this value.
     */
    private int mTabTextColor;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to at least the scroll view's width, so the weighted
        // tabs can share any spare width.
        setFillViewport(true);
        mTabStrip = new SlidingTabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setSelectedIndicatorColors(int... colors) {
        mTabStrip.setSelectedIndicatorColors(colors);
    }

    public void setTabTextColor(int color) {
        mTabTextColor = color;
        // Only recolours tabs already built; later tabs pick up mTabTextColor when
        // populateTabStrip creates them.
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            ((TextView) mTabStrip.getChildAt(i)).setTextColor(color);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    /**
     * The pager's own listener, told after the strip has followed the pager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPagerPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Clearing first keeps a repeated call from adding a second set of tabs.
        mTabStrip.removeAllViews();
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new TabPageChangeListener(this, (byte) 0));
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = mViewPager.getAdapter();
        View.OnClickListener tabClickListener = new TabViewClickListener(this, (byte) 0);
        // Converts 16 dp to pixels, truncating; at density 2.75 that gives 44 px on every side.
        int padding = (int) (TAB_PADDING_DIPS * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            tab.setTextColor(mTabTextColor);
            tab.setAllCaps(true);
            tab.setOnClickListener(tabClickListener);
            // Marks the tab of the pager's current page as selected when the strip is built.
            tab.setSelected(i == mViewPager.getCurrentItem());
            // Weight 1 with wrap-content width gives each tab its text width plus an equal share
            // of whatever width is left over.
            mTabStrip.addView(tab, new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /**
     * Scrolls so that the tab at tabIndex, moved by positionOffset pixels, is in view.
     */
    void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = mTabStrip.getChildCount();
        // Ignores indexes outside the built tabs, including any index when there are no tabs.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Scroll position = tab's left edge + offset; a tab at left 300 with offset 40 scrolls
            // to x 340, and HorizontalScrollView clamps that to its scroll range.
            scrollTo(selectedChild.getLeft() + positionOffset, 0);
        }
    }
}
