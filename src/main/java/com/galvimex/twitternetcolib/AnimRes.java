/*
 * Exposes one animation resource id and two style resource ids as constants.
 */
package com.galvimex.twitternetcolib;

public final class AnimRes {

    public static final int slideIn = R.anim.slide_in;
    public static final int dialog_style = R.style.dialog_style;
    public static final int sendTweetDialogTheme = R.style.sendTweetDialogTheme;
}
