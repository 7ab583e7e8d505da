package com.galvimex.andpush;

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
        SharedPreferences prefs =
                context.getSharedPreferences(AndpushConstants.GCM_SP, Context.MODE_PRIVATE);
        prefs.edit().putInt(AndpushConstants.GCM_SP_IS_REG, registered ? 1 : 0).commit();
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
        return prefs.getString(AndpushConstants.GCM_SP_REG_ID, null);
    }
}
