/*
 * Gives a RelativeLayout one extra drawable state, state_modulo, which setModulo turns on or off.
 * The drawable state is rebuilt only when the flag really changes, so backgrounds and selectors
 * keyed on that state redraw without extra work.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galvimex.andevian.R;

public class ListRelativeLayout extends RelativeLayout {

	public static final int[] STATE_MODULO = { R.attr.state_modulo };
	private boolean mIsModulo = false;

	public ListRelativeLayout(Context context) {
		super(context);
	}

	public ListRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setModulo(boolean modulo) {
		if (modulo != mIsModulo) {
			mIsModulo = modulo;

			refreshDrawableState();
		}
	}

	public boolean isModulo() {
		return mIsModulo;
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot so mergeDrawableStates has room for the single STATE_MODULO
		// entry.
		int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (mIsModulo) {
			mergeDrawableStates(drawableState, STATE_MODULO);
		}

		return drawableState;
	}
}
