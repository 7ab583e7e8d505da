/*
 * Holds the image, category, date and title views of one feed cell, plus a separate click view
 * that may be the cell itself or a child of it. bindItem implementations such as VideoFeedAdapter
 * put the item in the click view's tag.
 */
package com.galvimex.andevian.multimedia;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.andevian.R;

public final class NewsViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView date;
    public final TextView category;
    public final ImageView image;
    public final View clickView;

    public NewsViewHolder(View itemView, View clickView) {
        super(itemView);
        this.clickView = clickView;
        image = (ImageView) itemView.findViewById(R.id.image);
        category = (TextView) itemView.findViewById(R.id.category);
        date = (TextView) itemView.findViewById(R.id.date);
        title = (TextView) itemView.findViewById(R.id.title);
    }
}
