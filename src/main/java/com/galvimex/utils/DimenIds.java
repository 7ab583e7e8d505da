/*
 * Exposes one raw dimension identifier and one taken from R.
 */
package com.galvimex.utils;

/**
 * Dimension resource identifier constants.
 */
public final class DimenIds {

    public static final int first = 0x7f0a00ac;

    public static final int camembertStrokeWidth = R.dimen.camembert_stroke_width;
}
