/*
 * Stand-in for Google Cloud Messaging (not served): registering hands back a registration token
 * made on the device from the sender id and the application, the same for every call.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public final class GoogleCloudMessaging {

    private final Context mContext;

    private GoogleCloudMessaging(Context context) {
        mContext = context;
    }

    /**
     * New each call, unlike Google's single shared instance.
     */
    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        String name = mContext.getPackageName() + "/" + String.join(",", senderIds);
        return "gcm-" + UUID.nameUUIDFromBytes(name.getBytes("UTF-8"));
    }
}
