/*
 * Sends a click on a sliding menu child to the fragment's callback, passing the id of that child
 * item from the menu data. A missing callback or any failure while looking up the item gives
 * false, which leaves the click unhandled.
 */
package com.galvimex.andevian.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.slidingmenu.lib.fragment.SlidingMenuListParentItem;

final class SlidingChildClickListener implements ExpandableListView.OnChildClickListener {
	final SlidingExpandableListFragment fragment;

	SlidingChildClickListener(SlidingExpandableListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		try {
			return fragment.callback != null ? fragment.callback
					.slidingMenuItemClick(((SlidingMenuListParentItem) fragment.menuItems.get(groupPosition)).mChilds
							.get(childPosition).id) : false;
		} catch (Exception exception) {
			return false;
		}
	}
}
