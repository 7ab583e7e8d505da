/*
 * Exposes the colorAccent color resource id as a constant.
 */
package com.galvimex.twitternetcolib;

public final class ColorRes {

    public static final int colorAccent = R.color.colorAccent;
}
