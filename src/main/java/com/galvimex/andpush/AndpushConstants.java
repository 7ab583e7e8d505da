/*
 * Shared keys and values for the GCM preferences file, which holds the registration token, the app
 * version it belongs to, the server registration state, the dialog-shown flag and the last
 * version-check time.
 */
package com.galvimex.andpush;

public final class AndpushConstants {

    // Preferences
    public static final String GCM_SP = "GCM_PREFS";

    public static final String GCM_SP_DIALOG_SHOWN = "DIALOG_SHOWN";

    public static final String GCM_SP_REG_ID = "registrationId";

    public static final String GCM_SP_REG_ID_VERSION = "registrationIdVersion";

    /**
     * Stored as an int: 1 or 0 once the server answers, or -1 when it must be redone.
     */
    public static final String GCM_SP_IS_REG = "IS_REGISTERED";

    public static final String GCM_SP_LAST_VER_CHECK = "lastVersionCheck";
    
    // Preference presets
    public static final int DEFAULT_PREF_INT = -1;

    // Time Resources
    public static final long MILIS_TWO_HOURS = 7200000L;

    // Request codes
    public static final int PLAY_SERVICES_FRAGMENT_ID = 9000;
}
