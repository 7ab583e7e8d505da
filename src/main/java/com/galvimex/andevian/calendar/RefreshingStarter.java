/*
 * Turns on the calendar screen's refresh spinner when run; onCreate posts it to the refresh
 * layout.
 */
package com.galvimex.andevian.calendar;

final class RefreshingStarter implements Runnable {
    final CalendarAndResultActivity activity;

    RefreshingStarter(CalendarAndResultActivity calendarAndResultActivity) {
        activity = calendarAndResultActivity;
    }

    @Override
    public final void run() {
        activity.mRefreshLayout.setRefreshing(true);
    }
}
