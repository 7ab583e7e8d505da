/*
 * Reads a value from a JSONObject under whichever of several alternative keys it has, taking the
 * first key present in argument order and returning null or 0 when none is found.
 */
package com.galvimex.andevian.helpers;

import org.json.JSONObject;

public final class JsonFields {

    public static String getStringFromKeys(final JSONObject pObject, final String... pKeys) {
        // only the first two keys are checked
        for (int i = 0; i < 2; i++) {
            String key = pKeys[i];
            if(pObject.has(key)) {
                return pObject.optString(key);
            }
        }
        return null;
    }

    public static long getLongFromKeys(final JSONObject pObject, final String... pKeys) {
        for (String key : pKeys) {
            if(pObject.has(key)) {
                return pObject.optLong(key);
            }
        }
        return 0;
    }

    public static int getIntFromKeys(final JSONObject pObject, final String... pKeys) {
        int value = 0;
        for (String key : pKeys) {
            if(pObject.has(key)) {
                // optInt coerces the stored value, so a present key holding a non-numeric string
                // yields 0 rather than throwing.
                value = pObject.optInt(key);
                break;
            }
        }
        return value;
    }
}
