/*
 * Shows both teams' lineups for the current match in a swipe-to-refresh list. When the view is
 * created, it installs a LineupAdapter and requests GET_LINEUP with the match id; a
 * pull-to-refresh sends the same request again. A successful reply stops the spinner and gives the
 * adapter both team lists, but only when both are non-empty. Any other reply, and any error,
 * leaves the rows already shown untouched.
 */
package com.galvimex.andevian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvimex.andevian.data.WorkerType;

import java.util.List;

public class MatchDetailsLineupFragment extends MatchDetailsBaseListFragment {

    private LineupAdapter mAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before loadData, because the reply handler writes into mAdapter.
        mAdapter = new LineupAdapter(this);
        getListView().setAdapter(mAdapter);

        loadData();
    }

    private void loadData() {
        final Bundle bundle = new Bundle();
        bundle.putLong("id", (int) getMatch().uid);
        loadRequest(WorkerType.GET_LINEUP, bundle);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle result) {
        if (result != null) {
            switch (workerType) {
                case GET_LINEUP:
                    getSwipeRefreshLayout().setRefreshing(false);
                    final List lineupTeam1 = result.getParcelableArrayList("team_1");
                    final List lineupTeam2 = result.getParcelableArrayList("team_2");
                    // Both teams need at least one entry; a half-filled reply is ignored rather
                    // than shown lopsided.
                    if (lineupTeam1 != null && !lineupTeam1.isEmpty() &&
                            lineupTeam2 != null && !lineupTeam2.isEmpty()) {
                        mAdapter.setData(lineupTeam1, lineupTeam2);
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

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle errorData) {
        getSwipeRefreshLayout().setRefreshing(false);
    }
}
