package com.foxykeep.datadroid.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over items whose rows are inflated from {@link #getLayoutId()} and bound by
 * {@link #bindView(int, View, Object)}.
 */
public abstract class SimpleLayoutAdapter extends BaseAdapter {

    private ArrayList<?> mItems;

    public SimpleLayoutAdapter(ArrayList<?> items) {
        // A null list becomes empty, so getCount never throws.
        mItems = items != null ? items : new ArrayList<Object>();
    }

    /**
     * The layout of a row.
     */
    public abstract int getLayoutId();

    /**
     * Binds the item to its row and returns the row.
     */
    public abstract View bindView(int position, View view, Object item);

    /**
     * The list is held as given, not copied; later changes to it show at the next
     * notifyDataSetChanged().
     */
    public void updateItems(ArrayList<?> items) {
        mItems = items != null ? items : new ArrayList<Object>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not follow an item across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old content, so bindView must set every field it uses.
        // attachToRoot is false because the list attaches the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return bindView(position, view, getItem(position));
    }
}
