/*
 * Turns the day chosen in the date picker into a timestamp and asks the calendar activity to
 * scroll to the match closest to it.
 */
package com.galvimex.andevian.calendar;

import com.fourmob.datetimepicker.date.OnDateSetListener;

import java.util.Calendar;

final class DatePickerDateSetListener implements OnDateSetListener {
    final DatePickerClickListener parent;

    DatePickerDateSetListener(DatePickerClickListener datePickerClickListener) {
        parent = datePickerClickListener;
    }

    @Override
    public final void onDateSet(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so the time is local midnight of the chosen day rather than
        // the current time of day. The month is passed straight to Calendar.set, which counts
        // months from 0.
        calendar.clear();
        calendar.set(year, month, day);
        parent.activity.scrollToDate(calendar.getTimeInMillis());
    }
}
