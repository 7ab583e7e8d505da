/*
 * Background task that gets a GCM registration token for the sender id and saves it with the
 * current app version code in the GCM preferences. It then starts the alert-server registration.
 * The saved version lets GcmUtils drop the token after an app update.
 */
package com.galvimex.andpush;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

final class GcmRegisterTask extends AsyncTask<String, String, String> {

    final Context context;

    final GoogleCloudMessaging messaging;

    final String senderId;

    final RegistrationCallback callback;

    GcmRegisterTask(GoogleCloudMessaging messaging, String senderId, Context context) {
        this.messaging = messaging;
        this.senderId = senderId;
        this.context = context;
        this.callback = null;
    }

    @Override
    protected final String doInBackground(String... params) {
        return registerWithGcm();
    }

    @Override
    protected final void onPostExecute(String msg) {
    }

    /**
     * register blocks on the network, so it runs from doInBackground. On IOException nothing is
     * saved, no server registration starts and null is returned.
     */
    private String registerWithGcm() {
        String regKey = null;
        try {
            regKey = messaging.register(senderId);

            context.getSharedPreferences(AndpushConstants.GCM_SP,
                    Context.MODE_PRIVATE).edit()
                    .putString(AndpushConstants.GCM_SP_REG_ID, regKey).commit();
            // At each startup GcmUtils compares this version code with the installed one. A
            // mismatch clears the token and forces a new registration.
            context.getSharedPreferences(AndpushConstants.GCM_SP,
                    Context.MODE_PRIVATE).edit()
                    .putInt(AndpushConstants.GCM_SP_REG_ID_VERSION,
                            GcmUtils.getAppVersionCode(context)).commit();
            // The server registration sends the token, so it starts once the token is saved.
            GcmUtils.startServerRegistration(context);
        } catch (IOException ex) {
        }

        return regKey;
    }

}
