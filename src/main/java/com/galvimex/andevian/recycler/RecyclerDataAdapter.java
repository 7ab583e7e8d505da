/*
 * Generic RecyclerView adapter over an ArrayList that leaves view work to subclasses through three
 * abstract hooks: the layout id for each view type, building the typed holder from the inflated
 * view, and binding one item. onCreateViewHolder inflates the layout, builds the holder, attaches
 * its click handling and passes on any listener set beforehand. onBindViewHolder re-enables the
 * holder and binds the item at that position.
 */
package com.galvimex.andevian.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class RecyclerDataAdapter<D, H extends BaseViewHolder> extends RecyclerView.Adapter {
    public Context mContext;
    protected ArrayList<D> items;
    protected ItemClickListener itemClickListener;

    public RecyclerDataAdapter(Context context, ArrayList<D> items) {
        this.mContext = context;
        this.items = items;
    }

    public final Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the constructor may be given null.
        return items != null ? items.size() : 0;
    }

    protected abstract H inflateViewHolder(View v, int viewType);

    protected abstract void bindItem(H holder, D item, int position, int viewType);

    protected abstract int getItemLayoutId(int viewType);

    public D getItem(int position) {
        // Returns null instead of throwing for a null list or an out-of-range index, so bindItem
        // may receive null.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public final void setItems(ArrayList<D> updates) {
        // Null becomes an empty list, so later calls see a non-null list. The given list is kept
        // by reference, not copied, so later changes to it show up here.
        items = (updates == null) ? new ArrayList<D>() : updates;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        H viewHolder = (H) holder;
        // Re-enabled on every bind, so a holder reused from a row that disabled it becomes
        // clickable again.
        viewHolder.setEnabled(true);
        final D object = getItem(position);
        bindItem(viewHolder, object, position, getItemViewType(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(getItemLayoutId(viewType), viewGroup, false);
        final H viewHolder = inflateViewHolder(view, viewType);
        viewHolder.setOnClickListener();
        // Only holders created after setOnItemClickListener get the listener; holders that already
        // exist keep what they had.
        if (itemClickListener != null) {
            viewHolder.setOnItemClickListener(itemClickListener);
        }
        return viewHolder;
    }

    public final ArrayList<D> getItems() {
        return items;
    }

    public final void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
