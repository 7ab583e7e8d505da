/*
 * Counts down to a target time. It shows the largest nonzero unit as a number inside an
 * AnimatedProgressView, with a unit label beside it. setTime cancels any running timer and starts
 * a CountDownTick for the remaining time. updateTime recomputes the display from the current
 * clock. The timer is cancelled when the view leaves the window.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvimex.andevian.R;

public class CountDownView extends RelativeLayout {

    private TextView mLabel;
    private AnimatedProgressView mProgress;
    private CountDownTimer mTimer;
    /**
     * Target moment in epoch milliseconds, as returned by System.currentTimeMillis.
     */
    private long mTime;

    public CountDownView(Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(R.layout.view_countdown, this);

        mProgress = (AnimatedProgressView) findViewById(R.id.progress);
        mLabel = (TextView) findViewById(R.id.text);
        // Until a caller sets a real target, the countdown aims 60,000 + 30,000 = 90,000 ms, or 90
        // seconds, from construction.
        setTime(System.currentTimeMillis() + 60 * 1000 + 30 * 1000);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.view_countdown, this);

        mProgress = (AnimatedProgressView) findViewById(R.id.progress);
        mLabel = (TextView) findViewById(R.id.text);
        setTime(System.currentTimeMillis() + 60 * 1000 + 30 * 1000);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(getContext()).inflate(R.layout.view_countdown, this);

        mProgress = (AnimatedProgressView) findViewById(R.id.progress);
        mLabel = (TextView) findViewById(R.id.text);
        setTime(System.currentTimeMillis() + 60 * 1000 + 30 * 1000);
    }

    public void setTime(long time) {
        mTime = time;
        // Cancelling first ensures only one timer runs when setTime is called repeatedly.
        if (mTimer != null) {
            mTimer.cancel();
        }
        long timeDelta = mTime - System.currentTimeMillis();
        // A target already in the past starts no timer and leaves the current display unchanged.
        if (timeDelta >= 0) {
            mTimer = new CountDownTick(this, timeDelta);
            mTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    final void updateTime() {
        long timeDelta = mTime - System.currentTimeMillis();
        int prefix;
        String timeString;
        long days;
        long hours;
        long minutes;
        long seconds;

        // Each step takes the whole units, then keeps the remainder for the next smaller unit. For
        // example, 3,700,000 ms gives 0 days, 1 hour, 1 minute and 40 seconds. The hours branch is
        // chosen, so "1" is shown with the hours label.
        days = timeDelta / DateUtils.DAY_IN_MILLIS;
        timeDelta = timeDelta % DateUtils.DAY_IN_MILLIS;
        hours = timeDelta / DateUtils.HOUR_IN_MILLIS;
        timeDelta = timeDelta % DateUtils.HOUR_IN_MILLIS;
        minutes = timeDelta / DateUtils.MINUTE_IN_MILLIS;
        timeDelta = timeDelta % DateUtils.MINUTE_IN_MILLIS;
        seconds = timeDelta / DateUtils.SECOND_IN_MILLIS;

        // Only the largest nonzero unit is shown. Under a minute, or once the target has passed,
        // the seconds branch is used.
        if (days > 0) {
            prefix = R.string.match_details_countdown_days;
            timeString = String.valueOf(days);
        } else if (hours > 0) {
            prefix = R.string.match_details_countdown_hours;
            timeString = String.valueOf(hours);
        } else if (minutes > 0) {
            prefix = R.string.match_details_countdown_minutes;
            timeString = String.valueOf(minutes);
        } else {
            prefix = R.string.match_details_countdown_seconds;
            timeString = String.valueOf(seconds);
        }

        // The prefix is a string resource id, so setText(int) looks up the localized unit label.
        mLabel.setText(prefix);
        mProgress.setLabel(timeString);
    }
}
