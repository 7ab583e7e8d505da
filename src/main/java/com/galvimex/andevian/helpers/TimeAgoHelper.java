/*
 * Turns a UTC time in seconds into a localized "time ago" label. The elapsed time is sorted into a
 * seconds, minutes, hours, days, months or years bucket. Each bucket yields either a fixed string
 * or a count followed by a unit string. The result is then joined with the "ago" word through a
 * format resource that sets their order.
 */
package com.galvimex.andevian.helpers;

import android.content.Context;

import com.galvimex.andevian.R;

import java.util.Calendar;

public final class TimeAgoHelper {

    /**
     * Public and shared by every call; each branch resets its length to 0 before appending.
     */
    public static StringBuilder textBuilder = new StringBuilder();

    private static String formatTimeAgo(final Context pContext, final long pTimeMillis) {
        String resultLabel = null;
        try {
            final long now = currentTimeMillis();
            // Integer division floors each unit, a month is taken as 30 days and a year as 12 such
            // months; a time in the future gives negative counts and lands in the seconds bucket.
            final long seconds = (now - pTimeMillis) / 1000;
            final long minutes = seconds / 60;
            final long hours = minutes / 60;
            final long days =  hours / 24;
            final long months = days / 30;
            final long years = months / 12;
            String timeLabel = null;
            if(seconds < 45) {
                timeLabel = pContext.getString(R.string.timeagohelper_seconds);
            }
            else if (seconds < 90) {
                timeLabel = pContext.getString(R.string.timeagohelper_minute);
            }
            else if (minutes < 45) {
                // Example: 100 seconds ago passes both earlier branches (100 ≥ 90) and gives
                // minutes = 1, so the label is "1" plus the minutes string; 3 hours ago gives
                // minutes = 180 and falls through to the hours branch with 3.
                textBuilder.setLength(0);
                textBuilder.append(minutes).append(pContext.getString(R.string.timeagohelper_minutes));
                timeLabel = textBuilder.toString();
            }
            else if (minutes < 120) {
                timeLabel = pContext.getString(R.string.timeagohelper_hour);
            }
            else if (hours < 24) {
                textBuilder.setLength(0);
                textBuilder.append(hours).append(pContext.getString(R.string.timeagohelper_hours));
                timeLabel = textBuilder.toString();
            }
            else if (hours < 48) {
                timeLabel = pContext.getString(R.string.timeagohelper_day);
            }
            else if (days < 30) {
                textBuilder.setLength(0);
                textBuilder.append(days).append(pContext.getString(R.string.timeagohelper_days));
                timeLabel = textBuilder.toString();
            }
            else if (days < 60) {
                timeLabel = pContext.getString(R.string.timeagohelper_month);
            }
            else if (months < 12) {
                textBuilder.setLength(0);
                textBuilder.append(months).append(pContext.getString(R.string.timeagohelper_months));
                timeLabel = textBuilder.toString();
            }
            else if (months < 24) {
                timeLabel = pContext.getString(R.string.timeagohelper_year);
            }
            else {
                textBuilder.setLength(0);
                textBuilder.append(years).append(pContext.getString(R.string.timeagohelper_years));
                timeLabel = textBuilder.toString();
            }
            // The prefix_order format receives the time label and the ago word as its two
            // arguments, so each locale's string decides their order.
            resultLabel = String.format(pContext.getString(R.string.timeagohelper_prefix_order), timeLabel, pContext.getString(R.string.timeagohelper_suffixAgo));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return resultLabel;
    }


    public static String timeAgoFromSeconds(final Context pContext, final long pUtcTimeInSeconds) {
        return formatTimeAgo(pContext, pUtcTimeInSeconds * 1000);
    }

    private static long currentTimeMillis() {
        long currentTimeMillis = 0;
        try {
            // If this throws, the clock reads 0, so the elapsed time comes out negative and the
            // label falls in the seconds bucket.
            currentTimeMillis = Calendar.getInstance().getTime().getTime();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return currentTimeMillis;
    }
}
