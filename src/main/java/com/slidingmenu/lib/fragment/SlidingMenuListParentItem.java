package com.slidingmenu.lib.fragment;

import java.util.ArrayList;

/**
 * A top entry of the sliding menu, with the entries it expands to.
 */
public class SlidingMenuListParentItem extends SlidingMenuChildItem {

    /**
     * Stays null until the first child is added, so a parent without children keeps null.
     */
    public ArrayList<SlidingMenuChildItem> mChilds;

    public void addItem(SlidingMenuChildItem child) {
        if (mChilds == null) {
            mChilds = new ArrayList<SlidingMenuChildItem>();
        }
        mChilds.add(child);
    }
}
