package com.galvimex.utils;

/**
 * Text resource identifier constant.
 */
public final class TextIds {

    public static final int textFirst = 0x7f0f0032;
}
