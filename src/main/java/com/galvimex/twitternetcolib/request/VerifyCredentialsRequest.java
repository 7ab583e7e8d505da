/*
 * Checks the stored credentials against the verify_credentials endpoint. On a readable reply it
 * saves the user's screen name, name and profile image URL in default preferences, and returns the
 * user under "result".
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.galvimex.twitternetcolib.model.TwitterUser;

import org.json.JSONException;
import org.json.JSONObject;

public final class VerifyCredentialsRequest extends SignedRequest {

    public VerifyCredentialsRequest(final Context context) {
        super(context);
    }

    @Override
    public final String getUrl(Bundle params) {
        return "https://api.twitter.com/1.1/account/verify_credentials.json";
    }

    @Override
    public final Bundle parseResponse(String value, Bundle params) {
        // A response that cannot be parsed yields this empty Bundle rather than null.
        final Bundle result = new Bundle();

        try {
            // The user is built from the whole response before any preference is written, so a
            // parse failure leaves the stored values unchanged.
            final TwitterUser user = new TwitterUser(new JSONObject(value));
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("TwitterUsernameNetco", user.screenName).commit();
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("TwitterNameNetco", user.name).commit();
            PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("TwitterProfileImageNetco", user.profileImageUrl).commit();
            result.putParcelable("result", user);
            return result;
        } catch (JSONException e) {
        }

        return result;
    }
}
