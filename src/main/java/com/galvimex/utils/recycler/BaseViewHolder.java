/*
 * Base RecyclerView row holder that passes clicks on its whole row view, with the holder's
 * position, to an optional ItemClickListener; the constructors do not hook up clicks.
 */
package com.galvimex.utils.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ItemClickListener mListener;

    public BaseViewHolder(View v) {
        this(v, null);
    }

    public BaseViewHolder(View v, ItemClickListener listener) {
        super(v);
        setOnItemClickListener(listener);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Must be called before any click reaches onClick, since it is what attaches this holder to
     * itemView.
     */
    public void setOnClickListener() {
        if (itemView != null) {
            itemView.setOnClickListener(this);
        }
    }

    public void setEnabled(boolean enabled) {
        if (itemView != null) {
            itemView.setEnabled(enabled);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // Passes on the view that was clicked and the position at click time; with no listener
            // set, the click is ignored.
            mListener.onItemClick(v, getPosition());
        }
    }
}
