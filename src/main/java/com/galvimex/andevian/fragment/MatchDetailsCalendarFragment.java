/*
 * Calendar tab for a match. It swaps the base adapter for a MatchListAdapter and requests
 * GET_CALENDAR when the view is created and on each pull-to-refresh. Only entries whose fk_comp_id
 * equals the current match's comp_id are shown. An error always stops the refresh indicator, while
 * success stops it only for a GET_CALENDAR result with non-null data.
 */
package com.galvimex.andevian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.galvimex.andevian.adapters.MatchListAdapter;
import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.data.WorkerType;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailsCalendarFragment extends MatchDetailsBaseListFragment {

    private MatchListAdapter mAdapter;

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mAdapter = new MatchListAdapter();
        getListView().setAdapter(mAdapter);

        loadData();
    }

    private void loadData() {
        // Sent with no extra parameters; results return through the two callbacks below.
        loadRequest(WorkerType.GET_CALENDAR, null);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle data) {
        if (data != null) {
            switch (type) {
                case GET_CALENDAR:
                    getSwipeRefreshLayout().setRefreshing(false);
                    // The list is read from the "result" key of the response bundle.
                    ArrayList<Calendar> matches = data.getParcelableArrayList("result");
                    if (matches != null) {
                        List<Calendar> filteredMatches = filterByCompetition(matches);
                        // An empty filtered list leaves the adapter's earlier items in place
                        // rather than clearing them.
                        if (!filteredMatches.isEmpty()) {
                            mAdapter.setItems(filteredMatches);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private List<Calendar> filterByCompetition(List<Calendar> matches) {
        List<Calendar> filteredMatches = new ArrayList<>();
        for (Calendar match : matches) {
            // getMatch() is set in the base onViewCreated, which runs before any request is made.
            if (match.fk_comp_id == getMatch().comp_id) {
                filteredMatches.add(match);
            }
        }
        return filteredMatches;
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle data) {
        getSwipeRefreshLayout().setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadData();
    }
}
