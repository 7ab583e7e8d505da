/*
 * Holds a row's icon and text views, stored as the row's tag so reused rows skip view lookups.
 */
package com.slidingmenu.lib.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView image;
	TextView text;
	final ExpandableAdapter adapter;

	ViewHolder(ExpandableAdapter adapter)
	{
		this.adapter = adapter;
	}
}
