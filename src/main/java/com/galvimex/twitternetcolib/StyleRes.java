package com.galvimex.twitternetcolib;

public final class StyleRes {

    public static final int xl = R.style.xl;
}
