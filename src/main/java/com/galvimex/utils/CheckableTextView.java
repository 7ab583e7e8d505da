/*
 * Text view carrying a custom checked drawable state; setChecked stores the flag and rebuilds the
 * drawable state on change, so state-list text colors or backgrounds can follow it.
 */
package com.galvimex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CheckableTextView extends TextView {
    // Checkable
    private boolean isChecked = false;
    public final static int[] STATE_CHECKED = { AttrIds2.stateChecked };

    public CheckableTextView(final Context context) {
        super(context);
    }

    public CheckableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableTextView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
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
        // One reserved slot holds the checked attribute; with the flag false the array holds only
        // the superclass's states.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked) {
            mergeDrawableStates(drawableState, STATE_CHECKED);
        }
        return drawableState;
    }
}
