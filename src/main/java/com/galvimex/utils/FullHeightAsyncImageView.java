/*
 * Image view loaded from a URL whose height fills what the parent offers and whose width is that
 * height times a width-to-height ratio. The ratio comes from an XML attribute or, while it is
 * still -1, from the next drawable set, and setUrl passes it to the base loader with every URL.
 */
package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.galvimex.asyncimageview.AsyncImageView;

public class FullHeightAsyncImageView extends AsyncImageView {

    public FullHeightAsyncImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public FullHeightAsyncImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FullHeightAsyncImageView(final Context context) {
        super(context);
    }

    /**
     * Width over height; -1 means not known yet.
     */
    public float ratio = -1.0f;

    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.ratioAttrs);
            this.ratio = ta.getFloat(AttrIds.ratioIndex, -1.0f);
            ta.recycle();
        }
    }

    @Override
    public boolean setUrl(final String url) {
        return super.setUrl(url, this.ratio);
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        // While the ratio is -1 a drawable fills it in. Example: a 400×200 drawable gives 2, so a
        // view 150 high is measured 300 wide.
        if (this.ratio == -1f) {
            if (drawable != null) {
                this.ratio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            }
            final int height = getMeasuredHeight();
            final int width = (int) ((float) height * this.ratio);
            setMeasuredDimension(width, height);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int height = getLayoutParams().height;
        // A fixed layout height is used as is; match and wrap take the size the spec offers.
        if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        // we set the width to the ratio value * measured height
        super.onMeasure(MeasureSpec.makeMeasureSpec(this.ratio != -1 ? (int) ((float)height * this.ratio) : MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
