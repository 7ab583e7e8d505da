/*
 * Holds two color resource identifiers as raw integer constants.
 */
package com.galvimex.utils;

public final class ColorIds {

    public static final int first = 0x7f0d0009;

    public static final int second = 0x7f0d000a;
}
