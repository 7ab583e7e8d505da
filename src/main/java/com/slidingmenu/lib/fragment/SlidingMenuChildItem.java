package com.slidingmenu.lib.fragment;

/**
 * An entry of the sliding menu: its id, its label and its icon.
 */
public class SlidingMenuChildItem {

    /**
     * These are plain fields with no checks. An unset id or icon is 0.
     */
    public int id;
    public String text;
    public int icon;
}
