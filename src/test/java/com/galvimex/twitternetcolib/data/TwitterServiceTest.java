package com.galvimex.twitternetcolib.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import com.foxykeep.datadroid.activity.DataRequestListener;
import com.foxykeep.datadroid.activity.RequestManager;
import com.galvimex.andevian.host.ServiceHost;
import com.galvimex.andevian.host.TwitterSignIn;
import com.galvimex.twitternetcolib.model.TwitterRelationship;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.model.TwitterUser;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library's requests that no screen of the app sends, through TwitterService as a library
 * fragment sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class TwitterServiceTest implements DataRequestListener {

    private final Application mContext = RuntimeEnvironment.getApplication();
    private final SparseArray<Bundle> mResults = new SparseArray<Bundle>();
    private final RequestManager mManager = new RequestManager(mContext, null, this);

    @Before
    public void signIn() throws Exception {
        TwitterSignIn.signIn(mContext);
    }

    private Bundle load(WorkerType type, Bundle params) {
        final int ordinal = type.ordinal();
        mResults.remove(ordinal);
        params.putBoolean(RequestManager.EXTRA_TWITTER, true);
        mManager.load(ordinal, params, true, false);
        ServiceHost.runUntil(() -> mResults.indexOfKey(ordinal) >= 0);
        return mResults.get(ordinal);
    }

    private boolean following(String screenName) {
        Bundle lookup = new Bundle();
        ArrayList<String> names = new ArrayList<String>();
        names.add(screenName);
        lookup.putStringArrayList("screenNames", names);
        ArrayList<TwitterRelationship> found = load(WorkerType.GET_TWITTER_RELATION, lookup).getParcelableArrayList("result");
        return found.get(0).connections.contains("following");
    }

    @Override
    public void onRequestFinishedSuccess(int requestType, Bundle resultData) {
        mResults.put(requestType, resultData);
    }

    @Override
    public void onRequestFinishedError(int requestType, Bundle resultData) {
        mResults.put(requestType, null);
    }

    @Override
    public boolean saveInSoftMemoryRequest(int requestType) {
        return false;
    }

    @Test
    public void anAccountIsFollowedThenUnfollowed() {
        assertFalse(following("andevian_foot"));
        Bundle user = new Bundle();
        user.putString("screenName", "andevian_foot");
        load(WorkerType.TWITTER_FOLLOW, user);
        assertTrue(following("andevian_foot"));
        load(WorkerType.TWITTER_UNFOLLOW, user);
        assertFalse(following("andevian_foot"));
    }

    @Test
    public void aPictureIsUploadedThenPostedWithItsTweet() throws Exception {
        File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        Bundle post = new Bundle();
        post.putString("text", "Au stade");
        post.putParcelable("file_path", Uri.fromFile(picture));
        Bundle result = load(WorkerType.UPLOAD_PICTURE, post);
        assertTrue(result.getBoolean("result"));
        TwitterUpdate status = result.getParcelable("status");
        assertEquals(1, status.media.size());
    }

    @Test
    public void usersAreFoundByNameAndOnesOwnTweetIsDeleted() {
        Bundle query = new Bundle();
        query.putString("query", "andevian");
        query.putInt("page", 1);
        query.putInt("limit", 20);
        ArrayList<TwitterUser> users = load(WorkerType.SEARCH_USERS, query).getParcelableArrayList("result");
        assertEquals(3, users.size());

        Bundle post = new Bundle();
        post.putString("text", "A supprimer");
        TwitterUpdate status = load(WorkerType.SEND_TWEET, post).getParcelable("status");
        Bundle delete = new Bundle();
        delete.putLong("id", status.id);
        Bundle deleted = load(WorkerType.DESTROY_TWEET, delete);
        assertTrue(deleted.getBoolean("result"));
        assertEquals(status.id, ((TwitterUpdate) deleted.getParcelable("status")).id);
    }
}
