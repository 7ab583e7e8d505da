/*
 * A button with a custom checked drawable state. setChecked stores the flag and rebuilds the
 * drawable state. onCreateDrawableState adds state_checked when the flag is set.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.galvimex.andevian.R;

public class TopBarButton extends Button {

	private boolean isChecked = false;
	public static final int STATE_CHECKED[] = { R.attr.state_checked };

	public TopBarButton(Context context) {
		super(context);
	}

	public TopBarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopBarButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Unlike setModulo in ListRelativeLayout, this does not skip an unchanged value, so every call
	 * rebuilds the state.
	 */
	public void setChecked(boolean isChecked) {
		// The drawable state is rebuilt at once, so the new look shows.
		this.isChecked = isChecked;
		refreshDrawableState();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so STATE_CHECKED fits when it is merged.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked) {
			mergeDrawableStates(drawableState, STATE_CHECKED);
		}

		return drawableState;
	}
}
