/*
 * Holds static helpers for the Twitter connection: a login check on stored preferences, a loading
 * dialog, the callback scheme, and OAuth-signed GET and POST calls. The calls return the response
 * body as a string, or null on any failure. fetchGetWithParams and fetchPostEntity both send POST
 * requests. Headers are set before signing, and the body is written only after signing.
 */
package com.galvimex.twitternetcolib;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.foxykeep.datadroid.network.ServerResponse;
import com.foxykeep.datadroid.util.JsonUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.HttpURLConnectionRequestAdapter;
import oauth.signpost.http.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

public final class TwitterUtils {

    public static boolean isLoggedIn(SharedPreferences preferences) {
        // Logged in means a non-empty "oauth_token", as saved by AccessTokenTask; a missing key
        // reads as "" and counts as logged out.
        return !TextUtils.isEmpty(preferences.getString("oauth_token", ""));
    }

    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog dialog = null;
        dialog = ProgressDialog.show(context, "", context.getString(StringRes.loadingMessage), true);
        return dialog;
    }

    public static String getCallbackScheme(Context context) {
        // For example, prefix "my" and suffix "app" give "myapp". This value is matched against
        // URI schemes and starts the callback URL.
        return context.getString(StringRes.callbackSchemePrefix) + context.getString(StringRes.callbackSchemeSuffix);
    }

    public static String fetchGet(Context context, OAuthConsumer consumer, String url) {
        String result = null;

        try {
            HttpURLConnection connection = com.foxykeep.datadroid.network.NetworkConnection.openConnection(context, url, com.foxykeep.datadroid.network.HttpMethod.GET);
            // Signing must add the Authorization header before readBody opens the connection,
            // because headers cannot change after that.
            HttpRequest request = consumer.sign(new HttpURLConnectionRequestAdapter(connection));
            result = JsonUtils.readBody(new ServerResponse(request.unwrap()), context);
        } catch (Exception e) {
            // Nothing to do
        }

        return result;
    }

    public static String fetchGetWithParams(Context context, OAuthConsumer consumer, String url,
            List<NameValuePair> params) {

        HttpEntity entity = null;
        // With null params the entity stays null, so fetchPostEntity takes its branch without a
        // body.
        if (params != null) {
            entity = com.foxykeep.datadroid.network.NetworkConnection.createEntity(params);
        }

        return fetchPostEntity(context, consumer, url, entity);
    }

    public static String fetchPostEntity(Context context, OAuthConsumer consumer, String url,
            HttpEntity entity) {

        String result;

        try {
            HttpURLConnection connection = com.foxykeep.datadroid.network.NetworkConnection.openConnection(context, url, com.foxykeep.datadroid.network.HttpMethod.POST);

            HttpRequest response;
            if (entity != null) {
                connection.setDoInput(true);
                connection.setDoOutput(true);

                com.foxykeep.datadroid.network.NetworkConnection.addHeader(connection, entity.getContentEncoding());
                com.foxykeep.datadroid.network.NetworkConnection.addHeader(connection, entity.getContentType());
                connection.setRequestProperty("Content-Length", String.valueOf(entity.getContentLength()));

                // Signing must come before getOutputStream, because that call opens the connection
                // and no further headers, including the one added by sign, can be set.
                response = consumer.sign(new HttpEntityRequest(connection, entity));

                OutputStream out = null;
                try {
                    out = connection.getOutputStream();
                    entity.writeTo(out);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            // Nothing to do
                        }
                    }
                }
            } else {
                response = consumer.sign(new HttpEntityRequest(connection, entity));
            }

            ServerResponse serverResponse = new ServerResponse(response.unwrap());
            result = JsonUtils.readBody(serverResponse, context);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }
}
