/*
 * Holds the views of one tweet row, so that TwitterUpdateAdapter looks them up once when the row
 * is inflated and reuses them through the row's tag afterwards.
 */
package com.galvimex.andevian.listview;

import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.asyncimageview.AsyncImageView;

final class TweetViewHolder {

    private final TwitterUpdateAdapter owner;

    AsyncImageView image;
    TextView account;
    TextView title;
    TextView text;
    TextView time;
    TextView retweetedBy;
    ImageView photo;
    ImageView retweetedIcon;
    ImageView favoritedIcon;

    TweetViewHolder(TwitterUpdateAdapter owner) {
        this.owner = owner;
    }
}
