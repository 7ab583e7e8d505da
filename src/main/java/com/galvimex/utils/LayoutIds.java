package com.galvimex.utils;

/**
 * Layout resource identifier constant.
 */
public final class LayoutIds {

    public static final int layoutFirst = 0x7f0400c2;
}
