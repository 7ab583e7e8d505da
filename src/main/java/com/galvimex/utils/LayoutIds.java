package com.galvimex.utils;

/**
 * Layout resource identifier constant.
 */
public final class LayoutIds {

    public static final int first = 0x7f0400c2;
}
