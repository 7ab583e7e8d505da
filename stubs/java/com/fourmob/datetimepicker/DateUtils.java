/*
 * Replacement for a helper of the date picker (the served 0.0.2 lacks it).
 */
package com.fourmob.datetimepicker;

import android.support.v4.util.Pair;

import java.util.Calendar;
import java.util.List;

public final class DateUtils {

    /**
     * The first and the last year of the given moments, in milliseconds; the current year when
     * there are none.
     */
    public static Pair<Integer, Integer> getYearRange(List<Long> dates) {
        Calendar calendar = Calendar.getInstance();
        int first = Integer.MAX_VALUE;
        int last = Integer.MIN_VALUE;
        for (Long date : dates) {
            calendar.setTimeInMillis(date);
            first = Math.min(first, calendar.get(Calendar.YEAR));
            last = Math.max(last, calendar.get(Calendar.YEAR));
        }
        if (dates.isEmpty()) {
            first = last = Calendar.getInstance().get(Calendar.YEAR);
        }
        return new Pair<Integer, Integer>(first, last);
    }
}
