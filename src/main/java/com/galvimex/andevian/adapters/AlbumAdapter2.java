/*
 * Shows album cards in a recycler list. It starts from an empty item list and gives every row the
 * same view type and layout. Each row gets an AlbumViewHolder, and each item is cast to Album
 * before the holder fills it.
 */
package com.galvimex.andevian.adapters;

import android.content.Context;
import android.view.View;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Album;
import com.galvimex.andevian.recycler.BaseViewHolder;
import com.galvimex.andevian.recycler.RecyclerDataAdapter;

import java.util.ArrayList;

public final class AlbumAdapter2 extends RecyclerDataAdapter {

    public AlbumAdapter2(final Context context) {
        super(context, new ArrayList<Object>());
    }

    /**
     * The cast assumes that only Album objects are ever put in this adapter's data; any other type
     * throws ClassCastException here.
     */
    @Override
    protected final void bindItem(final BaseViewHolder holder, final Object item, final int position,
                                        final int viewType) {
        final Album album = (Album) item;
        ((AlbumViewHolder)holder).bind(album);
    }

    @Override
    protected final BaseViewHolder inflateViewHolder(final View view, final int viewType) {
        return new AlbumViewHolder(this, view);
    }

    @Override
    protected final int getItemLayoutId(final int viewType) {
        return R.layout.picture_card_view_item;
    }

    /**
     * Every position returns 0, so all rows share one layout and one holder type.
     */
    @Override
    public final int getItemViewType(final int position) {
        return 0;
    }
}
