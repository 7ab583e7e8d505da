/*
 * A radio button whose text is measured and drawn turned a quarter turn, unless the rotated
 * attribute or setRotated turns that off. Measurement swaps the width and height specs and their
 * results, and drawing rotates the canvas and paints the text layout directly. A bottom vertical
 * gravity is replaced by top gravity and makes the text read bottom to top instead of top to
 * bottom.
 */
package com.galvimex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

public class VerticalRadioButton extends RadioButton {

    /**
     * True draws with a +90° rotation, false with -90°.
     */
    final boolean topDown;

    public VerticalRadioButton(Context context) {
        super(context);
        init(context, null);
        topDown = true;
    }

    public VerticalRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        int gravity = getGravity();
        // Example: BOTTOM | LEFT becomes TOP | LEFT, with topDown false.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else {
            topDown = true;
        }
    }

    public VerticalRadioButton(Context context, AttributeSet attrs, int defStyle) {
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
            // Defaults to true, so only an explicit false changes the initial rotated state.
            setRotated(getContext().obtainStyledAttributes(attrs, AttrIds.rotatedTextStyleable).getBoolean(AttrIds.rotatedAttrIndex, true));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When rotated, a 300 x 40 measurement made with swapped specs is stored as 40 x 300.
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
        if (mIsRotated) {
            // The layout is drawn with the view's own paint, so its colour and drawable state are
            // set first.
            TextPaint textPaint = getPaint();
            textPaint.setColor(getCurrentTextColor());
            textPaint.drawableState = getDrawableState();

            canvas.save();
            // Translate by the width and rotate 90° to read top to bottom, or translate by the
            // height and rotate -90° to read bottom to top.
            if (topDown) {
                canvas.translate(getWidth(), 0);
                canvas.rotate(90);
            } else {
                canvas.translate(0, getHeight());
                canvas.rotate(-90);
            }

            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

            getLayout().draw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

}
