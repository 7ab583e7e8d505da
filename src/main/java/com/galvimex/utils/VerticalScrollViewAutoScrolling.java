/*
 * A ScrollView whose auto-scroll work lives in mRunnable, posted on its own handler. The runnable
 * is scheduled 3 s after construction, after the view becomes visible, after resume and after a
 * touch ends, and each of these resets mTimeStart. A touch down, pause or any non-visible state
 * removes the pending run.
 */
package com.galvimex.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.Calendar;

public class VerticalScrollViewAutoScrolling extends ScrollView {
    private static final int PERIOD_SCROLL = 32;
    private static final int LAYOUT_DIRECTION_BOTTOM_TO_TOP = -1;
    private static final int LAYOUT_DIRECTION_TOP_TO_BOTTOM = 1;
    /**
     * Starts at -1, LAYOUT_DIRECTION_BOTTOM_TO_TOP.
     */
    int direction = LAYOUT_DIRECTION_BOTTOM_TO_TOP;

    Handler mHandler;


    public VerticalScrollViewAutoScrolling(Context context) {
        super(context);
        init();
    }

    public VerticalScrollViewAutoScrolling(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalScrollViewAutoScrolling(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private static final int INITIAL_TIME_BEFORE_SCROLL = 3000;

    private void init() {
        mHandler = new Handler();
        // The first time window starts at construction.
        mTimeStart = getNow();

        mHandler.postDelayed(mRunnable, INITIAL_TIME_BEFORE_SCROLL);
    }

    /**
     * Wall-clock time in milliseconds, used to stamp mTimeStart.
     */
    final long getNow() {
        return Calendar.getInstance().getTimeInMillis();
    }

    long mTimeStart;

    Runnable mRunnable = new ScrollViewAutoScrollRunnable(this);

    int mOldScrollY = -1;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scroll changes are deliberately ignored
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Becoming visible restarts the time window and the 3 s delay; any other visibility only
        // cancels the pending run.
        if (visibility == View.VISIBLE) {
            mTimeStart = getNow();

            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, INITIAL_TIME_BEFORE_SCROLL);
        } else {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * While paused, touch-up does not reschedule, but setVisibility(VISIBLE) still does.
     */
    public void pause() {
        isPaused = true;
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Clears the pause and starts a fresh window 3 s from now.
     */
    public void resume() {
        isPaused = false;

        mTimeStart = getNow();

        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, INITIAL_TIME_BEFORE_SCROLL);
    }

    private boolean isPaused = false;

    /**
     * 600000 ms is ten minutes.
     */
    private static final int MAX_PERIOD_SCROLL = 600000;

    private boolean isTouched = false;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so multi-touch actions still match these cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mRunnable);
                isTouched = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isTouched = false;
                // Lifting the finger, or a cancelled gesture, restarts the window and the 3 s
                // delay, unless auto-scrolling is paused.
                mTimeStart = getNow();

                mHandler.removeCallbacks(mRunnable);
                if (!isPaused) {
                    mHandler.postDelayed(mRunnable, INITIAL_TIME_BEFORE_SCROLL);
                }
                break;
        }
        // The base ScrollView still handles every event, and its result is returned.
        return super.onTouchEvent(event);

    }

}
