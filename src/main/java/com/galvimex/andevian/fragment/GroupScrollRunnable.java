/*
 * Scrolls the sliding menu list to the selected group when that group's row lies outside the
 * visible range; it is posted to the list so it runs after layout.
 */
package com.galvimex.andevian.fragment;

final class GroupScrollRunnable implements Runnable {

    final SlidingExpandableListFragment fragment;

    GroupScrollRunnable(SlidingExpandableListFragment slidingExpandableListFragment) {
        fragment = slidingExpandableListFragment;
    }

    @Override
    public final void run() {
        int firstPosition = fragment.rbmListView.getFirstVisiblePosition();
        int lastPosition = fragment.rbmListView.getLastVisiblePosition();

        // Flat row of the selected group is the header count plus one row per earlier group, plus
        // that group's children if it is expanded. With 1 header, group 0 expanded with 3 children
        // and group 1 collapsed, group 2 is at row 1 + 4 + 1 = 6.
        int totalCount = fragment.rbmListView.getHeaderViewsCount();

        if (fragment.mSelectedGroupPosition != 0) {
            for (int i = 0; i < fragment.mSelectedGroupPosition; ++i) {
                if (fragment.rbmListView.isGroupExpanded(i)) {
                    totalCount += (fragment.mAdapter.getChildrenCount(i) + 1);
                } else {
                    totalCount += 1;
                }
            }
        }
        if ((totalCount < firstPosition) || (totalCount >= lastPosition)) {
            fragment.rbmListView.setSelectedGroup(fragment.mSelectedGroupPosition);
        }
    }
}
