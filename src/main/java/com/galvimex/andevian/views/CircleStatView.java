/*
 * Draws a ring comparing two values. A faint full circle forms the track, and an opaque arc from
 * the top shows the second value's share of the total. setValues stores both numbers and triggers
 * a redraw. The color and stroke width come from layout attributes.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.ResourceStyleables;

public class CircleStatView extends View {
    private int mStat1;
    private int mStat2;
    private Paint mPaint;
    private RectF mRect;

    public CircleStatView(Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mRect = new RectF();
    }

    public CircleStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mRect = new RectF();
        parseAttrs(context, attrs);
    }

    public CircleStatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mRect = new RectF();
        parseAttrs(context, attrs);
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceStyleables.circleStatViewAttrs, 0, 0);
        try {
            // Styleable index 1 is the ring color, defaulting to the rose_evian color. Index 0 is
            // the stroke width in pixels, default 10. The one-argument constructor skips this,
            // leaving the Paint's own defaults.
            mPaint.setColor(a.getColor(1, context.getResources().getColor(R.color.rose_evian)));
            mPaint.setStrokeWidth(a.getDimensionPixelOffset(0, 10));
        } finally {
            a.recycle();
        }
    }

    public void setValues(int stat1, int stat2) {
        mStat1 = stat1;
        mStat2 = stat2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        // Half the stroke is taken off so the ring stays inside the view. For example, a 120x100
        // view with stroke 10 gives radius 50 - 5 = 45, centered at (60, 50).
        float radius = Math.min(width, height) / 2 - mPaint.getStrokeWidth() / 2;
        float centerX = width / 2;
        float centerY = height / 2;

        mRect.set(centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);

        // The sum is made a float so the next division is floating point, not integer. For
        // example, stat1 = 3 and stat2 = 1 give total 4 and angle2 = 1 / 4 * 360 = 90 degrees.
        float total = (mStat1 + mStat2);
        float angle2 = mStat2 / total * 360;

        // The same paint draws both shapes: the full circle at half alpha as the track, then the
        // arc at full alpha.
        mPaint.setAlpha(128);
        canvas.drawOval(mRect, mPaint);
        mPaint.setAlpha(255);
        canvas.drawArc(mRect, -90, angle2, false, mPaint);
    }
}
