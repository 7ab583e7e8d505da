/*
 * Draws a pie chart of colored wedges inside a centered square. addValue appends a SliceValue and
 * adds its degrees to mTotal; once onSizeChanged has set mBounds, computeValues has each slice
 * work out its angles, and onDraw fills one wedge per slice. Rotation uses View.setRotation from
 * Honeycomb on, and a canvas matrix rotation inside onDraw before that.
 */
package com.galvimex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public class CamembertView extends ImageView {

    private static final float HIGHLIGHTSTRENGTH = 1.15f;

    protected ArrayList<SliceValue> mValues;
    protected RectF mBounds;
    protected Paint mPaint;
    protected int mTotal = 0;
    protected int mCurrentAngle = 0;
    protected float mRotation = 0;

    protected Matrix mTransform = new Matrix();

    public CamembertView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CamembertView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CamembertView(final Context context) {
        super(context);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(getResources().getDimensionPixelSize(
                DimenIds.camembertStrokeWidth));
        mValues = new ArrayList<SliceValue>();
        // Forces software rendering on Honeycomb and later, where hardware acceleration exists.
        setLayerToSW();
    }

    public void reset() {
        mValues.clear();
        mTotal = 0;
        mCurrentAngle = 0;
    }

    public void addValue(final int degrees, final int mColor) {
        mValues.add(new SliceValue(this, degrees, mColor));
        mTotal += degrees;
        mCurrentAngle = 0;
        // Before the first layout mBounds is null, so slices are only stored and onSizeChanged
        // computes them later.
        if (mBounds != null) {
            computeValues();
        }
    }

    protected void computeValues() {
        for (int i = 0; i < mValues.size(); i++) {
            final SliceValue slice = mValues.get(i);
            // When the degrees sum to zero, each slice gets an equal share by count; the flag
            // marks the last slice in either case.
            if (mTotal == 0) {
                slice.computeEqualShare(mValues.size(), i == mValues.size() - 1);
            } else {
                slice.computeShare(i == mValues.size() - 1);
            }
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw,
            final int oldh) {

        // Fits the largest square centered in the view; w=200, h=300 gives (0, 50, 200, 250).
        // Integer division drops a half pixel when the difference is odd.
        if (h > w) {
            mBounds = new RectF(0, (h - w) / 2, w, (w + h) / 2);
        } else if (h == w) {
            mBounds = new RectF(0, 0, w, h);
        } else {
            mBounds = new RectF((w - h) / 2, 0, (w + h) / 2, h);
        }
        mCurrentAngle = 0;
        computeValues();
        invalidate();
    }

    private void setLayerToSW() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setViewRotation(final int degrees) {
        mRotation = degrees;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setRotation(degrees);
        } else {
            invalidate();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // Before Honeycomb there is no View.setRotation, so the canvas is rotated by mRotation
            // about half the bounds' width and height; save and restore undo it after drawing.
            mTransform.set(canvas.getMatrix());
            mTransform.preRotate(mRotation, (mBounds.right - mBounds.left) / 2f,
                    (mBounds.bottom - mBounds.top) / 2f);
            canvas.setMatrix(mTransform);
        }
        for (final SliceValue slice : mValues) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(slice.color);
            // drawArc measures clockwise from 3 o'clock, so starting at 360 - endAngle mirrors the
            // slice: one from 0 to 90 starts at 270 and sweeps 90, filling the top-right quarter,
            // so angles grow counterclockwise on screen. useCenter=true makes closed wedges.
            canvas.drawArc(mBounds, 360 - slice.endAngle, slice.endAngle - slice.startAngle, true,
                    mPaint);
        }
        canvas.restore();
    }
}
