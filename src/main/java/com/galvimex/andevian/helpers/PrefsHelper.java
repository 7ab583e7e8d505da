/*
 * Saves and reads the text zoom setting in the private "PREFS" preferences file, and reads the
 * device's ANDROID_ID from secure settings.
 */
package com.galvimex.andevian.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public final class PrefsHelper {

    private static final String PREFS_NAME = "PREFS";

    public static void setTextZoom(final Context pContext, final int pZoom){
        SharedPreferences prefs = pContext.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putInt("TEXT_ZOOM", pZoom);
        // commit writes synchronously before returning; its boolean success result is ignored.
        edit.commit();
    }

    public static int getTextZoom(final Context pContext){
        SharedPreferences prefs = pContext.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        // Returns 1 when no zoom has been saved yet.
        return prefs.getInt("TEXT_ZOOM", 1);
    }

    public static String getAndroidId(final Context pContext) {
        String androidId = Settings.Secure.getString(pContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }
}
