/*
 * Keeps a copy of the topmost group header pinned over an ExpandableListView. When the list sits
 * in a RelativeLayout, setStickyView asks the adapter for a group view and adds it as the next
 * sibling after the list, so it is drawn above it. The list registers itself as its own scroll
 * listener. Each scroll runs manageScroll, which walks the groups in flat-position order, picks
 * the group to pin, hides the row the copy covers and slides the copy up as the next header
 * arrives, then forwards the event to any listener set from outside. Scrolling has no effect until
 * setStickyView(adapter) has added the copy.
 */
package com.galvimex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

public class HeaderSectionListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * The pinned header copy, passed back to the adapter as convertView on each rebuild.
     */
    protected View mStickyView;
    /**
     * When built in init these params are read from the list's own layout attributes, so the copy
     * takes the same RelativeLayout rules as the list.
     */
    protected RelativeLayout.LayoutParams mParams;
    /**
     * True once the copy has been placed in the parent; manageScroll does nothing while it is
     * false.
     */
    protected boolean mViewAdded = false;
    /**
     * Set after init registers this view as its own scroll listener; from then on
     * setOnScrollListener keeps the caller's listener instead of replacing this one.
     */
    protected boolean mOnScrollListenerSet = false;
    private AbsListView.OnScrollListener mOnScrollListener;
    /**
     * Flat position where the pinned group starts, compared with groupStart to avoid rebuilding
     * the same header; it starts at 0, so group 0 counts as already shown.
     */
    protected int currentGroupDisplayed = 0;
    /**
     * Group number last passed to setStickyView(int).
     */
    protected int currentGroupIndex = 0;

    public int getCurrentGroupIndex() {
        return currentGroupIndex;
    }

    public HeaderSectionListView(Context context) {
        super(context);
    }

    public HeaderSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public HeaderSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Only the attribute constructors reach this, so a view built with the context-only
     * constructor has no inner scroll handling.
     */
    private void init(Context context, AttributeSet attrs) {
        mParams = new RelativeLayout.LayoutParams(context, attrs);
        setOnScrollListener(this);
        mOnScrollListenerSet = true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Maps a flat position, counted after the list's header views, to a child index in the visible
     * window. Example: first visible 5 with one header view, desired 4 gives 4 - (5 - 1) = 0, the
     * top child; a negative result lies above the window.
     */
    private int getWantedPosition(int desiredPosition) {
        int first = getFirstVisiblePosition() - getHeaderViewsCount();

        return desiredPosition - first;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Registers an observer built from this list and the adapter, then pins a header at once.
        adapter.registerDataSetObserver(new ExpandableDataObserver(this, adapter));
        setStickyView(adapter);
    }

    public void setStickyView(ExpandableListAdapter adapter) {

        // Only a RelativeLayout parent can host the copy; with no groups the copy is removed, and
        // a non-RelativeLayout parent with groups leaves everything as it was.
        if (getParent() instanceof RelativeLayout && adapter.getGroupCount() > 0) {
            RelativeLayout parent = (RelativeLayout) getParent();
            // Rebuilds the pinned view from the group last shown, or the last group when there
            // are fewer now, recycling the previous view through the adapter's convertView.
            setStickyView(Math.min(getCurrentGroupIndex(), adapter.getGroupCount() - 1));

            RelativeLayout.LayoutParams params1 = getStickyViewLayoutParams();
            mStickyView.setLayoutParams(params1);

            // Inserting right after the list puts the copy later in drawing order, over the list;
            // a recycled copy still attached is not added again.
            if (mStickyView.getParent() == null) {
                parent.addView(mStickyView, parent.indexOfChild(this) + 1, params1);
            }
            mViewAdded = true;
        } else if (adapter.getGroupCount() == 0) {
            if (mViewAdded) {
                RelativeLayout parent = (RelativeLayout) getParent();
                parent.removeView(mStickyView);
            }
            mViewAdded = false;
        }

        // An adapter with no items hides the copy but leaves it in the parent.
        if (adapter.isEmpty() && mStickyView != null)
            mStickyView.setVisibility(View.INVISIBLE);
    }

    protected void setStickyView(int groupPosition) {
        currentGroupIndex = groupPosition;
        // isExpanded is passed as true whatever the group's real state.
        mStickyView = getExpandableListAdapter().getGroupView(groupPosition, true, mStickyView, (RelativeLayout) getParent());
        mStickyView.setId(TextIds.stickyHeader);
    }

    protected RelativeLayout.LayoutParams getStickyViewLayoutParams() {
        // Mutates and returns the shared params object. Callers get the same instance each time;
        // a view built in code has no layout attributes to start from.
        if (mParams == null) {
            mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        mParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        return mParams;
    }

    private int lastTranslate = -1;

    /**
     * From Honeycomb on the offset is set with setTranslationY; older systems use a zero-length
     * TranslateAnimation whose fillAfter keeps the offset after it ends.
     */
    private void setTranslation(int translation) {
        if (mStickyView != null && translation != lastTranslate) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                mStickyView.setTranslationY(translation);
            else {
                TranslateAnimation anim = new TranslateAnimation(0, 0, translation, translation);
                anim.setFillAfter(true);
                anim.setDuration(0);
                mStickyView.startAnimation(anim);
            }
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Before init finishes this passes through, so init can register this view with the
        // superclass; afterwards the caller's listener is stored and called from onScroll and
        // onScrollStateChanged.
        if (mOnScrollListenerSet) {
            mOnScrollListener = onScrollListener;
        } else {
            super.setOnScrollListener(onScrollListener);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    /**
     * A group below the window ends the scan, a group above it is skipped unless it is the last,
     * and the first visible group decides what is pinned.
     */
    protected void manageScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mViewAdded) {
            ExpandableListAdapter adapter = getExpandableListAdapter();
            int pageCount = adapter.getGroupCount();

            if (pageCount == 0) {
                return;
            }

            boolean isLastGroup = false;
            boolean firstGroupHeaderDisplayed = false;
            int precedentGroupStart = 0;
            int groupStart = 0;
            for (int groupNum = 0; groupNum < pageCount; groupNum++) {

                int wantedPosition = getWantedPosition(groupStart);

                if (wantedPosition < 0 || wantedPosition >= getChildCount()) {
                    if (wantedPosition >= getChildCount()) {
                        // If no visible group has been pinned in this scan, the copy keeps its
                        // current header at offset 0.
                        if (!firstGroupHeaderDisplayed) {
                            mStickyView.setVisibility(View.VISIBLE);
                            setTranslation(0);
                        }
                        return;
                    }
                    // group is not in the view port
                    // Check if it's the last group
                    isLastGroup = (groupNum == pageCount - 1);

                    if (isLastGroup) {
                        if (!firstGroupHeaderDisplayed) {
                            // Every group lies above the window, so the last group is pinned.
                            if (currentGroupDisplayed != groupStart) {
                                setStickyView(groupNum);
                                currentGroupDisplayed = groupStart;
                            }

                            mStickyView.setVisibility(View.VISIBLE);
                            setTranslation(0);
                        }
                        return;
                    }
                } else {
                    View groupView = getChildAt(wantedPosition); // Get a group sub view
                    int top = groupView.getTop(); // Item position relative to the top of
                    // the view port (can be negative)

                    if (firstGroupHeaderDisplayed) {
                        // A header was already pinned earlier in this scan, so later group rows,
                        // which may be recycled views hidden on an earlier scroll, are shown
                        // again.
                        groupView.setVisibility(View.VISIBLE);
                    }
                    else if (top <= 0) { // group header is issued
                        // OR attached to the top of the view
                        if (currentGroupDisplayed != groupStart) {
                            setStickyView(groupNum);
                            currentGroupDisplayed = groupStart;
                        }

                        mStickyView.setVisibility(View.VISIBLE);
                        // The real row is hidden so only the copy shows at the top.
                        groupView.setVisibility(View.INVISIBLE);
                        setTranslation(0);
                        firstGroupHeaderDisplayed = true;
                    } else if (groupNum != 0) { // top header is visible but not in the top view
                        // the previous group's header is pushed up by this one
                        if (currentGroupDisplayed != precedentGroupStart) {
                            setStickyView(groupNum - 1);
                            currentGroupDisplayed = precedentGroupStart;
                        }

                        mStickyView.setVisibility(View.VISIBLE);
                        groupView.setVisibility(View.VISIBLE);
                        // Pushes the copy up by the overlap. Example: copy height 48 and top 30
                        // give min(0, -18) = -18, so the copy's bottom meets this header; top 60
                        // gives 0 and the copy stays put.
                        setTranslation(Math.min(0, top - mStickyView.getHeight()));
                        firstGroupHeaderDisplayed = true;
                    }
                }

                precedentGroupStart = groupStart;
                // Every group takes one row for its header plus one per child when expanded.
                groupStart += (isGroupExpanded(groupNum) ? getExpandableListAdapter().getChildrenCount(groupNum) : 0) + 1;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pinning runs before the outside listener is told of the scroll.
        manageScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
