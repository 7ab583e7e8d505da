/*
 * Holds the matches row of the home list. The constructor gives each holder its own
 * PrevNextMatchPagerAdapter, sets it on the ViewPager and ties the circle indicator to that pager.
 * Binding feeds the match list into the pager adapter and flips the ViewSwitcher between its two
 * children.
 */
package com.galvimex.andevian.adapters;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ViewSwitcher;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.PrevNextMatch;
import com.galvimex.andevian.recycler.BaseViewHolder;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

final class MatchesViewHolder extends BaseViewHolder {

    final HomeNewsAdapter adapter;

    private final ViewSwitcher viewSwitcher;
    private final CirclePageIndicator pageIndicator;
    private final ViewPager viewPager;

    private final PrevNextMatchPagerAdapter matchAdapter;

    /**
     * The pager adapter is set before the indicator is attached, so the indicator reads a pager
     * that already has an adapter.
     */
    public MatchesViewHolder(final HomeNewsAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;

        viewSwitcher = (ViewSwitcher) view.findViewById(R.id.matchViewSwitcher);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.circleMatchIndicator);
        viewPager = (ViewPager) view.findViewById(R.id.matchViewPager);
        matchAdapter = new PrevNextMatchPagerAdapter();
        viewPager.setAdapter(matchAdapter);
        pageIndicator.setViewPager(viewPager);
    }

    /**
     * A null list shows child 0. Any list, even an empty one, is loaded, the indicator is
     * refreshed to its new page count, and child 1 is shown.
     */
    public final void bindMatches(ArrayList<PrevNextMatch> matches) {

        if (matches != null) {
            matchAdapter.setMatches(matches);
            pageIndicator.notifyDataSetChanged();
            viewSwitcher.setDisplayedChild(1);
        } else {
            viewSwitcher.setDisplayedChild(0);
        }
    }
}
