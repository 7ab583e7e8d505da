/*
 * Adapts the fragment's menuItems to its ExpandableListView. It reads that list, currentItemId,
 * the custom typeface and the arrow flag from the fragment on every call, so the fragment must
 * notify the adapter after changing them. Group and child rows are inflated from their own layouts
 * and must be SlidingMenuItemView instances. They get checked, even and expanded states plus icon
 * and text from the items.
 */
package com.galvimex.andevian.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.slidingmenu.lib.fragment.SlidingMenuChildItem;
import com.slidingmenu.lib.fragment.SlidingMenuItemView;
import com.slidingmenu.lib.fragment.SlidingMenuListParentItem;

final class SlidingMenuAdapter extends BaseExpandableListAdapter {

    final SlidingExpandableListFragment fragment;
    private LayoutInflater inflater;

    public SlidingMenuAdapter(SlidingExpandableListFragment slidingExpandableListFragment) {
        fragment = slidingExpandableListFragment;
        // The inflater comes from the fragment's activity, so the adapter must be created while
        // the fragment is attached.
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        SlidingMenuListParentItem item = (SlidingMenuListParentItem) getGroup(groupPosition);
        // Gives null for a missing group, a group without children, or a child index past the end.
        return (item != null) && (item.mChilds != null) && (childPosition < item.mChilds.size()) ? item.mChilds.get(childPosition) : null;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Every id is 0, matching hasStableIds returning false.
        return 0;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MenuViewHolder holder = null;
        // A recycled row that is a plain TextView is not one of these layouts, so a fresh row is
        // inflated. Other recycled rows reuse their tagged holder.
        if ((convertView == null) || (convertView instanceof TextView)) {
            convertView = inflater.inflate(R.layout.sliding_child_item, null);
            holder = new MenuViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.rbm_item_icon);
            holder.text = (TextView) convertView.findViewById(R.id.rbm_item_text);
            if (fragment.mCustomTypeFace != null) {
                holder.text.setTypeface(fragment.mCustomTypeFace);
            }
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        // The default background is set first, so a recycled row that was a first child loses the
        // gradient; only child 0 keeps it.
        convertView.setBackgroundResource(R.drawable.bg_child_cell);
        if (childPosition == 0) {
            convertView.setBackgroundResource(R.drawable.cell_opened_gradient);
        }
        SlidingMenuChildItem child = (SlidingMenuChildItem) getChild(groupPosition, childPosition);
        holder.image.setImageResource(child.icon);
        holder.text.setText(child.text);
        SlidingMenuItemView itemView = (SlidingMenuItemView) convertView;
        // Checked when the child's id equals the fragment's current item id; positions 0, 2, 4 are
        // marked even.
        itemView.setChecked(child.id == fragment.currentItemId);
        itemView.setEven(childPosition % 2 == 0);
        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        SlidingMenuListParentItem item = (SlidingMenuListParentItem) getGroup(groupPosition);
        // A group without a children list counts 0 and has no child rows.
        return (item != null) && (item.mChilds != null) ? item.mChilds.size() : 0;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        // Positions past the end give null instead of throwing.
        return (fragment.menuItems != null) && (fragment.menuItems.size() > groupPosition) ? fragment.menuItems.get(groupPosition) : null;
    }

    @Override
    public final int getGroupCount() {
        return (fragment.menuItems != null) ? fragment.menuItems.size() : 0;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MenuViewHolder holder = null;
        if ((convertView == null) || (convertView instanceof TextView)) {
            convertView = inflater.inflate(R.layout.sliding_list_item, null);
            holder = new MenuViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.rbm_item_icon);
            holder.text = (TextView) convertView.findViewById(R.id.rbm_item_text);
            if (fragment.mCustomTypeFace != null) {
                holder.text.setTypeface(fragment.mCustomTypeFace);
            }
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        SlidingMenuListParentItem item = (SlidingMenuListParentItem) getGroup(groupPosition);
        holder.image.setImageResource(item.icon);
        holder.text.setText(item.text);
        // With arrows off, the compound drawables are left untouched.
        if (fragment.mDisplayArrows) {
            // Only groups with children get an arrow, opened or closed by the expanded state;
            // other groups have it cleared.
            if (getChildrenCount(groupPosition) > 0) {
                if (isExpanded) {
                    holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_opened, 0);
                } else {
                    holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_closed, 0);
                }
            } else {
                holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        SlidingMenuItemView itemView = (SlidingMenuItemView) convertView;
        itemView.setExpanded(isExpanded);
        itemView.setEven(groupPosition % 2 == 0);
        itemView.setChecked(item.id == fragment.currentItemId);
        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so child clicks reach the list's child click listener.
        return true;
    }
}
