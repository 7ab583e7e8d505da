/*
 * Supplies a four-page pager for one match: standings, lineups, calendar and stats, in that fixed
 * order. Page titles come from string resources through the owning activity. Each page's fragment
 * is built on demand with a bundle carrying its position and the match the adapter was constructed
 * with. The positions in getCount, getPageTitle and getItem must stay in step, so adding a page
 * means extending all three.
 */
package com.galvimex.andevian.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Match;
import com.galvimex.andevian.fragment.MatchDetailsBaseListFragment;
import com.galvimex.andevian.fragment.MatchDetailsCalendarFragment;
import com.galvimex.andevian.fragment.MatchDetailsLineupFragment;
import com.galvimex.andevian.fragment.MatchDetailsStandingsFragment;
import com.galvimex.andevian.fragment.MatchDetailsStatsFragment;

final class MatchDetailsPagerAdapter extends FragmentPagerAdapter {
    final MatchDetailsActivity activity;
    private Match mMatch;

    public MatchDetailsPagerAdapter(MatchDetailsActivity activity, FragmentManager fm, Match match) {
        super(fm);
        this.activity = activity;
        mMatch = match;
    }

    @Override
    public final int getCount() {
        // Matches the four cases in getPageTitle and getItem. A larger count would show pages with
        // null titles, backed by the base list fragment.
        return 4;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return activity.getString(R.string.menu_standings);
            case 1:
                return activity.getString(R.string.match_details_page_title_lineups);
            case 2:
                return activity.getString(R.string.match_details_page_title_calendar);
            case 3:
                return activity.getString(R.string.match_details_page_title_stats);
        }
        return null;
    }

    @Override
    public final Fragment getItem(int position) {
        // Every page gets the same two extras. For example, position 1 yields a lineup fragment
        // whose bundle holds extra_position 1 and the shared match.
        final Bundle args = new Bundle();
        args.putInt("extra_position", position);
        args.putParcelable("extra_match", mMatch);

        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new MatchDetailsStandingsFragment();
                break;
            case 1:
                fragment = new MatchDetailsLineupFragment();
                break;
            case 2:
                fragment = new MatchDetailsCalendarFragment();
                break;
            case 3:
                fragment = new MatchDetailsStatsFragment();
                break;
            default:
                fragment = new MatchDetailsBaseListFragment();
                break;
        }
        fragment.setArguments(args);
        return fragment;
    }
}
