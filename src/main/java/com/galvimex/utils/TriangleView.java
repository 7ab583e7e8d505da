/*
 * Draws a filled triangle pointing down. Its colour comes from the triangleColor attribute, either
 * as a fixed colour or as a state list re-resolved whenever the drawable state is refreshed.
 * onSizeChanged rebuilds the path and onDraw only fills it.
 */
package com.galvimex.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleView extends View {

    protected Paint mPaint;

    private Path mPath;

    public TriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TriangleView(Context context) {
        super(context);
        init(null);
    }

    /**
     * Null unless the colour attribute holds a state list; refreshDrawableState does nothing while
     * it is null.
     */
    private ColorStateList mColorStateList;

    /**
     * Picks the fill colour for the current drawable state from the colour state list, if any.
     */
    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        if (mColorStateList != null) {
            mPaint.setColor(mColorStateList.getColorForState(getDrawableState(), mPaint.getColor()));
            invalidate();
        }
    }

    private void init(AttributeSet attrs) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // The constructor without attributes skips this, leaving the paint's default colour.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds.triangleStyleable);
            mColorStateList = array.getColorStateList(AttrIds.colorAttrIndex);
            if (mColorStateList == null) {
                int color = array.getColor(AttrIds.colorAttrIndex, Color.WHITE);
                mPaint.setColor(color);
            } else {
                // Starts with the colour for the current drawable state, falling back to the
                // paint's present colour.
                mPaint.setColor(mColorStateList.getColorForState(getDrawableState(), mPaint.getColor()));
            }
            array.recycle();
        }
        mPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The top edge spans the padded width, and the apex x is (w - left - right padding) / 2.
        // With w 100 and paddings of 10 and 10, the apex is at x 40 and the top edge runs from 10
        // to 90.
        mPath.reset();
        mPath.moveTo(getPaddingLeft(), getPaddingTop());
        mPath.lineTo(w - getPaddingRight(), getPaddingTop());
        mPath.lineTo((w - getPaddingLeft() - getPaddingRight()) / 2, getHeight() - getPaddingBottom());
        mPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

}
