/*
 * Holds a tweet row's subviews, looked up once when TweetAdapter inflates the row so rebinding
 * skips findViewById; action buttons may be null.
 */
package com.galvimex.twitternetcolib.listview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.asyncimageview.AsyncImageView;

final class TweetViewHolder {
	AsyncImageView avatarView;
	TextView nameView;
	TextView time;
	TextView screenNameView;
	TextView text;
	TextView retweetedByView;
	ImageView mediaIcon;
	ImageView flagIcon;
	ImageView sensitiveIcon;
	View firstActionButton;
	View secondActionButton;
	View thirdActionButton;
	View fourthActionButton;
	
	final TweetAdapter adapter;
	
	TweetViewHolder(TweetAdapter adapter) {
		this.adapter = adapter;
	}
}
