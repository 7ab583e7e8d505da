/*
 * On a tab click, asks the match details activity to broadcast the current page's scroll offset so
 * the pages can align their lists.
 */
package com.galvimex.andevian.calendar;

import com.galvimex.andevian.views.OnTabClickListener;

final class MatchDetailsTabClickListener implements OnTabClickListener {
    final MatchDetailsActivity activity;

    MatchDetailsTabClickListener(MatchDetailsActivity matchDetailsActivity) {
        activity = matchDetailsActivity;
    }

    @Override
    public final void onTabClick() {
        activity.syncListPositions(activity.mPager.getCurrentItem());
    }
}
