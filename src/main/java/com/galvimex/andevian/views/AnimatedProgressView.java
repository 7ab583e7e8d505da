/*
 * Draws an endlessly animated ring with a centered label, redrawing itself every frame. Each frame
 * the arc grows one degree from the top. At a full turn the two colors swap roles, so the finished
 * arc becomes the background ring and a new arc starts. The label's alpha pulses between 128 and
 * 255 at the same time. setLabel measures the text once, and onDraw reuses those bounds for
 * centering.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galvimex.andevian.ResourceStyleables;

public class AnimatedProgressView extends TextView {
    private RectF mRect;
    /**
     * Sweep of the foreground arc in degrees, kept in 0 to 359 by onDraw.
     */
    private int mAngle;
    /**
     * mInc starts at 0, so the first frame keeps alpha at 128. The check in onDraw then sets mInc
     * to 1. From there alpha climbs to 255 and falls back to 128, one step per frame.
     */
    private int mAlpha = 128;
    private int mInc;

    private int mPrimaryColor;
    private int mSecondaryColor;

    private boolean mInvertColors;
    private Paint mPaint;
    private Rect mTextBounds;

    private String mLabel;

    public AnimatedProgressView(Context context) {
        super(context);
        mRect = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mTextBounds = new Rect();
        // Starting with "0" means the text bounds are always measured before the first draw.
        setLabel("0");
    }

    public AnimatedProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRect = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mTextBounds = new Rect();
        setLabel("0");
        parseAttrs(context, attrs);
    }

    public AnimatedProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRect = new RectF();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mTextBounds = new Rect();
        setLabel("0");
        parseAttrs(context, attrs);
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, ResourceStyleables.animatedProgressViewAttrs, 0, 0);
        try {
            // Styleable index 1 is the primary color, default black. Index 2 is the secondary
            // color, default red. Index 0 is the stroke width in pixels, default 10.
            mPrimaryColor = a.getColor(1, Color.BLACK);
            mSecondaryColor = a.getColor(2, Color.RED);
            mPaint.setStrokeWidth(a.getDimensionPixelOffset(0, 10));
        } finally {
            a.recycle();
        }
    }

    public void setLabel(String label) {
        mLabel = label;
        // No invalidate is needed here, since onDraw invalidates itself every frame and picks up
        // the new label.
        getPaint().getTextBounds(mLabel, 0, mLabel.length(), mTextBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        float centerX = width / 2;
        float centerY = height / 2;
        // The stroke straddles the path, so half its width is taken off the radius to keep the
        // ring inside the view. For example, a 200x100 view with stroke 10 gives center (100, 50)
        // and radius 50 - 5 = 45.
        float radius = Math.min(centerX, centerY) - mPaint.getStrokeWidth() / 2;

        mRect.set(centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);

        mPaint.setColor((mInvertColors ? mPrimaryColor : mSecondaryColor));
        canvas.drawOval(mRect, mPaint);
        mPaint.setColor((mInvertColors ? mSecondaryColor : mPrimaryColor));
        // Starts at -90 degrees, the top, and sweeps clockwise by mAngle.
        canvas.drawArc(mRect, -90, mAngle, false, mPaint);

        // Now transform our angle
        mAngle++;
        // The check runs before the modulo: when mAngle reaches 360 the colors swap, then the
        // modulo brings it back to 0.
        if (mAngle == 360) {
            mInvertColors = !mInvertColors;
        }
        mAngle %= 360;

        Paint paint = getPaint();
        paint.setAlpha(mAlpha);
        // Subtracting the bounds' exact center from the view center places the text's middle, not
        // its baseline, at the center.
        canvas.drawText(mLabel, centerX - mTextBounds.exactCenterX(), centerY - mTextBounds.exactCenterY(), paint);

        mAlpha += mInc;
        if (mAlpha == 255) {
            mInc = -1;
        } else if (mAlpha == 128) {
            mInc = 1;
        }

        // Requesting another draw from inside onDraw keeps the animation running while the view is
        // shown.
        invalidate();
    }
}
