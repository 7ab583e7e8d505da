/*
 * Relative layout carrying two custom drawable states, checked and even, which state-list
 * drawables on this view can select on; each setter rebuilds the drawable state only when its
 * value changes.
 */
package com.galvimex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CheckableEvenRelativeLayout extends RelativeLayout {
    // Checkable
    private boolean isChecked = false;
    /**
     * Single-entry state sets appended by onCreateDrawableState when their flag is true.
     */
    public final static int[] STATE_CHECKED = { AttrIds2.stateChecked };

    // Even
    private boolean isEven = false;
    public final static int[] STATE_EVEN = { AttrIds2.stateEven };

    public CheckableEvenRelativeLayout(final Context context) {
        super(context);
    }

    public CheckableEvenRelativeLayout(final Context context,
            final AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableEvenRelativeLayout(final Context context,
            final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChecked(final boolean checked) {
        if (checked != isChecked) {
            isChecked = checked;
            refreshDrawableState();
        }
    }

    public void setEven(final boolean even) {
        if (even != isEven) {
            isEven = even;
            refreshDrawableState();
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEven() {
        return isEven;
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // Asks for two extra slots so both custom states fit; mergeDrawableStates writes into that
        // reserved space, so with checked and even both true both ids follow the base states.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        if (isChecked) {
            mergeDrawableStates(drawableState, STATE_CHECKED);
        }
        if (isEven) {
            mergeDrawableStates(drawableState, STATE_EVEN);
        }
        return drawableState;
    }
}
