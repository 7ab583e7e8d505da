package com.galvimex.twitternetcolib;

public final class DimenRes {

    public static final int marginSmall = R.dimen.marginSmall;
    public static final int marginLarge = R.dimen.marginLarge;
}
