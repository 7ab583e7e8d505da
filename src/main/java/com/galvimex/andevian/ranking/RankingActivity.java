/*
 * Shows the league ranking in a ListView with pull-to-refresh. updateData asks the base class to
 * run a GET_RANKING request. The success callback finds the first row whose team name contains the
 * club name from resources, marks it as highlighted and hands the list to the adapter, scrolling
 * to that row only on the first load. The refresh spinner is turned off in updateData and again in
 * both callbacks.
 */
package com.galvimex.andevian.ranking;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.adapters.RankingAdapter;
import com.galvimex.andevian.bo.Rank;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.ActivityUtils;

import java.util.ArrayList;

public class RankingActivity extends NetcoDataActivityWithDrawer {

    private static final String GA_PAGENAME = "ranking";

    private RankingAdapter mAdapter;
    private ListView mList;
    private TextView mNoData;

    private int mCompId;
    private int mTeamId;

    // widgets
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        // The listener calls back into updateData, so that method must stay reachable from this
        // package.
        mRefreshLayout.setOnRefreshListener(new RankingRefreshListener(this));

        mNoData = (TextView) findViewById(R.id.no_data);
        mList = (ListView) findViewById(R.id.list);

        mAdapter = new RankingAdapter();

        mList.setAdapter(mAdapter);

        updateData();
        initAdds();
    }

    public void initAdds() {
        ActivityUtils.setupAds(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_standings;
    }

    /**
     * Clears the refresh spinner as soon as the request is queued rather than when it finishes;
     * the callbacks clear it again.
     */
    final void updateData() {
        final WorkerType type = WorkerType.GET_RANKING;
        final Bundle arguments = new Bundle();
        // The same fixed division value is sent on every load and refresh.
        arguments.putString("division", "D2");
        loadRequest(type, arguments);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean hasBottomBar() {
        return true;
    }

    @Override
    public String getGoogleAnalyticsPageName() {
        return GA_PAGENAME;
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.classement;
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_ranking;
    }

    @Override
    public void onRequestFinishedError(WorkerType requestType, Bundle response) {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType requestType, Bundle response) {
        switch (requestType) {
            case GET_RANKING:
                ArrayList<Rank> ranks = response.getParcelableArrayList("result");
                mRefreshLayout.setRefreshing(false);
                if (ranks != null) {
                    // Stays -1 when no team name matches.
                    int position = -1;
                    final String clubName = getResources().getString(
                            R.string.club_name);
                    for (int i = 0; i < ranks.size(); i++) {
                        // ATTENTION use contains not equals
                        final Rank rank = ranks.get(i);
                        if (rank.rank_team_name.contains(clubName)) {
                            // Stored one-based: a match at index 2 gives position 3, and that
                            // value goes both to the highlight and to setSelection.
                            position = i + 1;
                            break;
                        }
                    }
                    // Read before setItems replaces the list, so it is true only when nothing was
                    // shown yet; later refreshes keep the user's scroll position.
                    final boolean needScroll = mAdapter.getItems().isEmpty();
                    mAdapter.setHighlightedPosition(position);
                    mAdapter.setItems(ranks);
                    if (needScroll) {
                        mList.setSelection(position);
                    }
                } else {
                    // With a null result the list only gains an empty view; items already in the
                    // adapter are not cleared.
                    mList.setEmptyView(mNoData);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

}
