/*
 * Shows match statistics for both teams side by side in a swipe-to-refresh list. It requests
 * GET_MATCH_STATS with the match id. A successful reply must carry two MatchStats parcelables,
 * "team_1" and "team_2", which prepareStatItems turns into rows for the MatchStatsAdapter. When
 * either is missing, the rows already shown stay, and the empty view appears only if the adapter
 * has none. Errors just stop the refresh spinner.
 */
package com.galvimex.andevian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.MatchStats;
import com.galvimex.andevian.data.WorkerType;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailsStatsFragment extends MatchDetailsBaseListFragment {

    private MatchStatsAdapter mAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new MatchStatsAdapter();
        getListView().setAdapter(mAdapter);

        loadData();
    }

    private void loadData() {
        final Bundle bundle = new Bundle();
        bundle.putLong("id", (int) getMatch().uid);
        loadRequest(WorkerType.GET_MATCH_STATS, bundle);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle result) {
        if (result != null) {
            switch (workerType) {
                case GET_MATCH_STATS:
                    getSwipeRefreshLayout().setRefreshing(false);
                    final MatchStats stats1 = result.getParcelable("team_1");
                    final MatchStats stats2 = result.getParcelable("team_2");
                    // Both teams' stats are needed, since every row compares the two sides.
                    if (stats1 != null &&
                            stats2 != null) {
                        mAdapter.setItems(prepareStatItems(stats1, stats2));
                        showEmpty(false);
                    } else if (mAdapter.getCount() == 0) {
                        showEmpty(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the rows in their display order: possession first, as its own BallPossessionStat row
     * type, then fifteen plain StatItem rows, each labelled with a string resource. A negative
     * value on either side marks the stat as unavailable and drops that row. Zero is kept.
     * Example: corners 5 and -1 gives no corners row; corners 0 and 3 gives a row. If every stat
     * is negative, the list comes back empty.
     */
    private List<StatItem> prepareStatItems(MatchStats stats1, MatchStats stats2) {
        final List<StatItem> result = new ArrayList<>();
        // Possession uses its own row type rather than a plain StatItem.
        if (stats1.possession >= 0 && stats2.possession >= 0) {
            result.add(new BallPossessionStat(stats1.possession, stats2.possession));
        }
        if (stats1.attack >= 0 && stats2.attack >= 0) {
            result.add(new StatItem(R.string.match_details_players_header_attack, stats1.attack, stats2.attack));
        }
        if (stats1.corners >= 0 && stats2.corners >= 0) {
            result.add(new StatItem(R.string.match_details_stats_corners, stats1.corners, stats2.corners));
        }
        if (stats1.dangers_attack >= 0 && stats2.dangers_attack >= 0) {
            result.add(new StatItem(R.string.match_details_header_dangerous_attack, stats1.dangers_attack, stats2.dangers_attack));
        }
        if (stats1.fouls >= 0 && stats2.fouls >= 0) {
            result.add(new StatItem(R.string.match_details_stats_fouls, stats1.fouls, stats2.fouls));
        }
        if (stats1.free_kicks >= 0 && stats2.free_kicks >= 0) {
            result.add(new StatItem(R.string.match_details_header_free_kicks, stats1.free_kicks, stats2.free_kicks));
        }
        if (stats1.goal_kicks >= 0 && stats2.goal_kicks >= 0) {
            result.add(new StatItem(R.string.match_details_header_goal_kicks, stats1.goal_kicks, stats2.goal_kicks));
        }
        // Goals follow the same rule: both counts must be zero or more.
        if (stats1.goals >= 0 && stats2.goals >= 0) {
            result.add(new StatItem(R.string.match_details_header_goals, stats1.goals, stats2.goals));
        }
        if (stats1.offsides >= 0 && stats2.offsides >= 0) {
            result.add(new StatItem(R.string.match_details_stats_offsides, stats1.offsides, stats2.offsides));
        }
        if (stats1.shots_blocked >= 0 && stats2.shots_blocked >= 0) {
            result.add(new StatItem(R.string.match_details_header_shots_blocked, stats1.shots_blocked, stats2.shots_blocked));
        }
        if (stats1.shots_target >= 0 && stats2.shots_target >= 0) {
            result.add(new StatItem(R.string.match_details_stats_shots_target, stats1.shots_target, stats2.shots_target));
        }
        if (stats1.shots_wide >= 0 && stats2.shots_wide >= 0) {
            result.add(new StatItem(R.string.match_details_stats_shots_wide, stats1.shots_wide, stats2.shots_wide));
        }
        if (stats1.shots_woodwork >= 0 && stats2.shots_woodwork >= 0) {
            result.add(new StatItem(R.string.match_details_header_shots_woodwork, stats1.shots_woodwork, stats2.shots_woodwork));
        }
        if (stats1.substitutions >= 0 && stats2.substitutions >= 0) {
            result.add(new StatItem(R.string.match_details_header_substit, stats1.substitutions, stats2.substitutions));
        }
        if (stats1.throw_ins >= 0 && stats2.throw_ins >= 0) {
            result.add(new StatItem(R.string.match_details_header_throw_ins, stats1.throw_ins, stats2.throw_ins));
        }
        if (stats1.yellow_card >= 0 && stats2.yellow_card >= 0) {
            // Yellow cards are the last row.
            result.add(new StatItem(R.string.match_details_header_yellow_cards, stats1.yellow_card, stats2.yellow_card));
        }
        return result;
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle errorData) {
        getSwipeRefreshLayout().setRefreshing(false);
    }
}
