/*
 * Background worker that turns an intent's worker-type extra into one of the request classes and
 * runs it, and keeps a URL-keyed cache of JSON responses in a DATADROID_CACHE content table.
 * onHandleIntent picks the request: timelines and friendship lookups run through executeCached,
 * and all other requests through execute. sendSuccess stores a response's JSON under its operation
 * URL before delivering the result. getCachedResult reads back that same url, result and timestamp
 * row, so the two methods must agree on column names and on the "json" key.
 */
package com.galvimex.twitternetcolib.data;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.TextUtils;

import com.foxykeep.datadroid.util.DateTimeUtils;
import com.foxykeep.datadroid.service.WorkerService;
import com.galvimex.twitternetcolib.db.TwitterDatabaseHelper;
import com.galvimex.twitternetcolib.db.TwitterUriFactory;
import com.galvimex.twitternetcolib.request.CreateFavoriteRequest;
import com.galvimex.twitternetcolib.request.DeleteStatusRequest;
import com.galvimex.twitternetcolib.request.DestroyFavoriteRequest;
import com.galvimex.twitternetcolib.request.FollowUserRequest;
import com.galvimex.twitternetcolib.request.FriendshipsLookupRequest;
import com.galvimex.twitternetcolib.request.HomeTimelineRequest;
import com.galvimex.twitternetcolib.request.ListTimelineRequest;
import com.galvimex.twitternetcolib.request.RetweetRequest;
import com.galvimex.twitternetcolib.request.SearchTweetsRequest;
import com.galvimex.twitternetcolib.request.SearchUsersRequest;
import com.galvimex.twitternetcolib.request.UnfollowUserRequest;
import com.galvimex.twitternetcolib.request.UpdateStatusRequest;
import com.galvimex.twitternetcolib.request.UploadPictureRequest;
import com.galvimex.twitternetcolib.request.UserTimelineRequest;
import com.galvimex.twitternetcolib.request.VerifyCredentialsRequest;

public class TwitterService extends WorkerService {

    @Override
    protected final void onHandleIntent(Intent intent) {
        // The extra holds a WorkerType ordinal, so the constant order in WorkerType must match the
        // value the sender used; -1 is returned when the extra is absent.
        final int wortkerTypeValue = intent.getIntExtra("com.foxykeep.datadroid.extras.workerType", -1);
        final WorkerType workerType = WorkerType.values()[wortkerTypeValue];

        try {
            // Timelines and friendship lookups go through executeCached(...), the other
            // requests through execute(...).
            switch (workerType) {
                case GET_TWEETS: {
                    executeCached(intent, new UserTimelineRequest(this));
                    break;
                }
                case GET_TWEETS_LIST: {
                    executeCached(intent, new ListTimelineRequest(this));
                    break;
                }
                case GET_MY_TWEETS: {
                    executeCached(intent, new HomeTimelineRequest(this));
                    break;
                }
                case STAR_TWEET: {
                    execute(intent, new CreateFavoriteRequest(this));
                    break;
                }
                case UNSTAR_TWEET: {
                    execute(intent, new DestroyFavoriteRequest(this));
                    break;
                }
                case SEND_TWEET: {
                    execute(intent, new UpdateStatusRequest(this));
                    break;
                }
                case RETWEET_TWEET: {
                    execute(intent, new RetweetRequest(this));
                    break;
                }
                case DESTROY_TWEET: {
                    execute(intent, new DeleteStatusRequest(this));
                    break;
                }
                case GET_TWEETS_FOR_HASHTAG: {
                    execute(intent, new SearchTweetsRequest(this));
                    break;
                }
                case GET_TWITTER_RELATION: {
                    executeCached(intent, new FriendshipsLookupRequest(this));
                    break;
                }
                case SEARCH_USERS: {
                    execute(intent, new SearchUsersRequest(this));
                    break;
                }
                case TWITTER_FOLLOW: {
                    execute(intent, new FollowUserRequest(this));
                    break;
                }
                case TWITTER_UNFOLLOW: {
                    execute(intent, new UnfollowUserRequest(this));
                    break;
                }
                case VERIFY_TWITTER_CREDS: {
                    execute(intent, new VerifyCredentialsRequest(this));
                    break;
                }
                case UPLOAD_PICTURE: {
                    execute(intent, new UploadPictureRequest(this));
                    break;
                }
                // Every one of the fifteen WorkerType constants has its own case, so no current
                // value lands here; the return skips the sendFailure call after the try.
                default: {
                    sendFailure(intent);
                    return;
                }
            }

        } catch (final RuntimeException e) {
        } catch (final Exception e) {
        }

        // Reached after any case that breaks out of the switch, and also after any exception,
        // since both catch blocks above are empty.
        sendFailure(intent);
    }

    @Override
    protected final void sendSuccess(Intent intent, Bundle resultData, String operationUrl) {
        // Requests put their raw response text under "json", and this is the string that gets
        // cached.
        final String json = resultData.getString("json");

        // A null or empty URL means the operation is not cached, and only the result is delivered.
        if (!TextUtils.isEmpty(operationUrl)) {
            final ContentValues values = new ContentValues();
            values.put("result", json);
            values.put("url", operationUrl);
            values.put("timestamp", DateTimeUtils.now());

            // Looks for an existing row with this exact URL; sqlEscapeString quotes the value so
            // it can be embedded directly in the selection string.
            final Cursor cursor =
                    getContentResolver().query(TwitterUriFactory.buildUri(this,
                            "DATADROID_CACHE"),
                            TwitterDatabaseHelper.CACHE_COLUMNS,
                            "url = " + DatabaseUtils.sqlEscapeString(operationUrl), null,
                            null);
            // A null cursor is treated like no match and the row is inserted; otherwise the
            // matching row is overwritten, so repeated successes for one URL refresh the same row
            // instead of adding another.
            if ((cursor == null) || (cursor.getCount() == 0)) {
                getContentResolver().insert(
                        TwitterUriFactory.buildUri(this,
                                "DATADROID_CACHE"), values);
            } else {
                getContentResolver().update(
                        TwitterUriFactory.buildUri(this,
                                "DATADROID_CACHE"),
                        values,
                        "url = " + DatabaseUtils.sqlEscapeString(operationUrl), null);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        // Sent whether or not the response was cached.
        sendResult(intent, resultData, SUCCESS_CODE);
    }

    @Override
    protected final Bundle getCachedResult(String operationUrl) {
        // Stays null when the cursor is null or no row matches the URL.
        Bundle result = null;

        final Cursor cursor = getContentResolver().query(
                TwitterUriFactory.buildUri(this, "DATADROID_CACHE"),
                TwitterDatabaseHelper.CACHE_COLUMNS,
                "url = " + DatabaseUtils.sqlEscapeString(operationUrl), null, null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                // Only the first matching row is read; its timestamp is the DateTimeUtils.now()
                // value that sendSuccess wrote.
                cursor.moveToFirst();
                final String json = cursor.getString(cursor.getColumnIndex("result"));
                result = new Bundle();
                result.putString("json", json);
                result.putLong("timestamp", cursor.getLong(cursor.getColumnIndex("timestamp")));
            }
            cursor.close();
        }
        return result;
    }
}
