/*
 * Shrinks a button's label so that it fits on one line within the button's width, less its
 * horizontal padding, and restores the starting size once the text fits again. Each fit measures
 * the text with a private Paint at the starting size, then steps down one pixel at a time. Fitting
 * runs on measure, on a text change and on a width change, and a styled boolean attribute can
 * switch off all three.
 */
package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class FitFontSizeButton extends Button {

    /**
     * The size every fit starts from, read once after the superclass constructor applies
     * attributes. A size set later through setTextSize counts as a shrunk size, so it is replaced
     * by this one whenever the text fits.
     */
    private float mInitialTextSize;
    private Paint mPaint;
    private boolean mFitFontEnabled = true;

    public FitFontSizeButton(Context context) {
        super(context);
        initializeFontSize(context, null);
    }

    public FitFontSizeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeFontSize(context, attrs);
    }

    public FitFontSizeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeFontSize(context, attrs);
    }

    private void initializeFontSize(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.fitFontAttrs, 0, 0);
            mFitFontEnabled = a.getBoolean(AttrIds.fitFontEnabledIndex, true);
            a.recycle();
        }

        mInitialTextSize = getTextSize();
        mPaint = new Paint();
        mPaint.set(getPaint());
    }

    private void adjustFontSize(String textToAdjust, int textViewWidth) {
        if (!TextUtils.isEmpty(textToAdjust) && textViewWidth > 0) {
            float correctTextSize = mInitialTextSize;
            int result_width = textViewWidth - this.getPaddingLeft() - this.getPaddingRight();
            mPaint.set(getPaint());
            mPaint.setTextSize(mInitialTextSize);

            // The text must be strictly narrower than the space. For example, width 300 with 16px
            // padding on each side leaves 268, so the label must measure under 268 at the starting
            // size.
            if (mPaint.measureText(textToAdjust) < result_width) {
                if (getTextSize() != mInitialTextSize) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, mInitialTextSize);
                }
            } else {
                // Stops at the first size that fits, or once the size is no longer above 1. A
                // fractional start such as 20.5 can end at 0.5.
                while (correctTextSize > 1) {
                    correctTextSize -= 1;
                    mPaint.setTextSize(correctTextSize);
                    if (mPaint.measureText(textToAdjust) < result_width)
                        break;
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, correctTextSize);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // An unspecified width sets no limit, so the text keeps its size and its own width.
        if (mFitFontEnabled && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
            int height = getMeasuredHeight();
            adjustFontSize(getText().toString(), parentWidth);
            setMeasuredDimension(parentWidth, height);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
                                 int lengthAfter) {
        // While the superclass constructor runs, field initializers have not yet run, so this flag
        // is still false and the fit is skipped while mPaint is null.
        if (mFitFontEnabled) {
            adjustFontSize(text.toString(), getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldwidth,
                                 int oldheight) {
        if (mFitFontEnabled && width != oldwidth) {
            adjustFontSize(getText().toString(), width);
        }
    }
}
