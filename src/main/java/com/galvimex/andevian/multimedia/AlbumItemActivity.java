/*
 * Shows the photo URLs of one Album in a three-column grid whose first cell spans the full width,
 * titled with the album's titre. startWithTranslations packs the Album into the launching Intent
 * under "album", and onCreate reads it back. A click on any cell opens ImageViewerActivity at that
 * position with the same URL list.
 */
package com.galvimex.andevian.multimedia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataItemActivity;
import com.galvimex.andevian.adapters.AlbumAdapter;
import com.galvimex.andevian.bo.Album;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.more.ImageViewerActivity;
import com.galvimex.andevian.recycler.ItemClickListener;

import java.util.ArrayList;

public class AlbumItemActivity extends NetcoDataItemActivity implements
        ItemClickListener {
    private GridLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private AlbumAdapter mAdapter;
    private Album mAlbum;

    /**
     * Only the Album reaches the new screen. It is stored as a Parcelable extra under the key
     * "album", the same key onCreate reads.
     */
    public static void startWithTranslations(Activity activity,
            ImageView listHeaderImage, Album album) {
        Intent intent = new Intent(activity, AlbumItemActivity.class);
        intent.putExtra("album", album);
        activity.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the extras to hold the "album" Parcelable put there by startWithTranslations;
        // both the title and the grid depend on it.
        Bundle extras = getIntent().getExtras();
        mAlbum = extras.getParcelable("album");
        setToolbarTitle(mAlbum.titre);
        mLayoutManager = new GridLayoutManager(this, 3);
        // Three columns with AlbumSpanSizeLookup: position 0 takes all three, and every later
        // position takes one.
        mLayoutManager.setSpanSizeLookup(new AlbumSpanSizeLookup(this));
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AlbumAdapter(this, getUrls(mAlbum));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.layout_gallery_viewer;
    }

    /**
     * Returns the album's own photos list, so the adapter and the image viewer index the same list
     * and click positions line up.
     */
    public ArrayList<String> getUrls(Album album) {
        return album.photos;
    }
    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle data) {
    }
    @Override
    public void onRequestFinishedError(WorkerType type, Bundle data) {
    }
    @Override
    public void onItemClick(View v, int pos) {
        // pos is the adapter position, passed unchanged as the starting index into the URL list,
        // together with the clicked cell's image view.
        ImageViewerActivity.startActivity(this, pos, getUrls(mAlbum),
                mAlbum.titre, (ImageView) v.findViewById(R.id.image));
    }
}
