package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The height always comes from the spec and is forced EXACTLY. The width is height × ratio when a
 * ratio is set.
 */
public class FullHeightRelativeLayout extends RelativeLayout {

    public FullHeightRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public FullHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FullHeightRelativeLayout(Context context) {
        super(context);
    }

    public float ratio;

    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.ratioAttrs);
            final float temp = ta.getFloat(AttrIds.ratioIndex, -1f);
            // Only a ratio given in XML replaces the 0 that means no ratio.
            if (ratio == -1f || temp != -1f) {
                ratio = temp;
            }
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(ratio > 0f ? (int) ((float) height * ratio) : MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
