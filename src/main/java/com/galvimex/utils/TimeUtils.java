package com.galvimex.utils;

/**
 * Time helpers of the carousels.
 */
public final class TimeUtils {

    /**
     * The current time in milliseconds.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
