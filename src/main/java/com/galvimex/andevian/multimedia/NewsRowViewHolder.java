/*
 * Holds one two-item feed row by wrapping the news1 and news2 sub-views, each in a NewsViewHolder.
 * Each half's whole view is also its click target, so a tap anywhere on either half counts as a
 * click.
 */
package com.galvimex.andevian.multimedia;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvimex.andevian.R;

public final class NewsRowViewHolder extends RecyclerView.ViewHolder {
    public final NewsViewHolder newsLeft;
    public final NewsViewHolder newsRight;

    public NewsRowViewHolder(View itemView) {
        super(itemView);
        newsLeft = new NewsViewHolder(
                itemView.findViewById(R.id.news1),
                itemView.findViewById(R.id.news1));
        newsRight = new NewsViewHolder(
                itemView.findViewById(R.id.news2),
                itemView.findViewById(R.id.news2));
    }
}
