package com.galvimex.utils;

import android.support.v4.view.ViewPager;

/**
 * Listens to the pages of a {@link VerticalViewPager}: onPageSelected, onPageScrolled and
 * onPageScrollStateChanged, as a ViewPager's listener does.
 */
public interface VerticalPageChangeListener extends ViewPager.OnPageChangeListener {
}
