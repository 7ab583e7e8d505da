/*
 * Opens a date picker from the floating button, with every result and fixture date highlighted and
 * the picker starting at the day of the first visible row. Picking a day is handled by
 * DatePickerDateSetListener, which scrolls the activity's list to the closest match.
 */
package com.galvimex.andevian.calendar;

import android.support.v4.util.Pair;
import android.view.View;

import com.fourmob.datetimepicker.DateUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.bo.Results;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class DatePickerClickListener implements View.OnClickListener {
    final CalendarAndResultActivity activity;

    DatePickerClickListener(CalendarAndResultActivity calendarAndResultActivity) {
        activity = calendarAndResultActivity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing is shown while the adapter has no rows, which also keeps getItem below from
        // reading an empty list.
        if (!activity.mAdapter.isEmpty()) {
            int pastDayColor = activity.getResources().getColor(R.color.date_picker_highlight_past);
            int futureDayColor = activity.getResources().getColor(R.color.date_picker_accent);
            long now = System.currentTimeMillis();
            Map<Long, Integer> highlights = new HashMap<>();
            for (Results results : activity.mAdapter.getResults()) {
                // Dates before now get the past colour and the rest get the accent colour. Two
                // entries with the same timestamp share one key, and the later put wins.
                int color = results.getUnixDate() < now ? pastDayColor : futureDayColor;
                highlights.put(results.getUnixDate(), color);
            }
            for (Calendar calendar : activity.mAdapter.getCalendars()) {
                int color = calendar.getDate().getTime() < now ? pastDayColor : futureDayColor;
                highlights.put(calendar.getDate().getTime(), color);
            }

            // The picker opens on the date of the row at the top of the list.
            int position = activity.mList.getFirstVisiblePosition();
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            // view type 0 holds a result, any other a calendar entry
            if (activity.mAdapter.getItemViewType(position) == 0) {
                calendar.setTimeInMillis(((Results) activity.mAdapter.getItem(position)).getUnixDate());
            } else {
                calendar.setTimeInMillis(((Calendar) activity.mAdapter.getItem(position)).getDate().getTime());
            }

            int year = calendar.get(java.util.Calendar.YEAR);
            int month = calendar.get(java.util.Calendar.MONTH);
            int day = calendar.get(java.util.Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDateSetListener(this), year, month, day, false, highlights);
            // The selectable years span the highlighted dates, as computed by the picker library's
            // DateUtils.
            Pair<Integer, Integer> range = DateUtils.getYearRange(new ArrayList<>(highlights.keySet()));
            dialog.setYearRange(range.first, range.second);
            // Year selection is turned off, and tapping a day does not close the dialog.
            dialog.setYearClickEnabled(false);
            dialog.setCloseOnSingleTapDay(false);
            dialog.show(activity.getSupportFragmentManager(), DatePickerDialog.class.getSimpleName());
        }
    }
}
