/*
 * LinearLayout whose height is the offered width divided by a width-to-height ratio. The ratio
 * comes from the background's intrinsic size whenever a background is set, or from the XML
 * attribute when no background set it first. A ratio of zero or less leaves measuring to
 * LinearLayout.
 */
package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FullWidthLinearLayout extends LinearLayout {

    public FullWidthLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public FullWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FullWidthLinearLayout(Context context) {
        super(context);
    }

    public float ratio;

    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.ratioAttrs);
            // A ratio that the super constructor took from the background is kept.
            if (ratio == 0f) {
                // A missing attribute gives -1, which onMeasure treats as no ratio.
                ratio = ta.getFloat(AttrIds.ratioIndex, -1f);
            }
            ta.recycle();
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        if (background != null) {
            this.ratio = (float) background.getIntrinsicWidth() / (float) background.getIntrinsicHeight();
        }
    }

    @Override
    public void setBackgroundResource(final int resId) {
        super.setBackgroundResource(resId);
        // The ratio is read back from the background the base class resolved from the resource.
        final Drawable d = getBackground();
        if (d != null) {
            this.ratio = (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (this.ratio > 0f) {
            // Example: a width of 800 with ratio 2 gives an exact height of 400.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) ((float) MeasureSpec.getSize(widthMeasureSpec) / this.ratio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
