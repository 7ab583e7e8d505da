/*
 * Pins a copy of the topmost visible item over a ListView whose adapter is a FragmentSource,
 * treating each item position as a section start. refreshSections builds the copy from item 0 and
 * adds it as the next sibling in a RelativeLayout parent, or removes it when the source has no
 * pages. The list registers itself as its own scroll listener. onScroll first forwards the event
 * to any listener set from outside, then scans item positions to pick the item to pin, hides the
 * row it covers and slides the copy up as the next row arrives. Nothing is pinned until
 * refreshSections has added the copy.
 */
package com.galvimex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galvimex.utils.pager.FragmentSource;

public class HeaderSectionSimpleListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * The pinned copy, passed back to the adapter as convertView on each rebuild.
     */
    protected View mStickyView;
    /**
     * When built in init these params are read from the list's own layout attributes, so the copy
     * takes the same RelativeLayout rules as the list.
     */
    protected RelativeLayout.LayoutParams mParams;
    /**
     * True once the copy has been placed in the parent; onScroll pins nothing while it is false.
     */
    protected boolean mViewAdded = false;
    /**
     * Set after init registers this view as its own scroll listener; from then on
     * setOnScrollListener keeps the caller's listener instead of replacing this one.
     */
    protected boolean mOnScrollListenerSet = false;
    private AbsListView.OnScrollListener mOnScrollListener;
    /**
     * Item position the copy currently shows, compared before each rebuild so the same item is not
     * fetched twice.
     */
    protected int currentGroupDisplayed = 0;

    public HeaderSectionSimpleListView(Context context) {
        super(context);
    }

    public HeaderSectionSimpleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public HeaderSectionSimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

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
     * Maps an item position, counted after the list's header views, to a child index in the
     * visible window. Example: first visible 3 with no header views, position 3 gives child 0 and
     * positions 0 to 2 give -3 to -1, above the window.
     */
    private int getWantedPosition(int desiredPosition) {
        int first = getFirstVisiblePosition() - getHeaderViewsCount();

        return desiredPosition - first;
    }

    public void refreshSections() {
        ListAdapter adapter = getAdapter();

        // The copy is built only when the parent is a RelativeLayout and the adapter is a
        // FragmentSource with pages; with zero pages it is removed, and any other case leaves it
        // as it was.
        if (getParent() instanceof RelativeLayout
                && adapter instanceof FragmentSource
                && ((FragmentSource) adapter).getPageCount() > 0) {


            RelativeLayout parent = (RelativeLayout) getParent();
            // The copy is rebuilt from item 0 and currentGroupDisplayed reset to match, so after a
            // refresh it shows the first item until the next scroll picks another.
            setStickyView(0);
            currentGroupDisplayed = 0;

            RelativeLayout.LayoutParams params = getStickyViewLayoutParams();
            mStickyView.setLayoutParams(params);

            // Inserting right after the list puts the copy later in drawing order, over the list;
            // a recycled copy still attached is not added again.
            if (mStickyView.getParent() == null) {
                parent.addView(mStickyView, parent.indexOfChild(this) + 1, params);
            }

            mViewAdded = true;
        } else if (getParent() instanceof RelativeLayout
                && adapter instanceof FragmentSource
                && ((FragmentSource) adapter).getPageCount() == 0) {
            if (mViewAdded) {
                RelativeLayout parent = (RelativeLayout) getParent();
                parent.removeView(mStickyView);
            }
            mViewAdded = false;
        }

        // The copy's visibility follows whether the adapter has items, independent of the branch
        // above.
        if (adapter.isEmpty()) {
            if (mStickyView != null)
                mStickyView.setVisibility(View.INVISIBLE);
        } else {
            if (mStickyView != null) {
                mStickyView.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // A null adapter gets no observer.
        if (adapter != null)
            adapter.registerDataSetObserver(new SimpleListDataObserver(this));
    }

    protected void setStickyView(int position) {
        // The copy is a normal item view from getView, so it looks like the row it covers.
        mStickyView = getAdapter().getView(position, mStickyView, (RelativeLayout) getParent());
        mStickyView.setId(TextIds.stickyHeader);
    }

    protected RelativeLayout.LayoutParams getStickyViewLayoutParams() {
        // A view built in code has no layout attributes to start from.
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

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The outside listener is called first, even when no copy is shown.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // An adapter set later that is no FragmentSource, or one wrapped with header views, has no
        // sections to pin.
        if (mViewAdded && getAdapter() instanceof FragmentSource) {
            FragmentSource adapter = (FragmentSource) getAdapter();
            int pageCount = adapter.getPageCount();

            if (pageCount == 0) {
                return;
            }

            int itemCount = getAdapter().getCount();

            if (itemCount == 0) {
                return;
            }

            // Rows hidden under the pinned copy on earlier scrolls, now maybe recycled for other
            // items, are shown again before the scan hides the one on top.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(View.VISIBLE);
            }

            // -1 marks that no position has been seen; after the first pass groupStart follows
            // groupNum and precedentGroupStart holds the position just before it.
            int precedentGroupStart = -1;
            int groupStart = -1;

            // Every item position is a candidate; when hasPages is false no iteration does
            // anything and the copy is left as it was.
            for (int groupNum = 0; groupNum < itemCount; groupNum++) {
                // The adapter was checked to be a FragmentSource above.
                if (((FragmentSource) getAdapter()).hasPages()) {
                    boolean isLastGroup;

                    if (groupStart == -1) {
                        groupStart = groupNum;
                    } else {
                        precedentGroupStart = groupStart;
                        groupStart = groupNum;
                    }

                    int wantedPosition = getWantedPosition(groupStart);

                    if (wantedPosition < 0 || wantedPosition >= getChildCount()) {
                        // A position below the window means no visible item was found, so the copy
                        // shows at offset 0.
                        if (wantedPosition >= getChildCount()) {
                            mStickyView.setVisibility(View.VISIBLE);
                            setTranslation(0);
                            return;
                        }
                        // group is not in the view port
                        // Check if it's the last group
                        isLastGroup = (groupNum == pageCount - 1);

                        if (isLastGroup) {

                            if (currentGroupDisplayed != groupStart) {
                                setStickyView(groupNum);
                                currentGroupDisplayed = groupStart;
                            }

                            mStickyView.setVisibility(View.VISIBLE);
                            setTranslation(0);

                            return;

                        } else {
                            continue;
                        }
                    }
                    
                    View groupView = getChildAt(wantedPosition); // Get a group sub view
                    int top = groupView.getTop(); // Item position relative to the top of the view port (can be negative)


                    // With first visible 3 and child 0 at top -10, item 3 is pinned, its row
                    // hidden and the copy set at offset 0.
                    if (top <= 0) { // group header is issued
                        // OR attached to the top of the view
                        if (currentGroupDisplayed != groupStart) {
                            setStickyView(groupNum);
                            currentGroupDisplayed = groupStart;
                        }

                        mStickyView.setVisibility(View.VISIBLE);
                        getChildAt(wantedPosition).setVisibility(View.INVISIBLE);
                        setTranslation(0);
                        // The scan ends at the first visible item in every branch.
                        return;
                    } else { // top header is visible but not in the top view
                        if (groupNum == 0) { // If it's the first section, the sticky header is not needed
                            // Item 0 fully in view needs no copy, so it is hidden and the row
                            // shown.
                            mStickyView.setVisibility(View.INVISIBLE);
                            getChildAt(wantedPosition).setVisibility(View.VISIBLE);
                        } else {

                            // This item sits below the top, so the item before it is pinned and
                            // pushed up by the overlap.
                            if (currentGroupDisplayed != precedentGroupStart) {
                                setStickyView(precedentGroupStart);
                                currentGroupDisplayed = precedentGroupStart;
                            }

                            mStickyView.setVisibility(View.VISIBLE);
                            // Example: copy height 48 and top 20 give min(0, -28) = -28, lifting
                            // the copy 28 pixels so its bottom meets this row; top 60 gives 0.
                            setTranslation(Math.min(0, top - mStickyView.getHeight()));
                            getChildAt(wantedPosition).setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
            }

        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }
}
