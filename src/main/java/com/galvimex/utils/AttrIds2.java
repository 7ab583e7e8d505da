/*
 * Exposes three attribute resource identifiers from R as public static constants.
 */
package com.galvimex.utils;

public final class AttrIds2 {

    public static final int stateChecked = R.attr.state_checked;

    public static final int stateEven = R.attr.state_modulo;

    public static final int stateThird = R.attr.state_third;
}
