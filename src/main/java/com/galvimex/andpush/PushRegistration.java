package com.galvimex.andpush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class PushRegistration {

    /**
     * Sets the registration status of the application
     *
     * @param context    the application context
     * @param registered the registration status to set
     */
    public static void setRegistered(Context context, boolean registered) {
        // Writes 1 or 0; the value -1 is set only by GcmUtils after an app update.
        SharedPreferences prefs =
                context.getSharedPreferences(AndpushConstants.GCM_SP, Context.MODE_PRIVATE);
        prefs.edit().putInt(AndpushConstants.GCM_SP_IS_REG, registered ? 1 : 0).commit();
    }

    /**
     * Registers the application for push: the GCM token, then the alert server; checks for a new
     * version of the app every two hours, as the settings allow.
     *
     * @param activity the activity that shows the dialogs
     * @param senderId the sender id for GCM
     */
    public static void register(Activity activity, String senderId) {
        // Returns at once; registration and the version check run in background tasks and report
        // nothing back.
        GcmUtils.checkPlayServicesAndRegister(activity, senderId);
    }

    /**
     * Gets the stored GCM registration id for the application.
     *
     * @param context the application's context
     * @return registration id or <code>null</code> if none is stored.
     */
    public static String getRegistrationId(Context context) {
        SharedPreferences prefs =
                context.getSharedPreferences(AndpushConstants.GCM_SP, Context.MODE_PRIVATE);
        // The token stays stored across app updates; GcmUtils compares the saved version code to
        // decide whether to reuse it.
        return prefs.getString(AndpushConstants.GCM_SP_REG_ID, null);
    }
}
