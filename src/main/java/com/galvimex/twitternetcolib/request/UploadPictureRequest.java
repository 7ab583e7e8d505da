/*
 * Posts a status with attached pictures when a user is logged in. Each picture is first uploaded
 * to the media endpoint, and the returned media ids are joined with commas. They are added to the
 * parameters built by UpdateStatusRequest, and that request is sent with the same signed consumer.
 * With no logged-in user, the whole job goes to UpdateStatusRequest.execute.
 */
package com.galvimex.twitternetcolib.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.galvimex.twitternetcolib.StringRes;
import com.galvimex.twitternetcolib.TwitterUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oauth.signpost.basic.DefaultOAuthConsumer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class UploadPictureRequest extends UpdateStatusRequest {

    public UploadPictureRequest(Context context) {
        super(context);
    }

    @Override
    public final Bundle execute(Bundle params) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (TwitterUtils.isLoggedIn(prefs)) {
            // With "list" true, "file_path" holds a list of Uris; otherwise it holds a single Uri,
            // which is wrapped in a new list so that one loop handles both cases.
            final boolean hasMultipleImages = params.getBoolean("list", false);
            final ArrayList<Uri> filesPathList = hasMultipleImages ?
                    params.getParcelableArrayList("file_path") : new ArrayList<Uri>();

            if (!hasMultipleImages) {
                filesPathList.add((Uri) params.getParcelable("file_path"));
            }

            final StringBuilder mediaIds = new StringBuilder();
            // The inherited consumer field is replaced and given the stored token pair, and this
            // one instance signs every upload and the final status request.
            consumer = new DefaultOAuthConsumer(mContext.getString(StringRes.consumerKey),
                    mContext.getString(StringRes.consumerSecret));

            final String token = prefs.getString("oauth_token", "");
            final String tokenSecret = prefs.getString("oauth_token_secret", "");
            consumer.setTokenWithSecret(token, tokenSecret);

            // Upload each picture first and collect the returned media ids
            for (Uri fileUri : filesPathList) {
                final String filePath;
                // A file Uri already carries the path; any other Uri is resolved through the
                // content resolver, reading the MediaStore DATA column of the first row.
                if (fileUri.getScheme().equals("file")) {
                    filePath = fileUri.getPath();
                } else {
                    final Cursor cursor = mContext.getContentResolver().query(fileUri, null, null, null, null);
                    cursor.moveToFirst();
                    filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                final String upload =
                        TwitterUtils.fetchPostEntity(mContext,
                        consumer, "https://upload.twitter.com/1.1/media/upload.json",
                        com.foxykeep.datadroid.network.NetworkConnection.createMultipartEntity("media", new File(filePath)));
                // A reply that is not valid JSON skips this picture's id, while a JSON reply
                // without media_id appends an empty string, so ids 1, missing and 3 end up as
                // "1,,3".
                try {
                    final JSONObject jsonObject = new JSONObject(upload);
                    final String media_id = jsonObject.optString("media_id");
                    mediaIds.append(media_id).append(",");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Drops the trailing comma, so ids 11 and 22 become "11,22".
            if (mediaIds.length() > 0) {
                mediaIds.setLength(mediaIds.length() - 1);
            }

            final List<NameValuePair> parameters = getParameters(params);

            // media_ids is added whenever at least one Uri was given, even if every upload failed
            // and the string is empty.
            if (filesPathList.size() > 0) {
                parameters.add(new BasicNameValuePair("media_ids", mediaIds.toString()));
            }

            final String value = TwitterUtils.fetchGetWithParams(mContext, consumer, getUrl(params), parameters);
            // The raw response is kept under "json" so TwitterService.sendSuccess can cache it.
            final Bundle result = parseResponse(value, params);
            if (result != null) {
                result.putString("json", value);
            }

            return result;
        } else {
            return super.execute(params);
        }
    }
}
