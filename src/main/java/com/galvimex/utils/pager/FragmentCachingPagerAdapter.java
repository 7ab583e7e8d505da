/*
 * Base pager adapter that stores each Fragment returned by FragmentPagerAdapter.instantiateItem in
 * a SparseArray keyed by page position. Subclasses still supply the pages. Items that are not
 * Fragments are returned as null and not stored.
 */
package com.galvimex.utils.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Acts like a {@link FragmentPagerAdapter}, but also caches the {@link Fragment} instances.
 */
public abstract class FragmentCachingPagerAdapter extends FragmentPagerAdapter {

    private SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    public FragmentCachingPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int pos) {
        final Object item = super.instantiateItem(container, pos);
        final Fragment fragment;
        if (item instanceof Fragment) {
            fragment = (Fragment) item;
            // A later instantiation at the same position replaces the stored entry.
            fragments.put(pos, fragment);
        } else {
            fragment = null;
        }
        return fragment;
    }
}
