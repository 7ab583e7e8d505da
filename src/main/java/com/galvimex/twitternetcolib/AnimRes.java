package com.galvimex.twitternetcolib;

public final class AnimRes {

    public static final int slideIn = R.anim.slide_in;
}
