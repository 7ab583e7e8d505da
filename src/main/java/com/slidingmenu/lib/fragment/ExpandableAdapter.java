/*
 * Adapts the owning fragment's list of parent menu items, and each parent's children, to an
 * expandable list. The adapter copies nothing: it reads the list, typeface, arrow flag and current
 * item id from the fragment each time it is called. getGroup and getChild return null for
 * positions out of range, and the counts return 0 when the list is missing, so the view sees an
 * empty menu until items exist. Row views are inflated once, tagged with a ViewHolder and reused;
 * each bind sets the icon, text, checked state and alternate-row state.
 */
package com.slidingmenu.lib.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.slidingmenu.lib.R;

/**
 * A class that represents the {@link BaseExpandableListAdapter} for the SlidingMenuExpandableListView
 */
class ExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Source of all data and display settings; the fragment holds the state that this adapter and
	 * the fragment's listeners share.
	 */
	final SlidingExpandableListFragment fragment;
	private LayoutInflater inflater;

	public ExpandableAdapter(SlidingExpandableListFragment fragment) {
		this.fragment = fragment;
		// The inflater comes from the fragment's activity, so the adapter is expected to be
		// created while the fragment has one, as setMenuItems and onActivityCreated ensure.
		inflater = LayoutInflater.from(this.fragment.getActivity());
	}

	/**
	 * Returns the child at the given position, or null
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each null check falls through to null: no group at that position, a group with no child
		// list, or a childPosition past the end of that list.
		SlidingMenuListParentItem item = (SlidingMenuListParentItem) getGroup(groupPosition);
		Object returnObject = null;
		if (item != null) {
			if (item.mChilds != null) {
				if (childPosition < item.mChilds.size()) {
					returnObject = item.mChilds.get(childPosition);
				}
			}
		}
		return returnObject;
	}

	/**
	 * Child ids are not used; always 0
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	/**
	 * Loads a standard view to display the child data
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A missing view, or one that is a plain TextView, is treated as not reusable and a fresh
		// row is inflated; any other convertView is assumed to carry a ViewHolder tag set here.
		if (convertView == null || convertView instanceof TextView) {
			convertView = inflater.inflate(R.layout.sliding_child_item, parent,
					false);
			holder = new ViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.rbm_item_icon);
			holder.text = (TextView) convertView
					.findViewById(R.id.rbm_item_text);
			// The custom typeface is applied only when the row is first inflated, so changing it
			// later affects only newly inflated rows.
			if (fragment.mCustomTypeFace != null)
				holder.text.setTypeface(fragment.mCustomTypeFace);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SlidingMenuChildItem menuItem = (SlidingMenuChildItem) getChild(
				groupPosition, childPosition);
		holder.image.setImageResource(menuItem.icon);
		holder.text.setText(menuItem.text);

		// The layout's root view must be a SlidingMenuItemView for this cast to hold.
		SlidingMenuItemView slidingMenuItem = (SlidingMenuItemView) convertView;
		// A child shows as checked when its id equals the fragment's currentItemId, so
		// setCurrentItem followed by a rebind moves the check.
		slidingMenuItem.setChecked(menuItem.id == this.fragment.currentItemId);
		// The even flag restarts in every group because it uses childPosition: children 0 and 2
		// are even and child 1 is odd, whatever their group.
		slidingMenuItem.setEven(childPosition % 2 == 0);

		return convertView;
	}

	/**
	 * Returns the amount of children for any given group
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 both for a missing group and for a group without children; the arrow logic and
		// the fragment's collapse-on-click rule treat both cases as childless.
		SlidingMenuListParentItem slidingMenuListParentItem = (SlidingMenuListParentItem) getGroup(groupPosition);
		int result = 0;
		if (slidingMenuListParentItem != null) {
			if (slidingMenuListParentItem.mChilds != null) {
				result = slidingMenuListParentItem.mChilds.size();
			}
		}
		return result;
	}

	/**
	 * Returns the group object stored within the groups list
	 */
	@Override
	public Object getGroup(int groupPosition) {

		Object object = null;
		if (this.fragment.menuItems != null) {
			// Only the upper bound is checked, so a position equal to or past the size yields null
			// instead of an exception.
			if (this.fragment.menuItems.size() > groupPosition) {
				object = fragment.menuItems.get(groupPosition);
			}
		}
		return object;
	}

	/**
	 * Returns the group list size
	 */
	@Override
	public int getGroupCount() {
		int result = 0;
		if (this.fragment.menuItems != null) {
			result = this.fragment.menuItems.size();
		}
		return result;
	}

	/**
	 * Group ids are not used; always 0
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	/**
	 * Loads a standard view with the respected item data
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null || convertView instanceof TextView) {
			convertView = inflater.inflate(R.layout.sliding_list_item, parent,
					false);
			holder = new ViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.rbm_item_icon);
			holder.text = (TextView) convertView
					.findViewById(R.id.rbm_item_text);
			if (fragment.mCustomTypeFace != null)
				holder.text.setTypeface(fragment.mCustomTypeFace);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SlidingMenuListParentItem menuItem = (SlidingMenuListParentItem) getGroup(groupPosition);
		holder.image.setImageResource(menuItem.icon);
		holder.text.setText(menuItem.text);

		// Arrows are drawn only when enabled: opened or closed by expansion state for groups with
		// children, and cleared for childless groups so a reused row loses a stale arrow.
		if (fragment.mDisplayArrows) {
			int count = getChildrenCount(groupPosition);
			if (count > 0) {
				if (isExpanded) {
					holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.ic_arrow_opened, 0);
				} else {
					holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.ic_arrow_closed, 0);
				}
			} else {
				holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
		SlidingMenuItemView slidingMenuItem = (SlidingMenuItemView) convertView;
		// The row gets its expanded, even and checked state on every bind, because a reused view
		// still holds the state of its previous group.
		slidingMenuItem.setExpanded(isExpanded);
		slidingMenuItem.setEven(groupPosition % 2 == 0);
		slidingMenuItem.setChecked(menuItem.id == this.fragment.currentItemId);


		return convertView;
	}

	/**
	 * All ids are 0, so ids cannot be stable and the list must rebuild its rows on each change.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Every child is selectable, which lets child clicks reach the fragment's OnChildClickListener
	 * and its callback.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
