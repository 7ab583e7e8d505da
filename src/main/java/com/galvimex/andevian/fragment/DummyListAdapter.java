/*
 * List adapter with a fixed 50 rows that have no backing data. Each row uses the platform's
 * one-line list layout and shows "Item #" followed by its position, from 0 to 49.
 */
package com.galvimex.andevian.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvimex.andevian.adapters.BaseListAdapter;

final class DummyListAdapter extends BaseListAdapter<Object> {

	@Override
	public final int getCount() {
		return 50;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflates only when no recycled row is given, and otherwise rewrites the text of the
		// reused row.
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) view.findViewById(android.R.id.text1))
		.setText("Item #" + position);
		return view;
	}
}
