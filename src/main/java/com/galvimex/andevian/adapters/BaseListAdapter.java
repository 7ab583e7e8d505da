/*
 * Base for ListView adapters that keep their rows in one list. setItems replaces the list's
 * content and refreshes, while count and lookup read the list directly.
 */
package com.galvimex.andevian.adapters;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> items = new ArrayList<T>();

	public final void setItems(List<T> items) {
		// The elements are copied into the existing list; a null argument leaves it empty.
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	/**
	 * This returns the live list, so edits made through it skip notifyDataSetChanged.
	 */
	public final List<T> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
}
