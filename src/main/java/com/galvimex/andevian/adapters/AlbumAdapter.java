/*
 * Shows image paths as album cards. Each row inflates album_card_view_item and is wrapped in an
 * AlbumViewHolder2, and binding hands the row's path to that holder to load.
 */
package com.galvimex.andevian.adapters;

import android.content.Context;
import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.recycler.BaseViewHolder;
import com.galvimex.andevian.recycler.RecyclerDataAdapter;

import java.util.ArrayList;

public final class AlbumAdapter extends RecyclerDataAdapter {

	public AlbumAdapter(Context context, ArrayList<String> items) {
		super(context, items);
	}

	@Override
	protected final BaseViewHolder inflateViewHolder(View v, int viewType) {
		return new AlbumViewHolder2(this, v);
	}

	@Override
	protected final int getItemLayoutId(int viewType) {
		return R.layout.album_card_view_item;
	}

	@Override
	protected final void bindItem(BaseViewHolder holder, Object item, int position, int dataType) {
		// The cast holds because the constructor only takes a list of String paths.
		String path = (String) item;
		((AlbumViewHolder2) holder).loadImage(path);
	}

	@Override
	public final int getItemViewType(int position) {
		// Every row uses the single card layout.
		return 0;
	}
}
