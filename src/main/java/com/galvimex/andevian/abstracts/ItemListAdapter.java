/*
 * Keeps a growable list of items and adds one extra row after them: a loading row while more pages
 * may come, or a no-results row once loading stops with nothing held. Subclasses draw the item
 * rows through getItemView, callers append pages with addItems, and markNoMoreItems, called when
 * the source is exhausted, drops the loading row.
 */
package com.galvimex.andevian.abstracts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvimex.andevian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter showing a loader row while more items can be loaded
 * and a no-results row when the list stays empty
 *
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<T>();

    protected LayoutInflater mInflater;

    protected int loaderLayoutId;
    protected int noResultsLayoutId;
    protected boolean showNoResults;
    private boolean mIsExtensible;

    /**
     * Adapter constructor
     */
    public ItemListAdapter(Context context) {
        // Cache the LayoutInflate to avoid asking for a new
        // one each time.
        this.mInflater = LayoutInflater.from(context);
        this.loaderLayoutId = R.layout.list_item_loader;
        this.mIsExtensible = true;
        this.noResultsLayoutId = R.layout.list_item_no_results;
        this.showNoResults = false;
    }

    @Override
    public int getItemViewType(int position) {
        // The extra row sits at index items.size(): with 25 items, positions 0 to 24 are type 0,
        // and position 25 is type 1 (loader) or type 2 (no results).
        return position == this.items.size() ? (this.showNoResults ? 2 : 1) : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the three type values 0, 1 and 2 returned by getItemViewType.
        return 3;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        int count = 0;
        if (this.items != null) {
            count += this.items.size();
        }
        // Example: 25 items while extensible gives 26; no items after markNoMoreItems gives 1, the
        // no-results row.
        if (this.mIsExtensible || this.showNoResults) {
            count += 1;
        }
        return count;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#isEmpty()
     */
    @Override
    public boolean isEmpty() {
        // Only true when no row at all is shown, such as after clear() on an adapter that already
        // held items when markNoMoreItems ran.
        return getCount() == 0 && !this.mIsExtensible;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public T getItem(int pos) {
        // Returns null for the extra row or any position past the items.
        return (this.items != null && this.items.size() - 1 >= pos) ? this.items.get(pos) : null;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public boolean isEnabled(int position) {
        // The loader and no-results rows cannot be clicked or selected.
        switch (getItemViewType(position)) {
            case 1:
            case 2:
                return false;
            default:
                return true;
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Remove the loader row; show the no-results row if there are no items
     */
    public final void markNoMoreItems() {
        if (this.items == null || this.items.size() == 0) {
            // Cleared again by addItems once items come.
            this.showNoResults = true;
        }
        this.mIsExtensible = false;
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View paramView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 1:
                paramView = this.mInflater.inflate(this.loaderLayoutId, parent, false);
                break;
            case 2:
                // A recycled view handed in here came from a type-2 row, so it already holds the
                // no-results layout.
                if (paramView == null) {
                    paramView = this.mInflater.inflate(this.noResultsLayoutId, parent, false);
                }
                break;
            default:
                paramView = getItemView(position, paramView, parent);
                break;
        }
        return paramView;
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    public final List<T> getItems() {
        return this.items;
    }

    /**
     * Add items to the list
     */
    public final void addItems(List<T> items) {
        // Null entries are skipped; the first non-null one hides the no-results row, but the
        // loader row stays gone if markNoMoreItems was called.
        for (T item : items) {
            if (item != null) {
                this.items.add(item);
                this.showNoResults = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clear the adapter
     */
    public final void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }
}
