package com.galvimex.andevian.adapters;

import android.view.View;

import com.galvimex.andevian.recycler.BaseViewHolder;

/**
 * Holder for a plain news row; it only keeps a reference to its owning news adapter.
 */
final class PlainNewsViewHolder extends BaseViewHolder {

    final NewsRecyclerAdapter adapter;

    public PlainNewsViewHolder(final NewsRecyclerAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
    }

}
