/*
 * Makes the fragment's selected menu group expand, and scrolls to the selected child only when
 * that child is off screen.
 */
package com.galvimex.andevian.fragment;

final class ExpandAndSelectRunnable implements Runnable {
	final SlidingExpandableListFragment fragment;
	
	ExpandAndSelectRunnable(SlidingExpandableListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		final int firstVisiblePosition = fragment.rbmListView.getFirstVisiblePosition();
		final int lastVisiblePosition = fragment.rbmListView.getLastVisiblePosition();

		// A last visible position of -1 means the list has no child views laid out yet, so the run
		// does nothing.
		if (lastVisiblePosition != -1) {
			int flatPosition = fragment.rbmListView.getHeaderViewsCount();

			if (fragment.mSelectedGroupPosition != 0) {
				// Sum all items that count before the current group
				for (int index = 0; index < fragment.mSelectedGroupPosition; index++) {
					// Each earlier group takes one row for itself, plus its child count if it is
					// expanded. Example: one header, and group 0 expanded with 3 children;
					// selecting group 1, child 2 gives 1 + 4, plus 2 + 1 below, which is flat
					// position 8.
					flatPosition += fragment.rbmListView.isGroupExpanded(index) ? fragment.mAdapter
							.getChildrenCount(index) + 1
							: 1;
				}
			}

			flatPosition += fragment.mSelectedChildPosition + 1;

			// The upper bound excludes the last visible row, because that row may be only partly
			// shown.
			if (flatPosition < firstVisiblePosition
					|| flatPosition >= lastVisiblePosition) {
				fragment.rbmListView.expandGroup(fragment.mSelectedGroupPosition);
				fragment.rbmListView.setSelectedChild(fragment.mSelectedGroupPosition,
						fragment.mSelectedChildPosition, true);
			} else {
				fragment.rbmListView.expandGroup(fragment.mSelectedGroupPosition);
			}
		}
	}

}
