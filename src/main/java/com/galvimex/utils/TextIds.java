/*
 * Exposes one string resource identifier from R as a constant.
 */
package com.galvimex.utils;

public final class TextIds {

    public static final int stickyHeader = R.string.sticky_header;
}
