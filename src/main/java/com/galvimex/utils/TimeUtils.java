package com.galvimex.utils;

import android.os.SystemClock;

/**
 * Time helpers of the carousels.
 */
public final class TimeUtils {

    /**
     * The current time in milliseconds, on the clock that Handler delays run on, so that the
     * time since a page change compares with the delays that were posted.
     */
    public static long getCurrentTime() {
        // uptimeMillis stops while the device sleeps, as the Handler's clock does.
        return SystemClock.uptimeMillis();
    }
}
