package com.foxykeep.datadroid.util;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Time helpers: labels for a moment in milliseconds, and the current time.
 */
public final class DateTimeUtils {

    /**
     * How long ago the moment was, such as "5 minutes ago".
     */
    public static String getRelativeTime(Context context, long millis) {
        // MINUTE_IN_MILLIS is the smallest unit shown, so anything under a minute shows as 0
        // minutes. A future moment reads as "in N minutes".
        return DateUtils.getRelativeTimeSpanString(millis, now(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The date and time of the moment.
     */
    public static String getDateTime(Context context, long millis) {
        // Formatted in the device's time zone and locale.
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    public static long now() {
        // The wall clock, which can jump when the device time changes.
        return System.currentTimeMillis();
    }
}
