/*
 * Each layout pass takes the target offset in mNextX and clamps it to 0..mMaxX. That target is set
 * by scrollTo, the fling scroller, the gesture listener or a data change. The pass turns the
 * change into a shift dx and then drops, adds and positions rows in that order, so that added rows
 * are measured against the shifted edges. The gesture listener reaches the scroll fields and
 * listeners through package access. reset, scrollTo, onLayout and the fling start lock the same
 * monitor, so they never interleave.
 */
package com.galvimex.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A list laid out from left to right: only the visible rows are attached, and the rows that leave
 * the screen are given back to the adapter for reuse. Drags and flings scroll it, a tap clicks and
 * selects the row under it, a long press long-clicks it.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter mAdapter;
    /** The adapter position of the row left of the first attached one. */
    int mLeftViewIndex = -1;
    /**
     * Adapter position of the next row to attach on the right.
     */
    private int mRightViewIndex = 0;
    private int mCurrentX;
    /** The scroll offset that the next layout pass moves to. */
    int mNextX;
    /**
     * Largest scroll offset; unbounded until the last row has been measured.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /**
     * Left edge of the first attached row, relative to this view; negative while that row is
     * partly off screen.
     */
    private int mDisplayOffset;
    private boolean mDataChanged;
    /**
     * Detached rows, handed back to getView as convert views.
     */
    private final Queue<View> mRemovedViews = new LinkedList<View>();
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    OnItemSelectedListener mOnItemSelected;
    OnItemClickListener mOnItemClicked;
    OnItemLongClickListener mOnItemLongClicked;
    OnScrollListener mScrollListener;
    /** 0 while idle, 1 while the user scrolls. */
    int mCurrentScrollState;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Keeps the current scroll position: the next layout rebuilds the rows but restarts
            // from mCurrentX.
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data goes back to the start.
            reset();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new HorizontalListViewGestureListener(this));
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelected = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClicked = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClicked = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Stops the old adapter's changes from reaching this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private synchronized void reset() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        removeAllViewsInLayout();
    }

    public synchronized void scrollTo(int x) {
        mScroller.startScroll(mNextX, 0, x - mNextX, 0);
        requestLayout();
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            int oldCurrentX = mCurrentX;
            reset();
            // Rows are rebuilt from scratch but scrolled back to where they were.
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        // Clamping also stops a fling or an animated scroll that runs past either end.
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        // dx is how far the rows move on screen; from mCurrentX 100 to mNextX 130 gives dx = -30,
        // which shifts every row 30 px left.
        int dx = mCurrentX - mNextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        mCurrentX = mNextX;
        // While the scroller still runs, another layout is queued, and each pass advances one
        // animation step.
        if (!mScroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        } else if (mCurrentScrollState != 0) {
            // Once the scroller has settled, a scroll that was marked as active is reported as
            // idle, and only once.
            mCurrentScrollState = 0;
            if (mScrollListener != null) {
                mScrollListener.onScrollStateChanged(this, mCurrentScrollState);
            }
        }
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            // Rows without params get wrap-content width and the full height.
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    private void fillList(int dx) {
        View last = getChildAt(getChildCount() - 1);
        int edge = last != null ? last.getRight() : 0;
        // Adds rows on the right while the shifted right edge is short of the view's width.
        while (edge + dx < getWidth() && mRightViewIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViews.poll(), this);
            addAndMeasureChild(child, -1);
            edge += child.getMeasuredWidth();
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // The largest offset is where the last row's right edge meets the view's right
                // edge; content 1500 px wide at mCurrentX 0 in a 1080 px view gives mMaxX 420.
                mMaxX = mCurrentX + edge - getWidth();
            }
            if (mMaxX < 0) {
                // Content narrower than the view cannot scroll.
                mMaxX = 0;
            }
            mRightViewIndex++;
        }
        View first = getChildAt(0);
        edge = first != null ? first.getLeft() : 0;
        // Then adds earlier rows on the left while a gap shows there, moving mDisplayOffset left
        // by each row's width.
        while (edge + dx > 0 && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViews.poll(), this);
            addAndMeasureChild(child, 0);
            edge -= child.getMeasuredWidth();
            mLeftViewIndex--;
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // Drops rows that end at or left of 0 after the shift, then below rows that start at or
        // past the right edge.
        while (child != null && child.getRight() + dx <= 0) {
            // Adding the dropped row's width keeps the next row where it was.
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViews.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            mRemovedViews.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // The whole row run moves by dx from its stored offset.
            mDisplayOffset += dx;
            int left = mDisplayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width + child.getPaddingRight();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event, even ones a child has handled, so drags and
        // flings over rows still scroll.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Velocity is negated because content moves against the finger; the fling is bounded
            // to 0..mMaxX.
            mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    boolean onDown(MotionEvent e) {
        // A touch stops any fling at once; returning true lets the detector go on to report the
        // gesture.
        mScroller.forceFinished(true);
        return true;
    }
}
