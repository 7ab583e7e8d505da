/*
 * Sizes the fragment's empty-state switcher once, after the first layout pass, so it fills the
 * list height that is left below the match card and the indicator.
 */
package com.galvimex.andevian.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class MatchDetailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MatchDetailsBaseListFragment fragment;
	final View view;

	MatchDetailsLayoutListener(MatchDetailsBaseListFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onGlobalLayout() {
		// Removes itself first, so the resize runs only once and does not run again on each layout
		// pass that the size change causes.
		view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// Example: a list 1000 px tall, a 300 px card and a 50 px indicator give a height of 650.
		final int minHeight = fragment.mList.getMeasuredHeight()
				- fragment.mMatchCardHeight - fragment.mIndicatorHeight;
		final ViewGroup.LayoutParams params = fragment.mEmptySwitcher
				.getLayoutParams();
		params.height = minHeight;
		fragment.mEmptySwitcher.setLayoutParams(params);
	}
}
