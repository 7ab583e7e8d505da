/*
 * Linear layout with a custom even drawable state, set through setEven and added by
 * onCreateDrawableState, so state-list drawables can style it differently while the flag is on.
 */
package com.galvimex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EvenLinearLayout extends LinearLayout {

    private boolean isEven = false;
    public final static int[] STATE_EVEN = { AttrIds2.stateEven };

    public EvenLinearLayout(final Context context) {
        super(context);
    }

    public EvenLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public EvenLinearLayout(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEven(final boolean even) {
        // Only a real change triggers refreshDrawableState.
        if (even != isEven) {
            isEven = even;
            refreshDrawableState();
        }
    }

    public boolean isEven() {
        return isEven;
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is reserved for the even attribute that mergeDrawableStates appends.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isEven) {
            mergeDrawableStates(drawableState, STATE_EVEN);
        }
        return drawableState;
    }
}
