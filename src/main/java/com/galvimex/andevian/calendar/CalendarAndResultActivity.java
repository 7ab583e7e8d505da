/*
 * Shows a single list mixing upcoming fixtures and past results, with pull-to-refresh, a floating
 * button that opens a date picker, and a tap action that opens match details. onCreate wires the
 * helper listener classes, which keep a reference to this activity and reach into its
 * package-private mAdapter, mRefreshLayout and mList. It then starts the results and calendar
 * requests. Their data comes back through onRequestFinishedSuccess into the adapter, and
 * getNextToDateMatchIndex maps a date onto a list row for scrolling. The refresh spinner is turned
 * on at start and turned off in the request callbacks.
 */
package com.galvimex.andevian.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.melnykov.fab.FloatingActionButton;
import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.adapters.CalendarResultsAdapter;
import com.galvimex.andevian.adapters.OnNextMatchListener;
import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.bo.Results;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class CalendarAndResultActivity extends NetcoDataActivityWithDrawer
        implements OnNextMatchListener {

    /**
     * Package-private so the listener classes in this package can read the adapter, refresh layout
     * and list directly.
     */
    CalendarResultsAdapter mAdapter;

    SwipeRefreshLayout mRefreshLayout;

    ListView mList;

    private FloatingActionButton mCalendarButton;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, CalendarAndResultActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is passed twice; it also implements OnNextMatchListener.
        mAdapter = new CalendarResultsAdapter(this, this);

        mRefreshLayout = ((SwipeRefreshLayout) findViewById(R.id.refresh_layout));
        // Posted rather than called directly, so setRefreshing(true) runs after the layout has
        // been attached and measured, when the spinner can show.
        mRefreshLayout.post(new RefreshingStarter(this));
        // Pull-to-refresh reloads only the calendar request; results are fetched once, here in
        // onCreate.
        mRefreshLayout.setOnRefreshListener(new CalendarRefreshListener(this));

        mList = ((ListView) findViewById(R.id.list));
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new ResultItemClickListener(this));

        mCalendarButton = ((FloatingActionButton) findViewById(R.id.fab));
        // Attaching the button to the list lets it react to the list's scrolling.
        mCalendarButton.attachToListView(mList);
        mCalendarButton.setOnClickListener(new DatePickerClickListener(this));

        // Both requests start with no arguments; their answers arrive separately in
        // onRequestFinishedSuccess, in whatever order they finish.
        loadRequest(WorkerType.GET_RESULTS, null);
        loadRequest(WorkerType.GET_CALENDAR, null);

        initAdds();
    }

    @Override
    public void onNextMatchDataLoad(int position) {
        mList.setSelection(position);
    }

    public void initAdds() {
        ActivityUtils.setupAds(this);
    }

    /**
     * Uses the current time, so the row found is the one closest to now, whether it lies before or
     * after.
     */
    public int getNextUpcomingMatchIndex() {
        return getNextToDateMatchIndex(System.currentTimeMillis());
    }

    final void scrollToDate(long date) {
        int index = getNextToDateMatchIndex(date);
        // When neither list has entries the index is -1, and the list stays where it is.
        if (index >= 0) mList.setSelection(index);
    }

    // Index of the match whose date is closest to the given one, or -1 if there is none.
    private int getNextToDateMatchIndex(long date) {
        // A diff of 0 means no candidate has been taken yet, so the first entry scanned is always
        // accepted.
        int index = -1;
        long diff = 0;
        List<Results> results = mAdapter.getResults();
        List<Calendar> calendars = mAdapter.getCalendars();
        if (results != null && !results.isEmpty()) {
            for (int i = 0; i < results.size(); i++) {
                Results result = results.get(i);
                long unixDate = result.getUnixDate();
                if ((diff == 0) || (Math.abs(unixDate - date) < diff)) {
                    // The results are listed below the coming matches.
                    index = Math.max(0, mAdapter.getCount() - results.size()) + i;
                    diff = Math.abs(unixDate - date);
                }
            }
        }
        // Calendar entries are checked after results and compared against the same best distance,
        // so one replaces a result only if it is strictly closer. Its row is i, because fixtures
        // fill the top of the list.
        if (calendars != null && !calendars.isEmpty()) {
            for (int i = 0; i < calendars.size(); i++) {
                Calendar calendar = calendars.get(i);
                long unixDate = calendar.getDate().getTime();
                if ((diff == 0) || (Math.abs(unixDate - date) < diff)) {
                    index = i;
                    diff = Math.abs(unixDate - date);
                }
            }
        }
        return index;
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle resultData) {
        // A null bundle leaves both the adapter and the spinner untouched.
        if (resultData != null) {
            switch (workerType) {
                case GET_RESULTS: {
                    // Both workers return their list under the key "result". An empty or null list
                    // never reaches the adapter, which keeps what it already shows.
                    ArrayList<Results> list = resultData.getParcelableArrayList("result");
                    // setData receives null for the side this request did not load.
                    if (list != null && !list.isEmpty()) mAdapter.setData(list, null);
                }
                break;
                case GET_CALENDAR: {
                    ArrayList<Calendar> list = resultData.getParcelableArrayList("result");
                    if (list != null && !list.isEmpty()) mAdapter.setData(null, list);
                }
                break;
                default:
                    break;
            }
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle resultData) {
        // Stops the spinner whichever request failed.
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Identifies this screen's item in the drawer menu; the next two methods give the toolbar
     * title and the layout for the base activity.
     */
    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_calendar;
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.calendrier;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_calendar;
    }
}
