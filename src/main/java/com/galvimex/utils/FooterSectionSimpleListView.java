/*
 * Keeps a copy of one adapter row pinned at the bottom edge of the list's RelativeLayout parent
 * while the real row lies at or below that edge. setAdapter builds the copy through the adapter's
 * getView and inserts it as the list's next sibling. Each scroll callback then picks which row the
 * copy mirrors and shows, hides or offsets it. The list registers itself with the base class as
 * scroll listener and relays each event to a listener that callers set, which is kept in a field.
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

/**
 * A ListView that pins a copy of one adapter row to the bottom of its RelativeLayout parent while
 * that row is below the visible area. The one-argument constructor skips init, so scroll events
 * are not intercepted.
 */
public class FooterSectionSimpleListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Listener given by callers after init; onScroll and onScrollStateChanged relay to it before
     * doing their own work.
     */
    private OnScrollListener mOnScrollListener;
    /**
     * Built from the XML attributes; getStickyViewLayoutParams hands out this one object.
     */
    protected RelativeLayout.LayoutParams mParams;
    /**
     * True once the copy sits in the parent; until then onScroll only relays the event.
     */
    protected boolean mViewAdded = false;
    protected View mStickyView;
    /**
     * Set at the end of init, after the list has registered itself; from then on
     * setOnScrollListener only stores the given listener.
     */
    protected boolean mOnScrollListenerSet = false;
    /**
     * Adapter position the copy is bound to, so onScroll rebinds only when it changes; -1 from
     * setAdapter matches no row and forces a rebind.
     */
    protected int currentGroupDisplayed = 0;

    public FooterSectionSimpleListView(Context context) {
        super(context);
    }

    public FooterSectionSimpleListView(Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FooterSectionSimpleListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mParams = new RelativeLayout.LayoutParams(context, attrs);
        // Order matters: the flag is still false here, so this call reaches the base class; with
        // the flag set first, the list would store itself as the relayed listener and never
        // receive events.
        setOnScrollListener(this);
        mOnScrollListenerSet = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Turns an adapter position into a child index. Example: position 10, first visible position 7
     * and one header give 10 - (7 - 1) = 4.
     */
    private int getWantedPosition(int first) {
        return first - (getFirstVisiblePosition() - getHeaderViewsCount());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        //adding the group header
        if (getParent() instanceof RelativeLayout && adapter instanceof FragmentSource && ((FragmentSource) adapter).getPageCount() > 0) {
            RelativeLayout parent = ((RelativeLayout) getParent());
            // hasPages takes no position, so either every row is bound in turn or none is; as the
            // same view goes back as convertView, the copy ends bound to the last row.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (((FragmentSource) adapter).hasPages()) {
                    setStickyView(i);
                }
            }
            // The view now holds the last row, which the next scroll replaces as needed.
            currentGroupDisplayed = -1;
            // Without a row to copy there is no sticky view to pin.
            if (mStickyView != null) {
                final RelativeLayout.LayoutParams stickyViewLayoutParams = getStickyViewLayoutParams();
                stickyViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mStickyView.setLayoutParams(stickyViewLayoutParams);
                //check if sticky view has already been added
                if (mStickyView.getParent() == null) {
                    // Inserted right after the list, so RelativeLayout draws it on top of the
                    // list.
                    parent.addView(mStickyView, parent.indexOfChild(this) + 1, stickyViewLayoutParams);
                }
                mViewAdded = true;
            }
        } else if (getParent() instanceof RelativeLayout && adapter instanceof FragmentSource && ((FragmentSource) adapter).getPageCount() == 0) {
            // Only a copy that was added is removed; the view itself is kept for reuse as
            // convertView.
            if (mViewAdded) {
                ((RelativeLayout) getParent()).removeView(mStickyView);
            }
            mViewAdded = false;
        }
        // This runs for every adapter, including ones that skip both branches above. An empty
        // adapter with an existing sticky view hides it; a null one only clears the list.
        if (adapter != null && adapter.isEmpty() && mStickyView != null) {
            mStickyView.setVisibility(View.INVISIBLE);
        }
    }

    protected void setStickyView(int position) {
        // Passing the current copy as convertView lets the adapter rebind it instead of building a
        // new view; the cast requires the list's parent to be a RelativeLayout.
        mStickyView = getAdapter().getView(position, mStickyView, (RelativeLayout) getParent());
        mStickyView.setId(TextIds.stickyHeader);
    }

    /**
     * Returns the one shared params object, its height reset to wrap content on every call.
     */
    protected RelativeLayout.LayoutParams getStickyViewLayoutParams() {
        // A view built in code has no layout attributes to start from.
        if (mParams == null) {
            mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        mParams.height = LayoutParams.WRAP_CONTENT;
        return mParams;
    }

    private int lastTranslate = -1;

    /**
     * Moves the copy down by topMargin pixels: setTranslationY on Honeycomb and later, otherwise a
     * zero-length TranslateAnimation whose fillAfter holds the offset.
     */
    private void setTranslation(final int topMargin) {
        if (mStickyView != null && topMargin != lastTranslate) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mStickyView.setTranslationY(topMargin);
            } else {
                final TranslateAnimation anim = new TranslateAnimation(0, 0, topMargin, topMargin);
                anim.setFillAfter(true);
                anim.setDuration(0);
                mStickyView.startAnimation(anim);
            }
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        if (mOnScrollListenerSet) {
            this.mOnScrollListener = l;
        } else {
            super.setOnScrollListener(l);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Without a placed copy, scrolling only relays the event.
        if (mViewAdded) {
            final int last = getAdapter().getCount();
            if (last > 0) {
                int group_for_header1 = -1;
                int group_for_header2 = -1;
                int maxFirst = -1;

                int wantedPosition;
                //we'll set the footer header in that loop
                for (int i = last - 1; i >= 0; i--) {
                    // Without pages, maxFirst ends as the lowest position at or after
                    // firstVisibleItem; with 8 rows and firstVisibleItem 3 it ends at 3, and the
                    // copy is bound to it when i reaches 0.
                    if (!((FragmentSource)getAdapter()).hasPages()) {
                        if (i >= firstVisibleItem) {
                            maxFirst = i;
                        }
                        if (i == 0) {
                            if (maxFirst != -1) {
                                setStickyView(maxFirst);
                            } else {
                                mStickyView.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        // group_for_header1 is row i and group_for_header2 the row just below it,
                        // i + 1, once a row has been passed.
                        if (group_for_header1 != -1) {
                            group_for_header2 = group_for_header1;
                        }
                        group_for_header1 = i;
                        if (i >= firstVisibleItem) {
                            maxFirst = i;
                        }
                        wantedPosition = getWantedPosition(i);
                        if (wantedPosition >= 0 && wantedPosition < getChildCount()) {
                            //if we're over the limit
                            final int bottom = getChildAt(wantedPosition).getBottom();
                            final int measureHeight = getMeasuredHeight();
                            // The row reaches or crosses the list's bottom edge, so the copy takes
                            // its place and the real row is hidden to avoid drawing it twice.
                            if (bottom >= measureHeight) {
                                //we display the current group view
                                if (currentGroupDisplayed != group_for_header1) {
                                    setStickyView(group_for_header1);
                                    currentGroupDisplayed = group_for_header1;
                                }
                                mStickyView.setVisibility(View.VISIBLE);
                                final View child = getChildAt(wantedPosition);
                                child.setVisibility(View.INVISIBLE);
                                setTranslation(0);
                                return;
                            } else {
                                //we display the previous group view, pushed down by the visible one
                                if (group_for_header2 != -1) {
                                    if (currentGroupDisplayed != group_for_header2) {
                                        setStickyView(group_for_header2);
                                        currentGroupDisplayed = group_for_header2;
                                    }
                                    mStickyView.setVisibility(View.VISIBLE);
                                    // The row ends above the edge, so the copy shows the next row
                                    // and slides down as this one nears the edge. Example: list
                                    // height 1000, copy height 100, row bottom 950 give 950 - 1000
                                    // + 100 = 50 px down; bottom 850 gives -50, clamped to 0.
                                    setTranslation(Math.max(0,  bottom - measureHeight + mStickyView.getHeight()));
                                    final View child = getChildAt(wantedPosition);
                                    // Children are recycled, so a row hidden in the case above is
                                    // made visible again here.
                                    child.setVisibility(View.VISIBLE);
                                    return;
                                } else {
                                    // The lowest visible row is the adapter's last, so no row lies
                                    // below it to pin.
                                    mStickyView.setVisibility(View.INVISIBLE);
                                    final View child = getChildAt(wantedPosition);
                                    child.setVisibility(View.VISIBLE);
                                    return;
                                }
                            }
                        } else {
                            getChildCount();
                            // This row has no child on screen; the walk goes on to the row above.
                            continue;
                        }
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
