package com.foxykeep.datadroid.c;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Reads answer bodies and JSON fields. A missing key, a JSON null or a null object gives the
 * default: null for strings, 0 for numbers, false for booleans.
 */
public final class d {

    /**
     * The body of an answer as UTF-8 text, or null when it has none.
     */
    public static String a(f response, Context context) throws IOException {
        InputStream in = response.getContent();
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static boolean isMissing(JSONObject json, String key) {
        return json == null || json.isNull(key);
    }

    /**
     * The string under key2 of the object under key1.
     */
    public static String a(JSONObject json, String key1, String key2) {
        return b(json == null ? null : json.optJSONObject(key1), key2);
    }

    public static String b(JSONObject json, String key) {
        return isMissing(json, key) ? null : json.optString(key);
    }

    public static int c(JSONObject json, String key) {
        return isMissing(json, key) ? 0 : json.optInt(key);
    }

    public static long d(JSONObject json, String key) {
        return isMissing(json, key) ? 0 : json.optLong(key);
    }

    /**
     * True for true, "true" and any non-zero number.
     */
    public static boolean e(JSONObject json, String key) {
        if (isMissing(json, key)) {
            return false;
        }
        String value = json.optString(key);
        return "true".equalsIgnoreCase(value) || json.optLong(key) != 0;
    }
}
