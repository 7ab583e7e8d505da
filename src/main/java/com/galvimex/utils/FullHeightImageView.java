package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The width is height × ratio. Without a ratio from XML or a drawable, the field stays 0, and
 * the view measures as a plain ImageView.
 */
public class FullHeightImageView extends ImageView {

    public FullHeightImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public FullHeightImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FullHeightImageView(Context context) {
        super(context);
    }

    public float ratio;

    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.ratioAttrs);
            final float temp = ta.getFloat(AttrIds.ratioIndex, -1f);
            // A ratio given in XML replaces one taken from a drawable; without either the field
            // stays 0, no ratio.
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
        super.setImageResource(resId);
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            ratio = (float)drawable.getIntrinsicWidth() / (float)drawable.getIntrinsicHeight();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (ratio > 0f) {
            // The height that the spec offers, as on the first pass there is no earlier one.
            final int height = MeasureSpec.getSize(heightMeasureSpec);
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) ((float) height * ratio), MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
