/*
 * Image view with a custom checked drawable state, whose starting value can come from layout XML
 * and later from setChecked; onCreateDrawableState appends the checked attribute when the flag is
 * true.
 */
package com.galvimex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CheckableImageView extends ImageView {

    // Checkable
    private boolean isChecked = false;
    public final static int[] STATE_CHECKED = { AttrIds2.stateChecked };

    public CheckableImageView(final Context context) {
        super(context);
        initialize(context, null);
    }

    public CheckableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public CheckableImageView(final Context context,
            final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    /**
     * With no attribute set, as in the code-only constructor, the flag stays false. Otherwise it
     * is read from the checkableEvenAttrs styleable at checkedIndex, defaulting to false, and the
     * TypedArray is recycled so the framework can reuse it.
     */
    private void initialize(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    AttrIds.checkableEvenAttrs, 0, 0);
            isChecked = a.getBoolean(AttrIds.checkedIndex, false);
            a.recycle();
        }
    }

    public void setChecked(final boolean checked) {
        if (checked != isChecked) {
            isChecked = checked;
            refreshDrawableState();
        }
    }

    public boolean getChecked() {
        return isChecked;
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // Reserves one slot for the merged checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked) {
            mergeDrawableStates(drawableState, STATE_CHECKED);
        }
        return drawableState;
    }
}
