/*
 * Base RecyclerView holder that forwards clicks on its item view to an optional ItemClickListener,
 * together with the holder's position. Clicks reach onClick only after setOnClickListener()
 * attaches this holder to itemView; setEnabled toggles whether that view is clickable.
 */
package com.galvimex.andevian.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ItemClickListener mListener;

    public BaseViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        setOnItemClickListener(listener);
    }

    public BaseViewHolder(View itemView) {
        this(itemView, null);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    public void setOnClickListener() {
        if (itemView != null) {
            itemView.setOnClickListener(this);
        }
    }

    public void setEnabled(boolean enabled) {
        if (itemView != null) {
            itemView.setClickable(enabled);
        }
    }


    @Override
    public void onClick(View v) {
        // Without a listener, a click is ignored.
        if (mListener != null) {
            mListener.onItemClick(v, getPosition());
        }
    }
}
