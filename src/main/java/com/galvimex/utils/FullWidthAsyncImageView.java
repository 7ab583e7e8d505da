/*
 * Image view loaded from a URL whose height is its width divided by a width-to-height ratio. A
 * ratio from XML is kept; otherwise setUrl clears it to -1 when another image is requested, and
 * the next drawable fills it in from its intrinsic size. onMeasure keeps the width spec and makes
 * the height exact from the ratio.
 */
package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.galvimex.asyncimageview.AsyncImageView;

public class FullWidthAsyncImageView extends AsyncImageView {

    public FullWidthAsyncImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public FullWidthAsyncImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FullWidthAsyncImageView(final Context context) {
        super(context);
    }

    public float ratio = -1.0f;
    /**
     * Keeps setUrl from clearing a ratio that came from XML.
     */
    public boolean mRatioSetInXML = false;

    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.ratioAttrs);
            this.ratio = ta.getFloat(AttrIds.ratioIndex, -1.0f);
            if (this.ratio != -1.0f) {
                mRatioSetInXML = true;
            }
            ta.recycle();
        }
    }

    @Override
    public boolean setUrl(final String url) {
        if (url != null && !mRatioSetInXML) {
            // Cleared when no image is shown, no URL is stored or the URL differs; the same URL
            // with its image still shown keeps the old ratio.
            if (getDrawable() == null || TextUtils.isEmpty(getUrl()) || !url.equals(getUrl())) {
                ratio = -1.0f;
            }
        }
        return super.setUrl(url, ratio);
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        // Example: a 600×300 drawable gives ratio 2, so a view 360 wide becomes 180 high.
        if (this.ratio == -1.0f) {
            if (drawable != null) {
                this.ratio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // -1 means no ratio yet, so the view measures like a plain image view.
        if (ratio != -1.0f) {
            // We first try the measured width, falling back to the parent's inner width
            int measuredWidth = getMeasuredWidth();
            if (measuredWidth == 0 && getParent() instanceof ViewGroup) {
                final ViewGroup parent = (ViewGroup) getParent();
                measuredWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - getPaddingLeft() - getPaddingRight();
            }
            // A parent still being measured has no width yet; the spec's width is taken then.
            if (measuredWidth <= 0) {
                measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            }
            // The width spec is kept, the height follows the ratio
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (measuredWidth / ratio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
