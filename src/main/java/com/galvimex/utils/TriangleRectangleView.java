/*
 * Fills a closed three-point path with one colour from the triangleColor attribute. That colour is
 * either fixed or a state list that is re-resolved on each drawable-state refresh. The path is
 * built in onSizeChanged and only drawn in onDraw.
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

public class TriangleRectangleView extends View {

    protected Paint mPaint;

    private Path mPath;

    public TriangleRectangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public TriangleRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TriangleRectangleView(Context context) {
        super(context);
        init(null);
    }

    /**
     * Null when the attribute is a plain colour or absent; in that case the paint colour stays
     * fixed.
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
        // Without attributes, the paint keeps its default colour and no state list is used.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, AttrIds.triangleStyleable);
            mColorStateList = array.getColorStateList(AttrIds.colorAttrIndex);
            if (mColorStateList == null) {
                // White when the attribute is missing.
                int color = array.getColor(AttrIds.colorAttrIndex, Color.WHITE);
                mPaint.setColor(color);
            } else {
                mPaint.setColor(mColorStateList.getColorForState(getDrawableState(), mPaint.getColor()));
            }
            array.recycle();
        }
        mPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        // The first two vertices are top-left and top-right inside the padding. The third is at x
        // = w minus the left and right padding, y = getHeight() minus the bottom padding. With w
        // 100 and side paddings of 10, the x values are 10, 90 and 80.
        mPath.reset();
        mPath.moveTo(getPaddingLeft(), getPaddingTop());
        mPath.lineTo(w - getPaddingRight(), getPaddingTop());
        mPath.lineTo(w - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingBottom());
        mPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

}
