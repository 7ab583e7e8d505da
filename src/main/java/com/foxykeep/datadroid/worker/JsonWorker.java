package com.foxykeep.datadroid.worker;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used if your application server response is a valid JSON String.
 * <p>
 * This class automatically parses the JSON String into a {@link JSONObject} that you can use in
 * {@link #parseJson(JSONObject, Bundle)}.
 */
public abstract class JsonWorker extends BaseWorker {

    /**
     * Creates a new JsonWorker.
     * 
     * @param context The {@link Context} to use to perform the request.
     */
    public JsonWorker(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     * <p>
     * This method parses the server response String into a {@link JSONObject} and calls
     * {@link #parseJson(JSONObject, Bundle)} with it.
     */
    @Override
    public final Bundle parseResponse(String response, Bundle bundleIn) {
        Bundle bundleOut = null;

        try {
            // Malformed JSON or a top-level array throws JSONException, which gives a null bundle
            // and so a null result from execute. Other exceptions from parseJson propagate to
            // execute's catch.
            JSONObject json = new JSONObject(response);

            bundleOut = parseJson(json, bundleIn);
        } catch (JSONException e) {
            bundleOut = null;
        }

        return bundleOut;
    }

    /**
     * Parses the JSON server response into a {@link Bundle}.
     * 
     * @param json The {@link JSONObject} to parse into a {@link Bundle}.
     * @param bundleIn The {@link Bundle} passed as argument to
     *            {@link BaseWorker#execute(Bundle)}.
     * @return The resulting {@link Bundle}.
     */
    public abstract Bundle parseJson(JSONObject json, Bundle bundleIn);

}
