package com.galvimex.utils;

/**
 * Button identifier constants.
 */
public final class ButtonIds {

    public static final int first = 0x7f0a00ac;

    public static final int buttonSecond = 0x7f0a00f1;
}
