/*
 * Image view that tints its image with a multiply color filter built from a color resource. The
 * resource id comes from XML or setFilerColor, initColorFiler turns it into mFilter, and every
 * drawable-state refresh reapplies mFilter unless filtering is disabled.
 */
package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FilterImageView extends ImageView {
    /**
     * Any id not above 0, including the -1 default, counts as no color.
     */
    private int mColorRes = -1;
    private int mColorPressedRes = -1;

    private ColorFilter mFilter;
    private ColorFilter mFilterPressed;
    private boolean mColorFilterDisabled;

    public FilterImageView(final Context context) {
        super(context);
        init(context, null);
    }

    public FilterImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FilterImageView(final Context context,
            final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        if (!mColorFilterDisabled) {
            setColorFilter(mFilter);
            invalidate();
        }
    }

    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    AttrIds.filterAttrs, 0, 0);
            mColorRes = a.getResourceId(AttrIds.filterColorIndex, -1);
            a.recycle();
        }
        initColorFiler(false);
    }

    public void setFilerColor(final int colorRes) {
        // Ignored while disabled, so the new id is dropped rather than stored.
        if (!mColorFilterDisabled) {
            mColorRes = colorRes;
            initColorFiler(true);
        }
    }

    public void enableColorFilter(final boolean enable) {
        mColorFilterDisabled = !enable;
        refreshDrawableState();
    }

    private void initColorFiler(final boolean refresh) {
        if (!mColorFilterDisabled) {
            // Multiply keeps dark pixels dark and tints light ones: a white pixel takes the color
            // exactly. Without a valid id filtering is switched off, and setFilerColor is then
            // ignored until enableColorFilter(true) is called.
            if (mColorRes > 0) {
                mFilter = new PorterDuffColorFilter(getResources()
                        .getColor(mColorRes), PorterDuff.Mode.MULTIPLY);
            } else {
                mColorFilterDisabled = true;
            }
        }
        if (refresh) {
            refreshDrawableState();
        }
    }
}
