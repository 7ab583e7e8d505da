/*
 * Holder for a simple news row; it only keeps a reference to its owning news adapter.
 */
package com.galvimex.andevian.adapters;

import android.view.View;

import com.galvimex.andevian.recycler.BaseViewHolder;

final class SimpleNewsViewHolder extends BaseViewHolder {

    final NewsRecyclerAdapter adapter;

    public SimpleNewsViewHolder(final NewsRecyclerAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
    }
}
