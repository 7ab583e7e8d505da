/*
 * Base for match detail tabs that show a list beneath a match header. It reads a position and a
 * Match from the arguments and points a CountDownView at the match time. It adds two header views,
 * the match card and a fake-indicator layout, above the list, then sets a DummyListAdapter that
 * subclasses may replace. The scroll, layout and position-receiver helpers are each handed this
 * fragment, and the receiver is registered for ACTION_SYNC_LIST_POSITION only between onStart and
 * onStop. The network callbacks and onRefresh do nothing here; MatchDetailsCalendarFragment
 * overrides them.
 */
package com.galvimex.andevian.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataFragment;
import com.galvimex.andevian.bo.Match;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.views.CountDownView;

public class MatchDetailsBaseListFragment extends NetcoDataFragment implements SwipeRefreshLayout.OnRefreshListener{

    public static final String  EXTRA_POSITION = "extra_position";
    public static final String  EXTRA_MATCH = "extra_match";

    /**
     * Action the receiver is registered for in onStart; EXTRA_LIST_POSITION is the extra name
     * defined alongside it.
     */
    public static final String ACTION_SYNC_LIST_POSITION = "com.galvimex.andevian.SYNC_LIST_POSITION";
    public static final String EXTRA_LIST_POSITION = "extra_list_position";
    ViewSwitcher mEmptySwitcher;
    private CountDownView mCountDownView;
    /**
     * mPosition, mList, the two heights and mEmptySwitcher are package-private, so helper classes
     * in this package can read them.
     */
    int mPosition;
    ListView mList;
    int mMatchCardHeight;
    int mIndicatorHeight;
    private View mHeaderView;
    private View mFakeIndicator;
    private Match mMatch;
    private SwipeRefreshLayout mRefreshLayout;
    private BroadcastReceiver mReceiver = new MatchDetailsPositionReceiver(MatchDetailsBaseListFragment.this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_match_details_list, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Heights in pixels from dimension resources; getDimensionPixelOffset truncates fractional
        // values.
        mMatchCardHeight = getResources().getDimensionPixelOffset(R.dimen.match_details_header_height);
        mIndicatorHeight = getResources().getDimensionPixelOffset(R.dimen.match_details_indicator_height);

        mPosition = getArguments().getInt(EXTRA_POSITION);
        // The Match must be present: its unixdate and isPreMatch are used without a null check.
        mMatch = getArguments().getParcelable(EXTRA_MATCH);

        mEmptySwitcher = (ViewSwitcher) v.findViewById(R.id.empty_switcher);

        mCountDownView = (CountDownView) v.findViewById(R.id.match_countdown);
        mCountDownView.setTime(mMatch.unixdate);

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);

        mList = (ListView) findViewById(R.id.list);
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.match_details_header, mList, false);
        mFakeIndicator = LayoutInflater.from(getActivity()).inflate(R.layout.match_details_header_indicator_fake, mList, false);
        // Both headers are added before setAdapter, which older ListView versions require. The
        // card becomes position 0 and the indicator position 1.
        mList.addHeaderView(mHeaderView);
        mList.addHeaderView(mFakeIndicator);
        mList.setAdapter(new DummyListAdapter());
        mList.setOnScrollListener(new MatchDetailsScrollListener(MatchDetailsBaseListFragment.this));
        // The layout listener gets the root view as well as this fragment.
        v.getViewTreeObserver()
                .addOnGlobalLayoutListener((new MatchDetailsLayoutListener(MatchDetailsBaseListFragment.this, v)));
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle data) {

    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle data) {

    }

    protected void showEmpty(boolean show) {
        // INVISIBLE rather than GONE, so the switcher keeps its space in the layout while hidden.
        mEmptySwitcher.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // Child 1 is used before the match starts and child 0 otherwise; the child is chosen on
        // every call, whether the switcher is shown or not.
        if (mMatch.isPreMatch()) {
            mEmptySwitcher.setDisplayedChild(1);
        } else {
            mEmptySwitcher.setDisplayedChild(0);
        }
    }

    protected ListView getListView() {
        return mList;
    }

    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Estimates how far the list has scrolled, treating every row before the first visible one as
     * being as tall as that visible child. With position 0 and child top -30: max(h * -1, 0) + (0
     * + 30) = 30. With position 3, child height 100, top -20 and a 400 px header: 100 * 2 + 400 +
     * 20 = 620.
     */
    public int getScrollY(AbsListView view) {
        int scrollY = 0;
        View header = view.getChildAt(0);

        if (header != null) {
            int firstVisiblePosition = view.getFirstVisiblePosition();

            int top = header.getTop();

            int headerHeight = 0;
            // Once the card header has left the screen, its full measured height is added, because
            // it is no longer child 0.
            if (firstVisiblePosition > 0) {
                // header height
                headerHeight = mHeaderView.getMeasuredHeight();
            }
            int itemHeight = header.getHeight();
            scrollY = Math.max(itemHeight * (firstVisiblePosition - 1), 0) + (headerHeight - top);
        }
        return scrollY;
    }

    protected Match getMatch() {
        return mMatch;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so broadcasts sent while this fragment is stopped are not
        // received.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, new IntentFilter(ACTION_SYNC_LIST_POSITION));
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        super.onStop();
    }
}
