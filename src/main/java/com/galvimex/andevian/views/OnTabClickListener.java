/*
 * Callback fired just before a clicked tab switches the pager page.
 */
package com.galvimex.andevian.views;

public interface OnTabClickListener {
    void onTabClick();
}
