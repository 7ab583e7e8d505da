/*
 * Fills one album card. The card gets a picture count built from a formatted string resource, the
 * album title, and the cover image. The adapter's context is used both for resources and for
 * Glide.
 */
package com.galvimex.andevian.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Album;
import com.galvimex.andevian.recycler.BaseViewHolder;

final class AlbumViewHolder extends BaseViewHolder {

    final AlbumAdapter2 adapter;

    private final ImageView mImage;
    private final TextView mTitle;
    private final TextView pictureCount;

    public AlbumViewHolder(final AlbumAdapter2 adapter, final View view) {
        super(view);
        this.adapter = adapter;

        mImage = (ImageView) view.findViewById(R.id.image);
        mTitle = (TextView) view.findViewById(R.id.title);
        pictureCount = (TextView) view.findViewById(R.id.picture_count);
    }

    /**
     * The count goes into the gallery_number_picture format string as its argument.
     */
    public final void bind(final Album album) {
        pictureCount.setText(adapter.mContext.getString(R.string.gallery_number_picture, album.nombre));
        mTitle.setText(album.titre);
        // Glide is asked to load only when the album has a non-empty image address. With a null or
        // empty one, no load is started for this bind.
        if (album.image != null && !album.image.isEmpty()) {
            Glide.with(adapter.mContext).load(album.image).centerCrop().crossFade().fitCenter().into(mImage);
        }
    }
}
