/*
 * Opens the news details screen for one pager page, using the adapter's news list and the page
 * position captured when the page was built.
 */
package com.galvimex.andevian.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvimex.andevian.news.NewsDetailsActivity;

final class NewsPageClickListener implements View.OnClickListener {

    final NewsPagerAdapter adapter;
    final Context context;
    final int position;

    NewsPageClickListener(final NewsPagerAdapter adapter, final Context context, final int position) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
    }

    /**
     * Reads adapter.news at click time, so the list sent is whatever the adapter holds then.
     */
    @Override
    public final void onClick(final View view) {
        final Intent intent = NewsDetailsActivity.getIntent(context, adapter.news, position , 5);
        context.startActivity(intent);
    }
}
