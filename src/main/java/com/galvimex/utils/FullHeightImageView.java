package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The width is height × ratio. The field defaults to 0, not -1, so without XML or a drawable the
 * width measures 0.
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
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.attrIdsGroupY);
            final float temp = ta.getFloat(AttrIds.altAttrIndexZero, -1f);
            // The field is still 0 here, so any value read from XML, including the -1 default,
            // overwrites it.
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
        if (ratio != -1f) {
            // This uses the height from the previous measure pass, so on the first pass the height
            // is 0 and the width becomes 0.
            final int height = getMeasuredHeight();
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) ((float) height * ratio), MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
