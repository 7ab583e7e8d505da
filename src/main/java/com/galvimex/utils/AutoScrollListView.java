/*
 * List view that posts ListAutoScrollRunnable to a Handler three seconds after the view is
 * created, shown, resumed or released by a touch, and cancels it when touched, hidden or paused.
 * Each restart first removes any queued copy so only one run stays pending, and resets mTimeStart
 * to the current clock time. getTotalHeightofListView measures every adapter row to give the
 * list's full unscrolled height.
 */
package com.galvimex.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Calendar;

public class AutoScrollListView extends ListView {

    private static final int INITIAL_TIME_BEFORE_SCROLL = 3000;
    private static final int MAX_PERIOD_SCROLL = 600000;
    private static final float VELOCITY = 0.01f;

    /**
     * Package-private, so classes in the same package can reach these fields.
     */
    int mDistance = -1;
    boolean direction = false;
    Runnable mRunnable = new ListAutoScrollRunnable(this);
    /**
     * Created in init, so it is bound to the looper of the thread that constructs the view.
     */
    Handler mHandler;
    long mTimeStart;

    public AutoScrollListView(final Context context) {
        super(context);
        init();
    }

    public AutoScrollListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScrollListView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mHandler = new Handler();
        mTimeStart = getNow();
        mHandler.postDelayed(mRunnable, INITIAL_TIME_BEFORE_SCROLL);
    }

    final long getNow() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Empty body: the superclass's scroll-change handling is not run for this view.
     */
    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl,
            final int oldt) {
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            mTimeStart = getNow();
            // Removing before posting keeps repeated calls from queuing more than one run.
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, INITIAL_TIME_BEFORE_SCROLL);
        } else {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    public void pause() {
        mHandler.removeCallbacks(mRunnable);
    }

    public void resume() {
        mTimeStart = getNow();
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, INITIAL_TIME_BEFORE_SCROLL);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        // Masking strips the pointer index so multi-touch actions compare as their base action.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            mHandler.removeCallbacks(mRunnable);
            break;
        case MotionEvent.ACTION_UP:
            mTimeStart = getNow();
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, INITIAL_TIME_BEFORE_SCROLL);
            break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Returns -1 with no adapter, else the sum of each row's natural height; rows of 40, 40 and 60
     * px give 140, and an empty adapter gives 0. Every row view is built fresh with a null
     * convertView and measured unconstrained, so the cost grows with the item count, and each call
     * with an adapter also registers a new AdapterChangeObserver.
     */
    final int getTotalHeightofListView() {
        int height = -1;
        final ListAdapter mAdapter = getAdapter();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(new AdapterChangeObserver(this));
            height = 0;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                final View mView = mAdapter.getView(i, null, this);
                mView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height += mView.getMeasuredHeight();
            }
        }
        return height;
    }
}
