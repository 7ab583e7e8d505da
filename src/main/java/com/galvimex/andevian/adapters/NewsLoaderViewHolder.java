package com.galvimex.andevian.adapters;

import android.view.View;

import com.galvimex.andevian.recycler.BaseViewHolder;

/**
 * The loader row at the end of the news: binding it asks the adapter's listener for more news.
 * It is not clickable.
 */
final class NewsLoaderViewHolder extends BaseViewHolder {

    /**
     * Kept so that binding this row can reach the adapter's listener.
     */
    final NewsRecyclerAdapter adapter;

    NewsLoaderViewHolder(NewsRecyclerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    @Override
    public void setOnClickListener() {
    }
}
