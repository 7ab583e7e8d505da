/*
 * On every scroll event, sends this page's current scroll offset to the match details activity,
 * keyed by the page position. The method that computes the offset belongs to the fragment.
 */
package com.galvimex.andevian.fragment;

import android.widget.AbsListView;

import com.galvimex.andevian.calendar.MatchDetailsActivity;

final class MatchDetailsScrollListener implements
		AbsListView.OnScrollListener {
	final MatchDetailsBaseListFragment fragment;

	MatchDetailsScrollListener(MatchDetailsBaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		((MatchDetailsActivity) fragment.getActivity()).setScrollY(
				fragment.mPosition, fragment.getScrollY(view));
	}
}
