/*
 * Shows the standings of the match's competition in a swipe-to-refresh list. It requests
 * GET_STANDINGS with the competition id. The reply either names its groups in an "index" string
 * list, each naming a parcelable list under that key, or carries one list under "result". Each
 * non-empty group is flattened into one list, with a plain Object marker in front of it. toRanks
 * then keeps only the TeamRank entries and rebuilds each one as a JSON-backed Rank row for the
 * LegendAdapter. Unlike the other match tabs, every successful reply replaces the rows, even with
 * an empty list.
 */
package com.galvimex.andevian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvimex.andevian.bo.Rank;
import com.galvimex.andevian.bo.TeamRank;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.TeamLogos;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchDetailsStandingsFragment extends MatchDetailsBaseListFragment {

    private LegendAdapter mAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new LegendAdapter();
        getListView().setAdapter(mAdapter);

        loadData();
    }

    private void loadData() {
        final Bundle bundle = new Bundle();
        bundle.putInt("comp_id", (int) getMatch().comp_id);
        loadRequest(WorkerType.GET_STANDINGS, bundle);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle result) {
        if (result != null) {
            switch (workerType) {
                case GET_STANDINGS:
                    getSwipeRefreshLayout().setRefreshing(false);
                    // Mixed list: one marker Object, then that group's entries, for each non-empty
                    // group. Example: index ["A","B"] where A holds 4 teams and B is empty gives 5
                    // items: a marker and A's 4 teams.
                    final List<Object> players = new ArrayList<>();
                    final List<String> index = result.getStringArrayList("index");
                    if (index != null && !index.isEmpty()) {
                        for (String indexItem : index) {
                            final List group = result.getParcelableArrayList(indexItem);
                            if (group != null && !group.isEmpty()) {
                                // A bare Object marks where a group begins; toRanks drops it
                                // because it is not a TeamRank.
                                players.add(new Object());
                                players.addAll(group);
                            }
                        }
                    } else {
                        // Without an index, the reply is treated as a single group under "result".
                        final List group = result.getParcelableArrayList("result");
                        if (group != null && !group.isEmpty()) {
                            players.add(new Object());
                            players.addAll(group);
                        }
                    }
                    // This replaces the adapter's rows outright, so a reply with no groups clears
                    // the table.
                    mAdapter.setItems(toRanks(players));
                    // Because every group adds a marker, players is empty only when no group had
                    // any entries.
                    showEmpty(players.isEmpty());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The teams of the list as the standings rows show them; the group markers are left out.
     */
    private static List<Rank> toRanks(List<Object> players) {
        final List<Rank> ranks = new ArrayList<>();
        for (Object player : players) {
            // The instanceof test skips the group markers and anything else that is not a
            // TeamRank.
            if (player instanceof TeamRank) {
                final TeamRank team = (TeamRank) player;
                try {
                    // The keys are the ones the Rank constructor reads. The logo URL is derived
                    // from the team id here rather than taken from the reply.
                    ranks.add(new Rank(new JSONObject().put("rank_pos", team.place)
                            .put("rank_team_name", team.name).put("fk_team_id", team.fk_team_id)
                            .put("team_logo", TeamLogos.teamLogoUrl(team.fk_team_id))
                            .put("rank_played", team.played).put("rank_win", team.won)
                            .put("rank_drawn", team.draw).put("rank_lose", team.lost)
                            .put("rank_diff", team.diff).put("rank_pts", team.pts)));
                } catch (JSONException e) {
                    // Every value is a plain string or number, which JSONObject takes.
                }
            }
        }
        return ranks;
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle errorData) {
        // On error only the spinner stops; the current table stays.
        getSwipeRefreshLayout().setRefreshing(false);
    }
}
