package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A {@link ViewPager} whose height follows its width by the ratio attribute (width / height); with
 * no ratio it measures as a ViewPager.
 */
public class RatioViewPager extends ViewPager {

    /**
     * Any value of zero or below means no ratio.
     */
    private float mRatio = -1f;

    public RatioViewPager(Context context) {
        super(context);
    }

    public RatioViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, AttrIds.ratioAttrs);
        // -1, no ratio, when the attribute is absent.
        mRatio = array.getFloat(AttrIds.ratioIndex, -1f);
        array.recycle();
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
        // A new layout pass applies the ratio at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The width spec's size fixes the height exactly: width 1080 at ratio 1.5 gives 720.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
