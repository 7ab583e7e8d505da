/*
 * Staggered grid that overrides how the next column is picked when laying out upward or downward;
 * both directions use the same rule based on the current column, the item's span and mColCount.
 */
package com.galvimex.utils;

import android.content.Context;
import android.util.AttributeSet;

public class CustomStaggeredGridView extends StaggeredGridView {

    public CustomStaggeredGridView(final Context context,
            final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomStaggeredGridView(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomStaggeredGridView(final Context context) {
        super(context);
    }

    @Override
    protected int getNextColumnUp(
            final int position, final int colSpan, final int colIndex) {
        int result = colIndex;
        // Next column is colIndex + colSpan if that is at most mColCount - 1; otherwise it wraps
        // to 0, except when the span overruns and colIndex is not the last column, where it stays.
        // With 3 columns: column 0 span 1 gives 1, column 2 span 1 gives 0, column 1 span 3 stays
        // 1.
        if (colSpan + colIndex + 1 <= mColCount) {
            result = colIndex + colSpan;
        } else if (colSpan + colIndex > mColCount) {
            if (colIndex + 1 >= mColCount) {
                result = 0;
            }
        } else {
            result = 0;
        }
        return result;

    }

    @Override
    protected int getNextColumnDown(
            final int position, final int colSpan, final int colIndex) {
        int result = colIndex;
        // Same rule as getNextColumnUp.
        if (colSpan + colIndex + 1 <= mColCount) {
            result = colIndex + colSpan;
        } else if (colSpan + colIndex > mColCount) {
            if (colIndex + 1 >= mColCount) {
                result = 0;
            }
        } else {
            result = 0;
        }
        return result;

    }
}
