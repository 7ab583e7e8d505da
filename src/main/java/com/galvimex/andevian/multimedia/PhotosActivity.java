/*
 * Lists photo albums in a two-column grid whose first cell spans both columns. onCreate requests
 * GET_PHOTOS_LIST. On success the "album" list goes to AlbumAdapter2, and the view switcher moves
 * to its second child. An error moves it there too, so either outcome leaves the first child. A
 * click on an album opens AlbumItemActivity for it.
 */
package com.galvimex.andevian.multimedia;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.adapters.AlbumAdapter2;
import com.galvimex.andevian.bo.Album;
import com.galvimex.andevian.data.WorkerType;
import com.galvimex.andevian.helpers.ActivityUtils;
import com.galvimex.andevian.recycler.ItemClickListener;

import java.util.ArrayList;

public class PhotosActivity extends
        NetcoDataActivityWithDrawer implements ItemClickListener {
    private GridLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private ViewSwitcher mViewSwitcher;
    private AlbumAdapter2 mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        View imageHeader = findViewById(R.id.image);

        mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setSpanSizeLookup(new PhotosSpanSizeLookup(this));
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AlbumAdapter2(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // No request bundle is sent; the worker type alone selects the photo list.
        loadRequest(WorkerType.GET_PHOTOS_LIST, null);
        initAdds();
    }

    public void initAdds() {
        ActivityUtils.setupAds(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_photos;
    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle data) {
        switch (type) {
        case GET_PHOTOS_LIST:
            // Switches children before checking the list, so a reply without albums still shows
            // the grid with whatever it already held.
            mViewSwitcher.setDisplayedChild(1);
            ArrayList<Album> albums = data.getParcelableArrayList("album");
            if (albums != null) {
                mAdapter.setItems(albums);
            }

            break;

        default:
            break;
        }
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_multimedia_photos;
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.photos;
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle data) {
        mViewSwitcher.setDisplayedChild(1);
    }

    @Override
    public void onItemClick(View v, int pos) {
        // pos is the adapter position. The cast requires the item AlbumAdapter2 returns there to
        // be an Album.
        final Album album = (Album) mAdapter.getItem(pos);
        AlbumItemActivity.startWithTranslations(
                this,
                (ImageView) v.findViewById(R.id.image),
                album);
    }

}
