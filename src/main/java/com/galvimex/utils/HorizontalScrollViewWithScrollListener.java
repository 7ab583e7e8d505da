package com.galvimex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A {@link HorizontalScrollView} that tells its {@link OnScrollStoppedListener} when a scroll
 * started by the user has come to rest.
 */
public class HorizontalScrollViewWithScrollListener extends HorizontalScrollView {

    /** How often, in milliseconds, the scroll offset is read while tracking. */
    int newCheck = 100;
    int initialPosition;
    boolean isTracking;
    OnScrollStoppedListener onScrollStoppedListener;
    Runnable scrollerTask = new ScrollStopTask(this);
    int mLastLeft;
    int mLastTop;
    int mLastRight;
    int mLastBottom;

    public HorizontalScrollViewWithScrollListener(Context context) {
        super(context);
    }

    public HorizontalScrollViewWithScrollListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        onScrollStoppedListener = listener;
    }

    /**
     * Reads the offset now, and again after newCheck milliseconds until it no longer moves.
     */
    public void startScrollerTask() {
        isTracking = true;
        initialPosition = getScrollX();
        // The first check runs newCheck ms (100) after the call.
        postDelayed(scrollerTask, newCheck);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The last layout bounds are kept in these fields.
        mLastLeft = left;
        mLastTop = top;
        mLastRight = right;
        mLastBottom = bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift starts a check, and not while one is already tracking, so one chain
        // runs at a time.
        if (event.getAction() == MotionEvent.ACTION_UP && !isTracking) {
            startScrollerTask();
        }
        return super.onTouchEvent(event);
    }
}
