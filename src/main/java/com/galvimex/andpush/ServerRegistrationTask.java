/*
 * Background task that posts the stored GCM token to the alert server and records the outcome in
 * the registration flag. GcmUtils reads that flag at startup to decide whether to try again.
 */
package com.galvimex.andpush;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.galvimex.andpush.request.AlertSubscribeRequest;

final class ServerRegistrationTask extends AsyncTask<Object, Object, Object> {

    final Context context;

    ServerRegistrationTask(Context context) {
        this.context = context;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return syncRegistrationWithServer();
    }

    private Boolean syncRegistrationWithServer() {
        try {
            if (context == null) {
                return false;
            }

            final AlertSubscribeRequest request = new AlertSubscribeRequest(context);
            final Bundle data = request.execute(new Bundle());
            // A null response and a false result both store 0; only an explicit true stores 1.
            if (data == null || !data.getBoolean("result")) {
                PushRegistration.setRegistered(context, false);
            } else {
                PushRegistration.setRegistered(context, true);
            }

            return true;
        } catch (Exception exception) {
            return false;
        }
    }
}
