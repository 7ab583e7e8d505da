/*
 * Holds the tab views in a row and paints the selection indicator below them.
 * onViewPagerPageChanged stores the pager's page and how far it has moved toward the next page,
 * then invalidates. onDraw then paints a bar along the bottom edge under the selected tab, sliding
 * toward the next one. The bar's colour comes from the colorizer for the selected position.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs of a {@link SlidingTabLayout}, which draws the indicator under the selected tab
 * and slides it with the pager.
 */
final class SlidingTabStrip extends LinearLayout {

    private static final int INDICATOR_THICKNESS_DIPS = 3;

    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorThickness;
    private final SimpleTabColorizer mColorizer = new SimpleTabColorizer((byte) 0);
    private int mSelectedPosition;
    private float mSelectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);
        // 3 dp in whole pixels; at density 2.0 the bar is 6 px tall.
        mIndicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
        // Default colour used until setSelectedIndicatorColors replaces it.
        mColorizer.setIndicatorColors(0xFF33B5E5);
    }

    void setSelectedIndicatorColors(int... colors) {
        mColorizer.setIndicatorColors(colors);
        invalidate();
    }

    /**
     * The pager is at position, plus offset of the way to the next page.
     */
    void onViewPagerPageChanged(int position, float positionOffset) {
        mSelectedPosition = position;
        mSelectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getChildCount() == 0) {
            return;
        }
        View selected = getChildAt(mSelectedPosition);
        int left = selected.getLeft();
        int right = selected.getRight();
        int color = mColorizer.getIndicatorColor(mSelectedPosition);
        // Blends only while the pager is partway to a following page and that page's tab exists;
        // at the last tab the bar stays put.
        if (mSelectionOffset > 0f && mSelectedPosition < getChildCount() - 1) {
            View next = getChildAt(mSelectedPosition + 1);
            // Linear blend of the two tabs' edges: with offset 0.25, selected left 0 and next left
            // 200, left = 0.25·200 + 0.75·0 = 50.
            left = (int) (mSelectionOffset * next.getLeft() + (1f - mSelectionOffset) * left);
            right = (int) (mSelectionOffset * next.getRight() + (1f - mSelectionOffset) * right);
        }
        mIndicatorPaint.setColor(color);
        // The bar fills the bottom mIndicatorThickness pixels of the strip between the blended
        // edges.
        canvas.drawRect(left, getHeight() - mIndicatorThickness, right, getHeight(), mIndicatorPaint);
    }
}
