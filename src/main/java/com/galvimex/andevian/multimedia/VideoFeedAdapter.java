/*
 * Fills feed cells from YTVideo objects. The video goes in the click view's tag for
 * FeedClickListener, its thumbnail is loaded with Picasso when a URL is present, and the title and
 * a shortened date are shown.
 */
package com.galvimex.andevian.multimedia;

import android.text.TextUtils;

import com.galvimex.andevian.R;
import com.galvimex.ytlib.bo.YTVideo;
import com.squareup.picasso.Picasso;

final class VideoFeedAdapter extends
        FeedAdapter<YTVideo> {
    final VideosActivity activity;
    
    VideoFeedAdapter(VideosActivity outer) {
        super();
        this.activity = outer;
    }
    @Override
    protected final void bindItem(NewsViewHolder holder, YTVideo video) {
        holder.clickView.setTag(video);
        if (!TextUtils.isEmpty(video.thumbnailUrl)) {
            Picasso.with(holder.itemView.getContext()).load(video.thumbnailUrl)
                    .placeholder(R.drawable.placeholder).fit().centerCrop()
                    .into(holder.image);
        }
        if (video.date != null) {
            // Keeps the first ten characters and turns each hyphen into a slash. The date must be
            // at least ten characters long, or substring throws.
            holder.date.setText(video.date.substring(0, 10).replaceAll(
                    "\\-", "/"));
        }
        holder.title.setText(video.title);
    }
}
