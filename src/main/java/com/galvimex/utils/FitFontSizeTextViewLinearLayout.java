/*
 * A horizontal row of TextViews whose combined text is fitted to the row's width, and every child
 * gets the same reduced size. Each added child is registered with this layout as a text watcher
 * and forced to a single line without ellipsis. A fit runs after every measure and after any
 * child's text changes. It joins all the children's text and measures it with one paint, and
 * subtracts the row's padding and each child's padding and margins from the width.
 */
package com.galvimex.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FitFontSizeTextViewLinearLayout extends LinearLayout implements TextWatcher {

    /**
     * The largest text size among the added children. It is -1 only while there are no children,
     * and it never goes down.
     */
    private float mInitialTextSize = -1;
    private Paint mPaint;

    public FitFontSizeTextViewLinearLayout(Context _context) {
        super(_context);
        init();
    }

    public FitFontSizeTextViewLinearLayout(Context _context,
                                           AttributeSet _attrs) {
        super(_context, _attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        mPaint = new Paint();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof TextView) {
            super.addView(child, index, params);
            TextView tv = (TextView) child;
            float textSize = tv.getTextSize();
            if (textSize > mInitialTextSize) {
                mInitialTextSize = textSize;
            }
            tv.addTextChangedListener(this);
            tv.setSingleLine();
            tv.setEllipsize(null);

        } else {
            // Only TextViews are accepted, because adjustFontSize casts every child to TextView.
            throw new IllegalArgumentException("The child should be an instance of TextView!");
        }
    }

    private void adjustFontSize(int textViewWidth) {
        String textToAdjust = "";
        TextView child;
        int horizontalSpace = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            child = (TextView) this.getChildAt(i);
            LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            // For example, two children, each with 4px padding and 2px margins on both sides, give
            // 24. With width 400 and 10px row padding on each side, 356 is left.
            horizontalSpace += child.getPaddingLeft() + child.getPaddingRight() + lp.leftMargin + lp.rightMargin;
            textToAdjust += child.getText();
            // Each pass overwrites the paint, so the measuring paint is the last child's.
            mPaint.set(child.getPaint());
        }
        int result_width = textViewWidth - (getPaddingLeft() + getPaddingRight() + horizontalSpace);

        if (!TextUtils.isEmpty(textToAdjust) && textViewWidth > 0) {
            float correctTextSize = mInitialTextSize;
            mPaint.setTextSize(mInitialTextSize);
            // Text exactly as wide as the space counts as fitting here. The loop shrinks one pixel
            // per step from the largest child size.
            while (mPaint.measureText(textToAdjust) > result_width) {
                correctTextSize -= 1;
                mPaint.setTextSize(correctTextSize);
                // Floor of 1px, whatever fraction the size started with. The loop ends here even
                // if the text still overflows.
                if (correctTextSize <= 1) {
                    break;
                }
            }
            for (int i = 0; i < getChildCount(); i++) {
                child = (TextView) this.getChildAt(i);
                child.setTextSize(TypedValue.COMPLEX_UNIT_PX, correctTextSize);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        adjustFontSize(getMeasuredWidth());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for a change in any child, since this layout watches them all. Before the first
        // layout getWidth() is 0, so nothing changes.
        adjustFontSize(getWidth());
    }

}
