/*
 * Exposes three dimension resource ids and one plurals resource id from R as constants.
 */
package com.galvimex.twitternetcolib;

public final class DimenRes {

    public static final int marginSmall = R.dimen.marginSmall;
    public static final int marginLarge = R.dimen.marginLarge;
    public static final int cornerRadius = R.dimen.cornerRadius;
    public static final int logout_accounts_message = R.plurals.logout_accounts_message;
}
