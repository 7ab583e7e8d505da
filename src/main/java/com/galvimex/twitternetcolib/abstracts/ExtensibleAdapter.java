package com.galvimex.twitternetcolib.abstracts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galvimex.twitternetcolib.LayoutRes;

import java.util.ArrayList;

/**
 * Adapter with one extra row after the items: a loading footer while extensible, or an end footer
 * when the list ended empty.
 */
public abstract class ExtensibleAdapter<T> extends BaseAdapter {

    protected ArrayList<T> items = new ArrayList<T>();
    protected LayoutInflater mInflater;
    private boolean mIsExtensible;

    protected boolean footerVisible;
    protected int footerLayoutId;
    protected int itemLayoutId;

    /**
     * Constructor for an ExtensibleAdapter
     *
     * @param context      Context
     * @param itemLayoutId Layout Id of the loading footer shown while more items are loaded in your {@link android.widget.ListView}
     */
    public ExtensibleAdapter(Context context, int itemLayoutId) {
        mInflater = LayoutInflater.from(context);
        this.itemLayoutId = itemLayoutId;
        mIsExtensible = true;
        // The end footer layout is fixed; the constructor argument is used for the loading footer.
        this.footerLayoutId = LayoutRes.listEndFooter;
        footerVisible = false;
    }

    /**
     * Get the {@link View} type.
     * So far we handle 3 cases, standard item, loading footer, end reached footer
     *
     * @param position {@link View} item position in the {@link android.widget.ListView}
     * @return 0 if standard item, 1 if loading footer, 2 if end reached footer
     */
    @Override
    public int getItemViewType(int position) {
        // Only the row just after the last item can be a footer; 2 needs footerVisible, otherwise
        // it is the loading row.
        if (position == items.size()) {
            return footerVisible ? 2 : 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (items != null) {
            count += items.size();
        }
        // With 5 items and more to load, the count is 6, the last row being the loading footer.
        if (mIsExtensible || footerVisible) {
            count += 1;
        }
        return count;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0 && !mIsExtensible;
    }

    @Override
    public T getItem(int position) {
        return items != null && items.size() - 1 >= position ? items.get(position) : null;
    }

    public final T getLast() {
        return items != null && items.size() != 0 ? items.get(items.size() - 1) : null;
    }

    public final T getFirst() {
        return items != null && items.size() != 0 ? items.get(0) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        switch(getItemViewType(position)) {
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
     * Function to set the adapter as not being able to extend and add the last item (end reached).
     */
    public final void markEndReached() {
        // The end footer only shows when there are no items; otherwise the list just loses its
        // loading row.
        if (items == null || items.size() == 0) {
            footerVisible = true;
        }
        mIsExtensible = false;
        notifyDataSetChanged();
    }

    /**
     * Function to set the adapter as being able to extend and removing the corresponding last item.
     *
     * @param reset if true, the current items are removed
     */
    public final void finishLoading(boolean reset) {
        footerVisible = false;
        mIsExtensible = true;
        if (reset) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public final View getView(int p, View v, ViewGroup g) {
        int viewType = getItemViewType(p);
        switch(viewType) {
            case 1:
                // The loading footer is inflated anew every time rather than reusing the recycled
                // view.
                v = mInflater.inflate(itemLayoutId, g, false);
                break;
            case 2:
                if (v == null) {
                    v = mInflater.inflate(footerLayoutId, g, false);
                }
                break;
            default:
                v = bindItemView(p, v, g);
                break;
        }
        return v;
    }

    protected abstract View bindItemView(int p, View v, ViewGroup g);

    /**
     * get adapter items list
     * don't need to notify, it should be treated as read only
     */
    public final ArrayList<T> getItems() {
        return items;
    }

    /**
     * Public function to add elements to the adapter's list
     *
     * @param items ArrayList of stream items
     */
    public final void addAll(ArrayList<T> items) {
        // Null entries are skipped; a null list throws.
        for (T i : items) {
            if (i != null) {
                this.items.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Public function to add first elements to the adapter's list and keep an ascendant sort (updates list).
     *
     * @param items ArrayList of stream items
     */
    public final void addAllFirst(ArrayList<T> items) {
        // Unlike addAll, nulls are inserted as well.
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }

    /**
     * Public function to add first element to the adapter's list and keep an ascendant sort (updates list).
     *
     * @param item Stream item
     */
    public final void addFirst(T item) {
        if (item != null) {
            items.add(0, item);
        }
        notifyDataSetChanged();
    }

    /**
     * Function to empty the adapter and inform the {@link android.widget.ListView} of the updates.
     */
    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
