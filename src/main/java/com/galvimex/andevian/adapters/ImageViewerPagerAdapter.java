/*
 * Pages through a list of image URLs, one ImageViewerFragment per URL, all sharing the same title.
 * Until setImageUrls is called the count is 0, so getItem is never asked for a page.
 */
package com.galvimex.andevian.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvimex.andevian.fragment.ImageViewerFragment;
import com.galvimex.utils.pager.FragmentCachingPagerAdapter;

import java.util.List;

public final class ImageViewerPagerAdapter extends FragmentCachingPagerAdapter {

    private List<String> imageUrls;
    private Context mContext;
    private String title;

    public ImageViewerPagerAdapter(FragmentManager fm, Context mContext, final String title) {
        super(fm);
        this.mContext = mContext;
        this.title = title;
    }

    @Override
    public final Fragment getItem(final int position) {
        return ImageViewerFragment.newInstance(imageUrls.get(position), title);
    }

    /**
     * Keeps the list reference as given and tells the pager that the count may have changed.
     */
    public final void setImageUrls(final List<String> images) {
        imageUrls = images;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

}
