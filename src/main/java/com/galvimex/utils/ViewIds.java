/*
 * Holds four consecutive view resource identifiers as raw integer constants.
 */
package com.galvimex.utils;

public final class ViewIds {

    public static final int first = 0x7f0c000a;

    public static final int second = 0x7f0c000b;

    public static final int third = 0x7f0c000c;

    public static final int fourth = 0x7f0c000d;
}
