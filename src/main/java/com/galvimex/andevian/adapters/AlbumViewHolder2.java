/*
 * Holds one album card's ImageView and loads a path into it with Glide. It uses the owning
 * adapter's context, which is the only thing the adapter field is read for.
 */
package com.galvimex.andevian.adapters;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvimex.andevian.R;
import com.galvimex.andevian.recycler.BaseViewHolder;

final class AlbumViewHolder2 extends BaseViewHolder {

	private final ImageView mImage;

	final AlbumAdapter adapter;

	public AlbumViewHolder2(AlbumAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
		mImage = (ImageView) view.findViewById(R.id.image);
	}

	public final void loadImage(String path) {
		Glide.with(adapter.mContext)
				.load(path)
				.centerCrop()
				.crossFade()
				.fitCenter()
				.into(mImage);
	}
}
