package com.galvimex.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ScrollView;

/**
 * A vertically scrolling grid of {@link #mColCount} columns: each item of the adapter goes below
 * the items already placed, in the column that {@link #getNextColumnDown(int, int, int)} gives
 * (by default the shortest one), so items of different heights pack without gaps.
 */
public class StaggeredGridView extends ScrollView {

    protected int mColCount = 2;
    private ListAdapter mAdapter;
    private final Columns mColumns;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any change rebuilds every item view from scratch.
            fill();
        }
    };

    public StaggeredGridView(Context context) {
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mColumns = new Columns(context);
        addView(mColumns, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setColumnCount(int count) {
        // Counts below 1 are measured as one column.
        mColCount = count;
        mColumns.requestLayout();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // With a null adapter the grid is left empty.
        fill();
    }

    private void fill() {
        mColumns.removeAllViews();
        for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
            // No convertView is passed, so each fill creates new views.
            mColumns.addView(mAdapter.getView(i, null, mColumns));
        }
    }

    /**
     * The column of the item at position, laid out below the others, given the span and column
     * of the item before it: the shortest column.
     */
    protected int getNextColumnDown(int position, int colSpan, int colIndex) {
        // position, colSpan and colIndex are unused here; onMeasure clamps the result to the last
        // column.
        return mColumns.shortestColumn();
    }

    /**
     * The column of the item at position, laid out above the others, given the span and column
     * of the item after it: the shortest column too.
     */
    protected int getNextColumnUp(int position, int colSpan, int colIndex) {
        return mColumns.shortestColumn();
    }

    /**
     * The items, column by column.
     */
    private final class Columns extends ViewGroup {

        private int[] mBottoms = new int[0];
        private int[] mItemColumns = new int[0];

        Columns(Context context) {
            super(context);
        }

        int shortestColumn() {
            // Ties go to the lowest column.
            int shortest = 0;
            for (int i = 1; i < mBottoms.length; i++) {
                if (mBottoms[i] < mBottoms[shortest]) {
                    shortest = i;
                }
            }
            return shortest;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer division: 1080 px over 2 columns gives 540; pixels left over stay empty.
            int columnWidth = width / Math.max(1, mColCount);
            // Fresh arrays on every pass, so column heights start at zero; onLayout reads these
            // arrays and expects the same children.
            mBottoms = new int[Math.max(1, mColCount)];
            mItemColumns = new int[getChildCount()];
            int column = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // The first item always goes to column 0; later ones follow getNextColumnDown.
                column = i == 0 ? 0 : Math.min(getNextColumnDown(i, 1, column), mBottoms.length - 1);
                mItemColumns[i] = column;
                mBottoms[column] += child.getMeasuredHeight();
            }
            int height = 0;
            for (int bottom : mBottoms) {
                height = Math.max(height, bottom);
            }
            // The grid is as tall as its tallest column.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Uses the column count of the last measure, not mColCount directly.
            int columnWidth = getWidth() / mBottoms.length;
            int[] tops = new int[mBottoms.length];
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int column = mItemColumns[i];
                // Replays the order of onMeasure, so each item sits right under the one before it
                // in its column.
                child.layout(column * columnWidth, tops[column], (column + 1) * columnWidth,
                        tops[column] + child.getMeasuredHeight());
                tops[column] += child.getMeasuredHeight();
            }
        }
    }
}
