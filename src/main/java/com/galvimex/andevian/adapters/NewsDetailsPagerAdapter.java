/*
 * Pages through news details kept in five parallel lists indexed by position. The titles list
 * alone sets the page count. Each page is a NewsDetailsFragment whose argument bundle carries the
 * title plus whichever other fields exist at that index.
 */
package com.galvimex.andevian.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galvimex.andevian.fragment.NewsDetailsFragment;
import com.galvimex.utils.pager.FragmentCachingPagerAdapter;

import java.util.ArrayList;

public final class NewsDetailsPagerAdapter extends FragmentCachingPagerAdapter {

    private ArrayList<String> mTitles;
    private ArrayList<String> mImages;
    private ArrayList<String> mTexts;
    private ArrayList<String> mLinks;
    private ArrayList<String> mDates;

    /**
     * The lists are kept as given, not copied. Changes made to them later show up in pages built
     * afterwards.
     */
    public NewsDetailsPagerAdapter(final FragmentManager fragmentManager, final ArrayList<String> titles,
                                   final ArrayList<String> images, final ArrayList<String> texts,
                                   final ArrayList<String> links, final ArrayList<String> dates) {
        super(fragmentManager);
        this.mTitles = titles;
        this.mImages = images;
        this.mTexts = texts;
        this.mLinks = links;
        this.mDates = dates;
    }

    @Override
    public final int getCount() {
        return this.mTitles != null ? this.mTitles.size() : 0;
    }

    /**
     * Only the title is required. A missing or shorter list just leaves its key out of the bundle.
     * For example, with three titles and two images, page 2 gets no newsImage. A position outside
     * the titles list returns null.
     */
    @Override
    public final Fragment getItem(final int position) {
        if (this.mTitles != null && position < this.mTitles.size()) {
            final NewsDetailsFragment frag = new NewsDetailsFragment();
            final Bundle args = new Bundle();
            args.putString("newsTitle", this.mTitles.get(position));

            if (this.mImages != null && this.mImages.size() > position) {
                args.putString("newsImage", this.mImages.get(position));
            }

            if (this.mTexts != null && this.mTexts.size() > position) {
                args.putString("newsText", this.mTexts.get(position));
            }

            if (this.mLinks != null && this.mLinks.size() > position) {
                args.putString("newsLink", this.mLinks.get(position));
            }

            if (this.mDates != null && this.mDates.size() > position) {
                args.putString("newsDate", this.mDates.get(position));
            }

            frag.setArguments(args);
            return frag;
        }
        return null;
    }
}
