package com.galvimex.andevian.adapters;

import android.view.View;

import com.galvimex.andevian.recycler.BaseViewHolder;

/**
 * The row shown in place of the news when there are none. It is not clickable.
 */
final class NewsNoResultsViewHolder extends BaseViewHolder {

    /**
     * Kept so that this row can reach its adapter.
     */
    final NewsRecyclerAdapter adapter;

    NewsNoResultsViewHolder(NewsRecyclerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    @Override
    public void setOnClickListener() {
    }
}
