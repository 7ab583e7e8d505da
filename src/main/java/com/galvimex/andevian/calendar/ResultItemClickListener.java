package com.galvimex.andevian.calendar;

import android.view.View;
import android.widget.AdapterView;

/**
 * Disables the tapped row view. No other action is taken.
 */
final class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarAndResultActivity activity;

    ResultItemClickListener(CalendarAndResultActivity calendarAndResultActivity) {
        activity = calendarAndResultActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View v, int position, long id) {
        v.setEnabled(false);
    }
}
