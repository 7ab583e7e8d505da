package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The height is width / ratio. The field defaults to 0, so when nothing is set, the division gives
 * Infinity, and it is cast to int.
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
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.attrIdsGroupY);
            final float temp = ta.getFloat(AttrIds.altAttrIndexZero, -1f);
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
            // getMeasuredWidth() comes from the previous pass, so the first measure yields a
            // height of 0.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) ((float) getMeasuredWidth() / ratio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
