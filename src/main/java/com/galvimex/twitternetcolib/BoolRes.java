/*
 * Exposes the boolTwitterEnabled boolean resource id as a constant.
 */
package com.galvimex.twitternetcolib;

public final class BoolRes {

    public static final int boolTwitterEnabled = R.bool.boolTwitterEnabled;
}
