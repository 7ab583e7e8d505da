/*
 * An ImageView that fills the width it is given and sets its height from a fixed width-to-height
 * ratio. The ratio comes from a layout attribute, or, if absent, from the first drawable's
 * intrinsic size. A value of -1 marks no ratio yet. Once set, the ratio is never recomputed.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.galvimex.utils.AttrIds;

public class FullWidthImageView extends ImageView {
    /**
     * -1 stands for unknown. While it holds, onMeasure falls back to normal ImageView measuring.
     */
    private float mRatio = -1f;

    public FullWidthImageView(Context context) {
        super(context);
    }

    public FullWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FullWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.fullWidthImageViewAttrs);
            // The ratio is read from styleable index 0, with -1 if the attribute is absent.
            mRatio = a.getFloat(0, -1);
            a.recycle();
        }
        // A drawable given in the layout was set by the super constructor, before mRatio was -1.
        if (mRatio == -1f) {
            setImageDrawable(getDrawable());
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Only the first drawable to arrive while no ratio is set fixes the ratio; later images
        // are stretched to it. For example, a 1200x600 drawable gives 2.0. A drawable with no
        // intrinsic size reports -1 for both, which gives 1.0.
        if (mRatio == -1f) {
            if (drawable != null) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                mRatio = ((float) intrinsicWidth) / intrinsicHeight;
            }
            // requestLayout makes onMeasure run again with the new ratio. A null drawable still
            // requests layout but leaves the ratio at -1.
            invalidate();
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio != -1f) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Both specs are forced to EXACTLY, using the offered width and a height of width /
            // ratio. For example, 1080 wide at ratio 2.0 gives a height of 540.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / mRatio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
