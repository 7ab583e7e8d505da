/*
 * Drives each app and Twitter-library request end to end from the test's own RequestManager, with
 * the test class as the listener that receives the answers. Each load call clears the slot for its
 * worker ordinal and starts the request. It then steps services and the main looper through
 * ServiceHost.runUntil until a success or error for that ordinal arrives, and returns the success
 * bundle or null. Answers land in two SparseArrays keyed by ordinal, so tests read results from
 * the returned Bundle and failures from mErrors. Several tests run requests in sequence against
 * server-side state, such as alert subscriptions, follows and posted tweets, and rely on the order
 * of those calls.
 */
package com.galvimex.andevian.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;

import com.foxykeep.datadroid.activity.DataRequestListener;
import com.foxykeep.datadroid.activity.RequestManager;
import com.foxykeep.datadroid.service.WorkerService;
import com.galvimex.andevian.bo.Album;
import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.bo.LineupPlayer;
import com.galvimex.andevian.bo.MatchStats;
import com.galvimex.andevian.bo.News;
import com.galvimex.andevian.bo.Player;
import com.galvimex.andevian.bo.PrevNextMatch;
import com.galvimex.andevian.bo.Rank;
import com.galvimex.andevian.bo.TeamRank;
import com.galvimex.andevian.db.AlertQueries;
import com.galvimex.andevian.host.ServiceHost;
import com.galvimex.andevian.host.StubState;
import com.galvimex.andevian.host.TwitterSignIn;
import com.galvimex.andpush.model.Versions;
import com.galvimex.andpush.request.AlertSubscribeRequest;
import com.galvimex.andpush.request.VersionsRequest;
import com.galvimex.twitternetcolib.model.TwitterRelationship;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.model.TwitterUser;
import com.galvimex.ytlib.bo.YTVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each request family, loaded as a screen loads it: RequestManager, DataService, the request
 * class, the stub server and back to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DataServiceTest implements DataRequestListener {

    private final Application mContext = RuntimeEnvironment.getApplication();
    /**
     * Success bundles by worker ordinal, filled by onRequestFinishedSuccess; an app request and a
     * Twitter-library request with the same ordinal share one slot.
     */
    private final SparseArray<Bundle> mSuccesses = new SparseArray<Bundle>();
    private final SparseArray<Bundle> mErrors = new SparseArray<Bundle>();
    /**
     * Built with this test as its listener, so every answer it delivers comes back through the
     * callbacks at the end of the class.
     */
    private final RequestManager mManager = new RequestManager(mContext, null, this);

    @Before
    public void setUp() {
        // A fixed device id, which the alert test later finds as the key of the stub server's
        // subscription map.
        Settings.Secure.putString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID, "data-service-test");
    }

    private Bundle load(WorkerType type, Bundle params) {
        // Only the enum's ordinal goes to the manager, and the callbacks key their answers by that
        // same number.
        return load(type.ordinal(), params);
    }

    /** A request of the Twitter library, which runs in its TwitterService. */
    private Bundle load(com.galvimex.twitternetcolib.data.WorkerType type, Bundle params) {
        // The flag marks the ordinal as one of the library's worker types, whose ordinals can
        // coincide with the app's since both count from zero.
        params.putBoolean(RequestManager.EXTRA_TWITTER, true);
        return load(type.ordinal(), params);
    }

    private Bundle load(final int ordinal, Bundle params) {
        // Clears any answer left by an earlier load of the same ordinal; without this the wait
        // below would end at once on the stale entry, as it would for the second GET_TWEETS in the
        // timeline test.
        mSuccesses.remove(ordinal);
        mErrors.remove(ordinal);
        mManager.load(ordinal, params, true, false);
        // Each step starts queued services and runs the main looper's due work; runUntil throws an
        // AssertionError if no answer arrives within 30 seconds.
        ServiceHost.runUntil(new ServiceHost.Condition() {
            @Override
            public boolean holds() {
                // Successes are tested with get but errors with indexOfKey, so an error delivered
                // with a null bundle still ends the wait.
                return mSuccesses.get(ordinal) != null || mErrors.indexOfKey(ordinal) >= 0;
            }
        });
        // Null when the request failed; tests that expect a failure then look in mErrors.
        return mSuccesses.get(ordinal);
    }

    /**
     * Builds a one-entry Bundle. A Long goes in with putLong (7005L for the match id) and an
     * Integer with putInt (8 for comp_id). Any other value is cast to String, which throws
     * ClassCastException for a non-String.
     */
    private static Bundle bundle(String key, Object value) {
        Bundle bundle = new Bundle();
        if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else {
            bundle.putString(key, (String) value);
        }
        return bundle;
    }

    @Test
    public void news() {
        // Page 1 with up to 50 items per page; the stub answers six.
        ArrayList<News> news = load(WorkerType.GET_NEWS, RequestBundles.createPageBundle(1, 50)).getParcelableArrayList("result");
        assertEquals(6, news.size());
        assertEquals("Victoire à domicile face à Montclair", news.get(0).news_title);
    }

    @Test
    public void matchesCalendarAndResults() {
        ArrayList<PrevNextMatch> prevNext = load(WorkerType.GET_PREV_NEXT_MATCH, new Bundle()).getParcelableArrayList("result");
        // The first entry is the one marked as the last match, 7006; the second is 7011.
        assertEquals(7006, prevNext.get(0).match_id_fff);
        assertEquals("Dernier match", prevNext.get(0).match_status);
        assertEquals(7011, prevNext.get(1).match_id_fff);

        ArrayList<Calendar> calendar = load(WorkerType.GET_CALENDAR, new Bundle()).getParcelableArrayList("result");
        assertEquals(11, calendar.size());
        assertEquals(7010, calendar.get(0).match_id_fff);

        ArrayList<?> results = load(WorkerType.GET_RESULTS, new Bundle()).getParcelableArrayList("result");
        assertEquals(6, results.size());
    }

    @Test
    public void rankingAndStandings() {
        // The division goes in as a String; D2 is answered normally, while D9 gets an error code
        // in serverErrorCodeIsAnError.
        ArrayList<Rank> ranking = load(WorkerType.GET_RANKING, bundle("division", "D2")).getParcelableArrayList("result");
        assertEquals("Andevian FC", ranking.get(3).rank_team_name);

        ArrayList<TeamRank> standings = load(WorkerType.GET_STANDINGS, bundle("comp_id", 8)).getParcelableArrayList("result");
        assertEquals(9, standings.size());
        assertEquals("Andevian FC", standings.get(3).name);
    }

    @Test
    public void lineupAndStats() {
        // The answer carries each side's players under team_1 and team_2 rather than under result.
        Bundle lineup = load(WorkerType.GET_LINEUP, bundle("id", 7005L));
        ArrayList<LineupPlayer> home = lineup.getParcelableArrayList("team_1");
        assertEquals(11, home.size());
        assertEquals("Renard", home.get(0).person_name);

        Bundle stats = load(WorkerType.GET_MATCH_STATS, bundle("id", 7005L));
        // Stats for the same match, 7005: one goal for team_1, none for team_2.
        assertEquals(1, ((MatchStats) stats.getParcelable("team_1")).goals);
        assertEquals(0, ((MatchStats) stats.getParcelable("team_2")).goals);
    }

    @Test
    public void statsAndStandingsAreFoundInALocaleWithOtherDigits() {
        Locale locale = Locale.getDefault();
        // Persian formats numbers with Extended Arabic-Indic digits by default, so numbers written
        // or parsed through the default locale would not be ASCII digits; both requests must still
        // succeed.
        Locale.setDefault(new Locale("fa"));
        try {
            assertNotNull(load(WorkerType.GET_MATCH_STATS, bundle("id", 7005L)));
            assertNotNull(load(WorkerType.GET_STANDINGS, bundle("comp_id", 8)));
        } finally {
            // Restored in finally so later tests in the same JVM keep the original locale even
            // when an assertion fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void playersOfAPosition() {
        // Page 1, 50 per page, position 0; every player returned must have the position gardien.
        ArrayList<Player> keepers = load(WorkerType.GET_PLAYERS_LIST, RequestBundles.createPlayersBundle(1, 50, 0)).getParcelableArrayList("result");
        assertEquals(2, keepers.size());
        for (Player player : keepers) {
            assertEquals("gardien", player.player_position);
        }
    }

    @Test
    public void albums() {
        // Albums come back under the key album rather than result.
        ArrayList<Album> albums = load(WorkerType.GET_PHOTOS_LIST, new Bundle()).getParcelableArrayList("album");
        assertEquals(3, albums.size());
        assertEquals(4, albums.get(0).photos.size());
    }

    @Test
    public void videosPageByPage() {
        // Page 2 with 20 per page; the stub has six videos there, the first with link AndV006.
        ArrayList<YTVideo> second = load(WorkerType.GET_VIDEOS_LIST, RequestBundles.createTweetsBundle(2, 20)).getParcelableArrayList("result");
        assertEquals(6, second.size());
        assertEquals("https://www.youtube.com/watch?v=AndV006", second.get(0).link);
    }

    @Test
    public void alertIsAddedThenDeletedOnTheServerAndTheDevice() throws Exception {
        // Stores a push registration id and subscribes the device first; the alert requests that
        // follow are then checked against the server state kept for this device id.
        mContext.getSharedPreferences("GCM_PREFS", 0).edit().putString("registrationId", "token-data-test").commit();
        assertTrue(new AlertSubscribeRequest(mContext).execute(new Bundle()).getBoolean("result"));

        // Adding match 7008 must show up both in the local alert table and in the stub's JSON,
        // keyed by the device id set in setUp.
        Bundle added = load(WorkerType.REGISTER_ALERT, RequestBundles.createMatchBundle(7008));
        assertTrue(added.getBoolean("result"));
        assertTrue(AlertQueries.getAlertIds(mContext).contains(7008L));
        assertTrue(StubState.read().contains("\"data-service-test\":[7008]"));

        assertNotNull(load(WorkerType.UNREGISTER_ALERT, RequestBundles.createMatchBundle(7008)));
        // Once the only alert is removed, getAlertIds gives null rather than an empty list, while
        // the server keeps the device with an empty array.
        assertNull(AlertQueries.getAlertIds(mContext));
        assertTrue(StubState.read().contains("\"data-service-test\":[]"));
    }

    @Test
    public void pushConfig() {
        // The versions URL must use https; the request is then executed directly, outside
        // RequestManager.
        assertTrue(new VersionsRequest(mContext).getUrl(new Bundle()).startsWith("https://"));
        Versions versions = new VersionsRequest(mContext).execute(new Bundle()).getParcelable("result");
        assertEquals(1, versions.minVersion);
        assertEquals(1, versions.currentVersion);
    }

    @Test
    public void twitterTimelineAndStatusUpdate() throws Exception {
        // Timeline of one account, capped at 5 tweets by limit.
        Bundle timeline = bundle("twitterName", "SampleTeamAccount");
        timeline.putInt("limit", 5);
        ArrayList<TwitterUpdate> tweets = load(WorkerType.GET_TWEETS, timeline).getParcelableArrayList("result");
        assertEquals(5, tweets.size());
        assertEquals("SampleTeamAccount", tweets.get(0).user.screenName);

        // Sending needs a signed-in user; the new status is then read back as the first tweet of
        // supporter_andevian's timeline.
        TwitterSignIn.signIn(mContext);
        Bundle status = bundle("text", "Allez Andevian, from the tests");
        status.putLong("id", -1);
        assertTrue(load(WorkerType.SEND_TWEET, status).getBoolean("result"));
        Bundle mine = bundle("twitterName", "supporter_andevian");
        mine.putInt("limit", 5);
        ArrayList<TwitterUpdate> posted = load(WorkerType.GET_TWEETS, mine).getParcelableArrayList("result");
        assertEquals("Allez Andevian, from the tests", posted.get(0).text);
        // A tweet may hold the word that Twitter's error answers use.
        status.putString("text", "Zero errors at the back");
        // The same bundle is sent again with only the text changed, so id stays -1.
        assertTrue(load(WorkerType.SEND_TWEET, status).getBoolean("result"));
    }

    /**
     * Asks the Twitter library for the relationship with one screen name and reports whether its
     * connections include following; its caller signs in first.
     */
    private boolean following(String screenName) {
        Bundle lookup = new Bundle();
        ArrayList<String> names = new ArrayList<String>();
        names.add(screenName);
        lookup.putStringArrayList("screenNames", names);
        ArrayList<TwitterRelationship> found = load(com.galvimex.twitternetcolib.data.WorkerType.GET_TWITTER_RELATION, lookup).getParcelableArrayList("result");
        return found.get(0).connections.contains("following");
    }

    @Test
    public void twitterAccountIsFollowedThenUnfollowed() throws Exception {
        TwitterSignIn.signIn(mContext);
        // Each step reads the relation back from the stub, so the sequence checks not following,
        // following, then not following again.
        assertFalse(following("andevian_foot"));
        Bundle user = bundle("screenName", "andevian_foot");
        // The results of follow and unfollow are not checked; only the relation read after each
        // call is.
        load(com.galvimex.twitternetcolib.data.WorkerType.TWITTER_FOLLOW, user);
        assertTrue(following("andevian_foot"));
        load(com.galvimex.twitternetcolib.data.WorkerType.TWITTER_UNFOLLOW, user);
        assertFalse(following("andevian_foot"));
    }

    @Test
    public void pictureIsUploadedThenPostedWithItsTweet() throws Exception {
        TwitterSignIn.signIn(mContext);
        // The picture is a temp file; it reaches the request as a file Uri under file_path,
        // together with the tweet text.
        File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        Bundle post = bundle("text", "Au stade");
        post.putParcelable("file_path", Uri.fromFile(picture));
        Bundle result = load(com.galvimex.twitternetcolib.data.WorkerType.UPLOAD_PICTURE, post);
        // The answer holds both the success flag and the posted status, whose media list must have
        // exactly one item.
        assertTrue(result.getBoolean("result"));
        TwitterUpdate status = result.getParcelable("status");
        assertEquals(1, status.media.size());
    }

    @Test
    public void twitterUsersAreFoundByNameAndOnesOwnTweetIsDeleted() throws Exception {
        TwitterSignIn.signIn(mContext);
        // Page 1 of up to 20 users matching andevian; the stub finds three.
        Bundle query = bundle("query", "andevian");
        query.putInt("page", 1);
        query.putInt("limit", 20);
        ArrayList<TwitterUser> users = load(com.galvimex.twitternetcolib.data.WorkerType.SEARCH_USERS, query).getParcelableArrayList("result");
        assertEquals(3, users.size());

        // Posts a tweet to obtain an id, then destroys it by that id; the answer must echo the
        // deleted status with the same id.
        TwitterUpdate status = load(com.galvimex.twitternetcolib.data.WorkerType.SEND_TWEET, bundle("text", "A supprimer")).getParcelable("status");
        Bundle deleted = load(com.galvimex.twitternetcolib.data.WorkerType.DESTROY_TWEET, bundle("id", status.id));
        assertTrue(deleted.getBoolean("result"));
        assertEquals(status.id, ((TwitterUpdate) deleted.getParcelable("status")).id);
    }

    @Test
    public void serverErrorCodeIsAnError() {
        // D9 is answered with an error code, which must reach onRequestFinishedError, so load
        // returns null.
        assertNull(load(WorkerType.GET_RANKING, bundle("division", "D9")));
        assertTrue(mErrors.indexOfKey(WorkerType.GET_RANKING.ordinal()) >= 0);
    }

    @Test
    public void unparsableAnswerIsAnError() {
        // comp_id 12 gets a body that cannot be parsed; this must also end as an error, not as a
        // success.
        assertNull(load(WorkerType.GET_STANDINGS, bundle("comp_id", 12)));
        assertTrue(mErrors.indexOfKey(WorkerType.GET_STANDINGS.ordinal()) >= 0);
    }

    @Test
    public void intentWithoutWorkerTypeIsAnsweredAsFailed() {
        // 1 marks not answered yet; the loop below waits until the receiver writes another code.
        final int[] code = {1};
        // The intent names DataService and a receiver but no worker type, and it bypasses
        // RequestManager.
        Intent intent = new Intent(mContext, DataService.class);
        intent.putExtra(WorkerService.EXTRA_RECEIVER, new android.os.ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
            }
        });
        // Created and started directly with start id 1, not through ServiceHost's queue of started
        // services.
        Robolectric.buildService(DataService.class, intent).create().startCommand(0, 1);
        ServiceHost.runUntil(new ServiceHost.Condition() {
            @Override
            public boolean holds() {
                return code[0] != 1;
            }
        });
        // Any result code except success passes.
        assertFalse(code[0] == WorkerService.SUCCESS_CODE);
    }

    @Override
    public void onRequestFinishedSuccess(int workerType, Bundle resultData) {
        // Keyed by worker ordinal, which is the number load waits on.
        mSuccesses.put(workerType, resultData);
    }

    @Override
    public void onRequestFinishedError(int workerType, Bundle resultData) {
        mErrors.put(workerType, resultData);
    }

    @Override
    public boolean saveInSoftMemoryRequest(int workerType) {
        return false;
    }
}
