package com.slidingmenu.lib.fragment;

import android.content.Context;
import android.util.AttributeSet;

import com.galvimex.utils.CheckableEvenRelativeLayout;

/**
 * A row of the sliding menu: checked when it is the current entry, even or odd for its
 * background, expanded when its group is open; the row's drawables show these states.
 */
public class SlidingMenuItemView extends CheckableEvenRelativeLayout {

    private static final int[] STATE_EXPANDED = { android.R.attr.state_expanded };

    private boolean mExpanded;

    public SlidingMenuItemView(Context context) {
        super(context);
    }

    public SlidingMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        // The drawable state is rebuilt only when the value actually changes.
        if (expanded != mExpanded) {
            mExpanded = expanded;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot, because mergeDrawableStates writes state_expanded into room the
        // array must already have.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mExpanded) {
            mergeDrawableStates(drawableState, STATE_EXPANDED);
        }
        return drawableState;
    }
}
