/*
 * A TextView that lays out its text on swapped axes and paints it turned a quarter turn, so it
 * runs vertically. The rotated attribute or setRotated can switch back to normal drawing. A bottom
 * vertical gravity is rewritten to top and flips the reading direction to bottom-to-top, fixed at
 * construction in topDown.
 */
package com.galvimex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView extends TextView {

    final boolean topDown;

    public VerticalTextView(Context context) {
        super(context);
        init(context, null);
        topDown = true;
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        int gravity = getGravity();
        // Only a bottom vertical gravity flips the direction; CENTER_VERTICAL or TOP leaves
        // topDown true.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else {
            topDown = true;
        }
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
        int gravity = getGravity();
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else {
            topDown = true;
        }
    }

    private boolean mIsRotated = true;

    /**
     * Swaps the current measured size at once, then redraws and asks for a new layout pass.
     */
    public void setRotated(boolean isRotated) {
        if (isRotated != mIsRotated) {
            mIsRotated = isRotated;
            //swap dimensions
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());

            invalidate();
            requestLayout();
        }
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // A missing attribute reads as true, matching the default of mIsRotated, so setRotated
            // changes nothing then.
            setRotated(getContext().obtainStyledAttributes(attrs, AttrIds.rotatedTextStyleable).getBoolean(AttrIds.rotatedAttrIndex, true));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text is measured as if horizontal, using the height spec as its width limit, and the
        // result is then swapped to stand upright.
        if (mIsRotated) {
            //swap measure parameters
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
            //swap sizes for that
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotated drawing skips the base onDraw and draws only the text layout.
        if (mIsRotated) {
            TextPaint textPaint = getPaint();
            textPaint.setColor(getCurrentTextColor());
            // Layout.draw paints with this paint, so it needs the current text colour and state.
            textPaint.drawableState = getDrawableState();

            canvas.save();
            if (topDown) {
                canvas.translate(getWidth(), 0);
                canvas.rotate(90);
            } else {
                canvas.translate(0, getHeight());
                canvas.rotate(-90);
            }

            // Applied after the rotation, so the left and top paddings offset the text along the
            // rotated axes.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

            getLayout().draw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

}
