package com.foxykeep.datadroid.c;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Time helpers: labels for a moment in milliseconds, and the current time.
 */
public final class e {

    /**
     * How long ago the moment was, such as "5 minutes ago".
     */
    public static String a(Context context, long millis) {
        return DateUtils.getRelativeTimeSpanString(millis, dy(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /**
     * The date and time of the moment.
     */
    public static String b(Context context, long millis) {
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    public static long dy() {
        return System.currentTimeMillis();
    }
}
