package com.galvimex.andevian.calendar;

import java.util.Calendar;

/**
 * Receives the chosen date and scrolls the list to the nearest match.
 */
final class DatePickerDateSetListener implements com.fourmob.datetimepicker.date.f {
    final DatePickerClickListener parent;

    DatePickerDateSetListener(DatePickerClickListener datePickerClickListener) {
        parent = datePickerClickListener;
    }

    @Override
    public final void b(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so the target is midnight of the chosen day rather than
        // the current time of day.
        calendar.clear();
        calendar.set(year, month, day);
        parent.activity.scrollToDate(calendar.getTimeInMillis());
    }
}
