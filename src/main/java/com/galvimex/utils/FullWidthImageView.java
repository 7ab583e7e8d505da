/*
 * Image view whose height follows its width through a width-to-height ratio. init reads the ratio
 * attribute, each drawable set through setImageDrawable or setImageResource replaces it with the
 * drawable's intrinsic width over height, and onMeasure turns it into an exact height.
 */
package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The height is width / ratio. Without a ratio from XML or a drawable, the field stays 0, and the
 * view measures as a plain ImageView.
 */
public class FullWidthImageView extends ImageView {

    public FullWidthImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public FullWidthImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FullWidthImageView(Context context) {
        super(context);
    }

    public float ratio;

    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.ratioAttrs);
            final float temp = ta.getFloat(AttrIds.ratioIndex, -1f);
            // The field holds 0, or a drawable's ratio when the base constructor set one from XML;
            // -1 never matches it, so only an attribute present in XML replaces it.
            if (ratio == -1f || temp != -1f) {
                ratio = temp;
            }
            ta.recycle();
        }
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null) {
            ratio = (float)drawable.getIntrinsicWidth() / (float)drawable.getIntrinsicHeight();
        }
    }

    @Override
    public void setImageResource(final int resId) {
        // The ratio is read back from getDrawable(), as setImageResource need not go through
        // setImageDrawable.
        super.setImageResource(resId);
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            ratio = (float)drawable.getIntrinsicWidth() / (float)drawable.getIntrinsicHeight();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Example: a width of 720 with ratio 1.5 gives an exact height of 480.
        if (ratio > 0f) {
            // The width that the spec offers, as on the first pass there is no earlier one.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) ((float) MeasureSpec.getSize(widthMeasureSpec) / ratio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
