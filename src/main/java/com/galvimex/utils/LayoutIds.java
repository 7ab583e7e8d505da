/*
 * Exposes one layout resource identifier from R as a constant.
 */
package com.galvimex.utils;

public final class LayoutIds {

    public static final int topMenuItem = R.layout.top_menu_item;
}
