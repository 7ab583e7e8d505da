package com.galvimex.utils;

/**
 * Resource identifier constants.
 */
public final class AttrIds2 {

    public static final int attrFirst = 0x7f010044;

    public static final int attrSecond = 0x7f010045;

    public static final int third = 0x7f010183;
}
