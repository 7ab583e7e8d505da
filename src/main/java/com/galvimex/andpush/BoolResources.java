/*
 * Exposes the boolean resource that turns the periodic app version check on or off.
 */
package com.galvimex.andpush;

public final class BoolResources {

    public static final int versionCheckEnabled = R.bool.version_check_enabled;
}
