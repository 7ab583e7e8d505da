/*
 * Holds the home list's header row: a ViewPager of news pages with a circle indicator, inside a
 * ViewSwitcher. The constructor wires one NewsPagerAdapter to the pager and the indicator.
 * bindNews loads the list, and NewsHeaderClickListener reads newsAdapter and mPager back from this
 * holder.
 */
package com.galvimex.andevian.adapters;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ViewSwitcher;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.News;
import com.galvimex.andevian.recycler.BaseViewHolder;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

final class NewsHeaderViewHolder extends BaseViewHolder {

    final HomeNewsAdapter adapter;

    private final CirclePageIndicator pageIndicator;
    private final ViewSwitcher viewSwitcher;

    /**
     * These two fields are left package-visible so NewsHeaderClickListener can read the shown list
     * and current page.
     */
    final NewsPagerAdapter newsAdapter;
    final ViewPager mPager;

    public NewsHeaderViewHolder(final HomeNewsAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;

        pageIndicator = (CirclePageIndicator)view.findViewById(R.id.circleIndicator);
        viewSwitcher = (ViewSwitcher)view.findViewById(R.id.viewSwitcher);
        mPager = (ViewPager)view.findViewById(R.id.viewPager);
        newsAdapter = new NewsPagerAdapter();
        mPager.setAdapter(newsAdapter);
        pageIndicator.setViewPager(mPager);
    }

    /**
     * A null list shows switcher child 0 and sets no click listener. A non-null one installs the
     * listener, loads the pages, refreshes the indicator's count and shows child 1.
     */
    public final void bindNews(final List<News> newsList) {
        if (newsList != null) {
            setOnItemClickListener(new NewsHeaderClickListener(this));
            newsAdapter.setNews(newsList);
            pageIndicator.notifyDataSetChanged();
            viewSwitcher.setDisplayedChild(1);
        } else {
            viewSwitcher.setDisplayedChild(0);
        }
    }
}
