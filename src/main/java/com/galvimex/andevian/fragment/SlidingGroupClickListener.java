/*
 * Sends a click on a sliding menu group to the fragment's callback, passing the group item's id.
 * If the callback returns true, the list skips its default expand or collapse. With no callback it
 * returns false, so the default behaviour runs.
 */
package com.galvimex.andevian.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.slidingmenu.lib.fragment.SlidingMenuListParentItem;

final class SlidingGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final SlidingExpandableListFragment fragment;
	
	SlidingGroupClickListener(SlidingExpandableListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return fragment.callback != null ? fragment.callback
				.slidingMenuItemClick(((SlidingMenuListParentItem) fragment.menuItems.get(groupPosition)).id)
				: false;
	}
}
