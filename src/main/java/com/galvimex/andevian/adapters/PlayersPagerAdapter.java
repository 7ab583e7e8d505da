/*
 * Shows four fixed player tabs. Each page is a PlayersListFragment built from its tab position,
 * and each tab title comes from a string resource for that position. getCount and the title switch
 * must change together.
 */
package com.galvimex.andevian.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvimex.andevian.R;
import com.galvimex.andevian.fragment.PlayersListFragment;

public final class PlayersPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;

    public PlayersPagerAdapter(final FragmentManager fragmentManager, final Context context) {
        super(fragmentManager);
        mContext = context;
    }

    @Override
    public final Fragment getItem(final int position) {
        return PlayersListFragment.newInstance(position);
    }

    @Override
    public final int getCount() {
        return 4;
    }

    /**
     * Positions 0 to 3 map to the four title strings in order. Any other position throws
     * IllegalArgumentException.
     */
    @Override
    public final CharSequence getPageTitle(final int position) {
        final Resources r = mContext.getResources();
        final String title;
        switch (position) {
            case 0: {
                title = r.getString(R.string.gardien);
                break;
            }
            case 1: {
                title = r.getString(R.string.defenseur);
                break;
            }
            case 2: {
                title = r.getString(R.string.milieu_terrain);
                break;
            }
            case 3: {
                title = r.getString(R.string.attaquant);
                break;
            }
            default: {
                throw new IllegalArgumentException("Invalid position");
            }
        }
        return title;
    }
}
