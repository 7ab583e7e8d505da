/*
 * Static helpers that read JSON fields with fallback values, build a user-agent string from the
 * app's package data, and read an HTTP response body as UTF-8 text. The JSON and user-agent
 * helpers catch failures and return null or -1 instead of throwing.
 */
package com.galvimex.ytlib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class HttpUtils {
    /**
     * Returns null when the key is missing, when the lookup throws, or when the value reads as
     * "null" in any letter case. Callers cannot tell these cases apart.
     */
    public static String getJsonString(JSONObject jsonObj, String key) {
        String result = "";
        try {
            result = jsonObj.getString(key);
            if (result.equalsIgnoreCase("null")) {
                result = null;
            }
        } catch (Exception e) {
            Log.e("", "");
            return null;
        }
        return result;
    }

    /**
     * Returns -1 when the key is missing or cannot be read as an int, so a failure looks the same
     * as a stored -1.
     */
    public static int getJsonInt(JSONObject jsonObj, String key) {
        int result = -1;
        try {
            result = jsonObj.getInt(key);
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Builds a string such as "Mozilla/5.0 (Linux; Android 4.4; Label/1.2)" from the OS release,
     * the app label and versionName. It returns null if any lookup fails.
     */
    public static String getUserAgent(final Context context) {
        String ua = null;
        try {
            final PackageManager packageManager = context.getPackageManager();
            final String packageName = context.getPackageName();
            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;
            CharSequence label = packageManager.getApplicationLabel(packageInfo.applicationInfo);
            ua = String.format("Mozilla/5.0 (Linux; Android %s; %s/%s)", Build.VERSION.RELEASE, label, versionName);
        } catch (Exception e) {

        }
        return ua;
    }

    public static String readResponseBody(HttpResponse res, Context context) {
        String body = null;

        // A non-200 status still returns the body text and only adds a log line with the code.
        // Null comes back only when reading the entity fails.
        if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            try {
                body = EntityUtils.toString(res.getEntity(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(context.getClass().getName(), "Bad response code: " + res.getStatusLine().getStatusCode());
        } else {
            try {
                body = EntityUtils.toString(res.getEntity(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return body;
    }
}
