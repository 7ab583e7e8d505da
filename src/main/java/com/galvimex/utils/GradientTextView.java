/*
 * Text view that paints its glyphs with a vertical linear gradient read from XML: start and end
 * colors, plus an optional center color. init stores the colors and switches to a software layer
 * on Honeycomb and later. Each size change rebuilds the shader, since the gradient's end point is
 * the measured height. Without both a start and an end color, the text keeps its normal color.
 */
package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class GradientTextView extends TextView {

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GradientTextView(Context context) {
        super(context);
        init(null);
    }

    /**
     * Placeholders until init reads colors; the two flags, not these values, say whether colors
     * were read.
     */
    protected int mColorStart = -1;
    protected int mColorEnd = -1;
    protected int mColorCenter = -1;
    protected boolean mColorSet = false;
    protected boolean mColorCenterSet = false;

    protected void init(final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.gradientAttrs);
            //we check that we at least have a starting color and ending color set
            //before applying a gradient; the center color is optional
            if (ta.hasValue(AttrIds.gradientStartColorIndex) && ta.hasValue(AttrIds.gradientEndColorIndex)) {
                mColorStart = ta.getColor(AttrIds.gradientStartColorIndex, -1);
                mColorEnd = ta.getColor(AttrIds.gradientEndColorIndex, -1);
                mColorSet = true;
                if (ta.hasValue(AttrIds.gradientCenterColorIndex)) {
                    mColorCenter = ta.getColor(AttrIds.gradientCenterColorIndex, -1);
                    mColorCenterSet = true;
                }
            }
            ta.recycle();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mColorSet) {
            if (!mColorCenterSet) {
                // Two colors run from top (0) to bottom (1); a center color sits at 0.5.
                setGradient(new int[]{mColorStart, mColorEnd}, new float[]{0f, 1f});
            } else {
                setGradient(new int[]{mColorStart, mColorCenter, mColorEnd}, new float[]{0f, 0.5f, 1f});
            }
        }
    }

    protected void setGradient(final int[] colors, final float[] positions) {
        // The gradient spans y = 0 to the measured height and REPEAT tiles it beyond; set on
        // getPaint(), it colors the text itself.
        final LinearGradient linGrad = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                colors,
                positions,
                Shader.TileMode.REPEAT);
        final Shader shader = linGrad;
        getPaint().setShader(shader);
    }
}
