/*
 * Loads the app's version config for its package and the device language. The feeds object is
 * wrapped in a Versions under the result key, where VersionCheckTask reads it.
 */
package com.galvimex.andpush.request;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.worker.JsonWorker;
import com.galvimex.andpush.model.Versions;

import org.json.JSONObject;

public final class VersionsRequest extends JsonWorker {

    public VersionsRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle parseJson(JSONObject json, Bundle data) {

        final Versions versions = new Versions(json.optJSONObject("feeds"));
        data.putParcelable("result", versions);

        return data;
    }

    @Override
    public final String getUrl(Bundle extras) {

        // The package name fills the first path segment and Locale.getLanguage the second, for
        // example en for English.
        StringBuilder urlBuilder =
                new StringBuilder(
                        String.format("https://www.push-config.example/Applications/Config/%s/%s.ijson",
                                mContext.getPackageName(),
                                java.util.Locale.getDefault().getLanguage()));
        return urlBuilder.toString();
    }

}
