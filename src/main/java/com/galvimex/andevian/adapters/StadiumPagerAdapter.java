/*
 * Shows two fixed stadium tabs: a map page first, then a details page. The page built by getItem
 * and the title from getPageTitle follow the same position test, so tab and title stay matched.
 */
package com.galvimex.andevian.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvimex.andevian.R;
import com.galvimex.andevian.fragment.StadiumDetailsFragment;
import com.galvimex.andevian.fragment.StadiumMapFragment;

public final class StadiumPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;

    public StadiumPagerAdapter(final FragmentManager fragmentManager, final Context context) {
        super(fragmentManager);
        mContext = context;
    }

    /**
     * Only position 0 gives the map. Every other position, not just 1, gives the details fragment,
     * and getPageTitle uses the same split.
     */
    @Override
    public final Fragment getItem(final int position) {
        return position == 0 ? StadiumMapFragment.newInstance() : StadiumDetailsFragment.newInstance();
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        return position == 0 ?
                mContext.getResources().getString(R.string.stadium_map_fragment_title) :
                mContext.getResources().getString(R.string.stadium_details_fragment_title);
    }
}
