/*
 * Opens the news details screen when the header pager row is clicked. The intent carries the
 * header adapter's full news list and the page currently shown, so the details start at the story
 * on screen.
 */
package com.galvimex.andevian.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvimex.andevian.news.NewsDetailsActivity;
import com.galvimex.andevian.recycler.ItemClickListener;

final class NewsHeaderClickListener implements ItemClickListener {

    final NewsHeaderViewHolder holder;

    NewsHeaderClickListener(final NewsHeaderViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The clicked row position is not used; the index comes from the pager's current item, and 5
     * is passed through unchanged.
     */
    @Override
    public final void onItemClick(final View view, final int position) {

        final Context context = view.getContext();
        final Intent intent = NewsDetailsActivity.getIntent(context, holder.newsAdapter.getNews(),
                holder.mPager.getCurrentItem(), 5);
        context.startActivity(intent);
    }
}
