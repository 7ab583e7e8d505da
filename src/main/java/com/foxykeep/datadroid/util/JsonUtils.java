package com.foxykeep.datadroid.util;

import android.content.Context;

import com.foxykeep.datadroid.network.ServerResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Reads answer bodies and JSON fields. A missing key, a JSON null or a null object gives the
 * default: null for strings, 0 for numbers, false for booleans.
 */
public final class JsonUtils {

    /**
     * The body of an answer as UTF-8 text, or null when it has none.
     */
    public static String readBody(ServerResponse response, Context context) throws IOException {
        // Null when the server sent no body, e.g. an error status with nothing attached.
        InputStream in = response.getContent();
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Read in 8 KB chunks until the end of the stream.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Always decoded as UTF-8, whatever charset the server names.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static boolean isMissing(JSONObject json, String key) {
        // isNull is true both for a missing key and for a JSON null.
        return json == null || json.isNull(key);
    }

    /**
     * The string under key2 of the object under key1.
     */
    public static String getNestedString(JSONObject json, String key1, String key2) {
        // optJSONObject gives null when key1 is missing or is not an object, and then the answer
        // is null.
        return getString(json == null ? null : json.optJSONObject(key1), key2);
    }

    public static String getString(JSONObject json, String key) {
        // A value that is not a string comes back as text, e.g. 5 gives "5".
        return isMissing(json, key) ? null : json.optString(key);
    }

    public static int getInt(JSONObject json, String key) {
        // A fraction is cut: 3.7 gives 3; text that is not a number gives 0.
        return isMissing(json, key) ? 0 : json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        return isMissing(json, key) ? 0 : json.optLong(key);
    }

    /**
     * True for true, "true" and any non-zero number.
     */
    public static boolean getBoolean(JSONObject json, String key) {
        if (isMissing(json, key)) {
            return false;
        }
        // Examples: true or "TRUE" gives true, 2 or "1" gives true, "false" or "yes" gives false.
        String value = json.optString(key);
        return "true".equalsIgnoreCase(value) || json.optLong(key) != 0;
    }
}
