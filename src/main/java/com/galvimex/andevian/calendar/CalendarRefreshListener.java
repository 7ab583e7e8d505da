/*
 * Handles pull-to-refresh on the calendar screen by invalidating the calendar request and starting
 * it again. The answer reaches the activity's onRequestFinishedSuccess, which stops the spinner.
 */
package com.galvimex.andevian.calendar;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import com.galvimex.andevian.data.WorkerType;

final class CalendarRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CalendarAndResultActivity activity;

    CalendarRefreshListener(CalendarAndResultActivity calendarAndResultActivity) {
        activity = calendarAndResultActivity;
    }

    @Override
    public final void onRefresh() {
        activity.invalidateRequest(WorkerType.GET_CALENDAR);
        activity.loadRequest(WorkerType.GET_CALENDAR, new Bundle());
    }
}
