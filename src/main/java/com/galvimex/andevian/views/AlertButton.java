/*
 * An ImageView with a checkable state: when checked, the custom state_checked attribute is added
 * to its drawable state. A selector drawable can then show a different image.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvimex.andevian.R;

public class AlertButton extends ImageView {
    public static final int[] STATE_CHECKED = { R.attr.state_checked };

    private boolean isChecked = false;

    public AlertButton(Context context) {
        super(context);
    }

    public AlertButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean checked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        // This makes the view call onCreateDrawableState again, so the drawable switches at once.
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates needs free room in the array for
        // STATE_CHECKED.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked) {
            mergeDrawableStates(drawableState, STATE_CHECKED);
        }
        return drawableState;
    }
}
