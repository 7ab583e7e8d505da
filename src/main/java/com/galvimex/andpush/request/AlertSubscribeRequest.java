/*
 * POST request that subscribes this device to the alert server. It sends the GCM token, the device
 * language, the package name and the Android ID as form fields. parseResponse turns the JSON reply
 * into a boolean result in the Bundle, and ServerRegistrationTask reads it to set the registration
 * flag.
 */
package com.galvimex.andpush.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import com.foxykeep.datadroid.util.JsonUtils;
import com.foxykeep.datadroid.worker.PostWorker;
import com.galvimex.andpush.PushRegistration;
import com.galvimex.andpush.StringResources;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public final class AlertSubscribeRequest extends PostWorker {

    public AlertSubscribeRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseResponse(String json, Bundle data) {
        try {
            final JSONObject alertSettingsJson = new JSONObject(json);
            // The reply counts as valid only when the flux object holds valid equal to 1.
            final int result = JsonUtils.getInt(alertSettingsJson.optJSONObject("flux"), "valid");

            if (result == 1) {
                // A valid reply also needs a top-level ok key to succeed; the key's value is not
                // read. On success, MANUAL_ALERTS is set to true in a separate PREFS file.
                if (alertSettingsJson.has("ok")) {
                    data.putBoolean("result", true);
                    SharedPreferences.Editor editor =
                            mContext.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("MANUAL_ALERTS", true);
                    editor.commit();
                } else {
                    data.putBoolean("result", false);
                }
            } else {
                data.putBoolean("result", false);
            }
        } catch (Exception ex) {
        }

        // If parsing throws, the Bundle comes back with no result key, which getBoolean reads as
        // false.
        return data;
    }

    @Override
    public final String getUrl(Bundle extras) {
        return mContext.getString(StringResources.serverUrl);
    }

    @Override
    public final List<NameValuePair> getParams() {
        // Null if no token is stored; GcmRegisterTask saves the token before it starts this
        // request.
        final String alertToken = PushRegistration.getRegistrationId(mContext);
        List<NameValuePair> data = new ArrayList<NameValuePair>();
        data.add(new BasicNameValuePair("data[alert_token]", alertToken));
        data.add(new BasicNameValuePair("Apps_lang[apps_lng_iso2]",
                java.util.Locale.getDefault().getLanguage()));
        data.add(new BasicNameValuePair("data[Applis][u_key]", mContext.getPackageName()));
        data.add(new BasicNameValuePair("data[Devices][u_key]",
                Settings.Secure.getString(this.mContext.getContentResolver(),
                        Settings.Secure.ANDROID_ID)));

        return data;
    }

}
