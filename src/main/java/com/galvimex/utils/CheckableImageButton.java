/*
 * Image button with a custom checked drawable state: setChecked stores the flag and, only on a
 * change, triggers a drawable-state rebuild that onCreateDrawableState answers by appending the
 * checked attribute.
 */
package com.galvimex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class CheckableImageButton extends ImageButton {
    // Checkable
    private boolean isChecked = false;
    public final static int[] STATE_CHECKED = { AttrIds2.stateChecked };

    public CheckableImageButton(final Context context) {
        super(context);
    }

    public CheckableImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableImageButton(final Context context,
            final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChecked(final boolean checked) {
        if (checked != isChecked) {
            isChecked = checked;
            refreshDrawableState();
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is reserved for the checked state; without it mergeDrawableStates would
        // have no room to write into.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked) {
            mergeDrawableStates(drawableState, STATE_CHECKED);
        }
        return drawableState;
    }
}
