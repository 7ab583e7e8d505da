/*
 * Holds the subviews of a linked tweet row, looked up once when the row is inflated so rebinding
 * skips findViewById; any of them is null when the layout lacks that view.
 */
package com.galvimex.twitternetcolib.listview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvimex.asyncimageview.AsyncImageView;

final class LinkedTweetViewHolder {
	AsyncImageView avatarView;
    AsyncImageView mediaImage;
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
	
	final LinkedTweetAdapter adapter;
	
	LinkedTweetViewHolder(LinkedTweetAdapter adapter) {
		this.adapter = adapter;
	}
}
