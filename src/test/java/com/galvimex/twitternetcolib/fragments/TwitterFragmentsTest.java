/*
 * Drives the timeline fragments, the login screen, the compose dialog, tweet details and the
 * account chooser inside Robolectric activities, against a test host whose stored state counts
 * posted tweets and keeps favourites. Each test either signs in first through TwitterSignIn or
 * starts signed out and signs in along the way. host adds a fragment to a bare FragmentActivity
 * and settles pending work, withArguments packs string pairs into the fragment's arguments, and
 * tweets reads the adapter behind the fragment's list. twitterState reads the twitter part of the
 * host's JSON state, so a count can be compared before and after an action.
 */
package com.galvimex.twitternetcolib.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galvimex.andevian.host.ServiceHost;
import com.galvimex.andevian.host.StubState;
import com.galvimex.andevian.host.TwitterSignIn;
import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.StringRes;
import com.galvimex.twitternetcolib.TwitterConnexionActivity;
import com.galvimex.twitternetcolib.db.TwitterUriFactory;
import com.galvimex.twitternetcolib.listview.TweetAdapter;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.tweetactions.OAuthTokenStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwitterFragmentsTest {

    /**
     * The application context is shared by sign-in, the token store and the content resolver;
     * fragments get their own activity from host.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    /** Shows the fragment in a plain activity, as an app that uses the library does. */
    private static FragmentActivity host(Fragment fragment) {
        // setup takes the activity through create, start and resume, so the fragment added next
        // joins a running activity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists when host returns; settle
        // then lets the work the fragment started finish before the test reads its list.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ServiceHost.settle();
        return activity;
    }

    /**
     * Arguments come as key, value, key, value; an odd count makes pairs[i + 1] throw
     * ArrayIndexOutOfBoundsException. For example, ("a", "1", "b", "2") gives a bundle with a=1
     * and b=2.
     */
    private static Fragment withArguments(Fragment fragment, String... pairs) {
        Bundle arguments = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            arguments.putString(pairs[i], pairs[i + 1]);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    private static TweetAdapter tweets(Fragment fragment) {
        // Throws ClassCastException if the list under IdRes.list has another adapter type, and
        // fails on null if the fragment has no view yet.
        return (TweetAdapter) ((ListView) fragment.getView().findViewById(IdRes.list)).getAdapter();
    }

    private static JSONObject twitterState() throws Exception {
        // StubState.read gives the host state as JSON text; only its twitter object is returned,
        // whose tweets counter and favorites map the tests read.
        return new JSONObject(StubState.read()).getJSONObject("twitter");
    }

    @Test
    public void eachTimelineShowsItsTweets() throws Exception {
        // Signing in before any fragment is shown lets each timeline load straight away instead of
        // showing its login view.
        TwitterSignIn.signIn(mContext);
        Fragment user = withArguments(new TwitterFragment(), TwitterFragment.TWITTER_NAME, "SampleTeamAccount");
        host(user);
        // More than five tweets, all by the named account, so the user timeline must not mix in
        // tweets by others.
        assertTrue(tweets(user).getItems().size() > 5);
        for (TwitterUpdate tweet : tweets(user).getItems()) {
            assertEquals("SampleTeamAccount", tweet.user.screenName);
        }

        Fragment hashtag = withArguments(new TwitterHashTagFragment(), TwitterFragment.TWITTER_NAME, "#AllezAndevian");
        host(hashtag);
        assertTrue(tweets(hashtag).getItems().size() > 1);
        for (TwitterUpdate tweet : tweets(hashtag).getItems()) {
            assertTrue(tweet.text, tweet.text.contains("#AllezAndevian"));
        }

        Fragment home = new MyTwitterFragment();
        host(home);
        // The home timeline is expected to hold strictly more tweets than the user timeline loaded
        // above.
        assertTrue(tweets(home).getItems().size() > tweets(user).getItems().size());

        Fragment list = withArguments(new TwitterListFragment(), TwitterListFragment.TWITTER_LIST_SLUG, "equipe",
                TwitterListFragment.TWITTER_LIST_OWNER_NAME, "SampleTeamAccount");
        host(list);
        assertTrue(tweets(list).getItems().size() > 5);
    }

    @Test
    public void loggedOutTimelinesOpenTheLoginAndTurnToTheTweetsOnceSignedIn() throws Exception {
        Fragment user = withArguments(new TwitterFragment(), TwitterFragment.TWITTER_NAME, "SampleTeamAccount");
        FragmentActivity activity = host(user);
        Fragment list = withArguments(new TwitterListFragment(), TwitterListFragment.TWITTER_LIST_SLUG, "equipe",
                TwitterListFragment.TWITTER_LIST_OWNER_NAME, "SampleTeamAccount");
        // A second timeline in the same activity, so the test can check that a single sign-in
        // updates both of them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ViewSwitcher switcher = (ViewSwitcher) user.getView().findViewById(IdRes.viewSwitcher);
        ViewSwitcher listSwitcher = (ViewSwitcher) list.getView().findViewById(IdRes.viewSwitcher);
        // Signed out, both switchers show child 0; child 1 is expected once signed in.
        assertEquals(0, switcher.getDisplayedChild());
        assertEquals(0, listSwitcher.getDisplayedChild());

        user.getView().findViewById(IdRes.loginButton).performClick();
        // getNextStartedActivity returns the intent that the login button started without running
        // that activity, so the test completes the sign-in itself.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(TwitterConnexionActivity.class.getName(), login.getComponent().getClassName());
        TwitterSignIn.signIn(login);
        ServiceHost.settle();
        // Neither fragment is created again, so the switch to child 1 shows that a sign-in reaches
        // fragments already on screen.
        assertEquals(1, switcher.getDisplayedChild());
        assertEquals(1, listSwitcher.getDisplayedChild());
    }

    @Test
    public void aLoginThatCannotReachTwitterEndsNotConnected() throws Exception {
        // No request token: the error is told and the screen ends.
        TwitterConnexionActivity[] first = new TwitterConnexionActivity[1];
        // runUntil keeps running pending work until the screen finishes, so the toast exists
        // before the assert reads it.
        ServiceHost.offline(() -> {
            first[0] = Robolectric.buildActivity(TwitterConnexionActivity.class).setup().get();
            ServiceHost.runUntil(first[0]::isFinishing);
        });
        assertEquals(mContext.getString(StringRes.errorMessage), ShadowToast.getTextOfLatestToast());

        // No access token for the verifier: the screen ends not connected.
        TwitterConnexionActivity screen = Robolectric.buildActivity(TwitterConnexionActivity.class).setup().get();
        // authorize returns the callback URL that the page's WebViewClient is then given directly
        // below.
        String callback = TwitterSignIn.authorize(screen);
        WebView page = (WebView) screen.findViewById(IdRes.webView);
        ServiceHost.offline(() -> {
            // Calling shouldOverrideUrlLoading by hand feeds the callback to the screen; inside
            // offline the token exchange cannot reach the service, and the screen is expected to
            // end with RESULT_NOT_CONNECTED.
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, callback);
            ServiceHost.runUntil(screen::isFinishing);
        });
        assertEquals(TwitterConnexionActivity.RESULT_NOT_CONNECTED, shadowOf(screen).getResultCode());
    }

    @Test
    public void composedTweetIsPostedAndADetailedTweetIsStarred() throws Exception {
        TwitterSignIn.signIn(mContext);
        // The counter is read first, so the later check is relative and holds whatever count the
        // state started with.
        int posted = twitterState().getInt("tweets");
        SendTweetFragment compose = SendTweetFragment.newInstance("@SampleTeamAccount ");
        // An empty Fragment only gives the dialog an activity to be shown in.
        FragmentActivity activity = host(new Fragment());
        // show commits its transaction asynchronously; settle makes the dialog's view exist before
        // the text field is read.
        compose.show(activity.getSupportFragmentManager(), "TWEET");
        ServiceHost.settle();
        ((EditText) compose.getView().findViewById(IdRes.tweetEdit)).append("Allez !");
        compose.getView().findViewById(IdRes.sendButton).performClick();
        ServiceHost.settle();
        assertEquals(posted + 1, twitterState().getInt("tweets"));

        Fragment user = withArguments(new TwitterFragment(), TwitterFragment.TWITTER_NAME, "SampleTeamAccount");
        activity = host(user);
        ListView list = (ListView) user.getView().findViewById(IdRes.list);
        // Clicking row 0 is expected to open TweetDetailsFragment under the tag TwitterDetails.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ServiceHost.settle();
        TweetDetailsFragment details = (TweetDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TwitterDetails");
        details.getView().findViewById(IdRes.favorite).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServiceHost.settle();
        // The id of the first tweet must then appear in the favourites that the host state keeps
        // under supporter_andevian.
        String starred = String.valueOf(tweets(user).getItem(0).id);
        assertTrue(twitterState().getJSONObject("favorites").getJSONArray("supporter_andevian").toString()
                .contains(starred));
    }

    @Test
    public void anotherAccountCanBeChosenAndAllSignedOut() throws Exception {
        TwitterSignIn.signIn(mContext);
        // The token of the first sign-in, kept so the test can show that choosing the other
        // account replaces it.
        String token = OAuthTokenStore.getOAuthToken(mContext);
        ContentValues account = new ContentValues();
        account.put("id", 900001L);
        account.put("name", "Andevian Foot");
        account.put("screen_name", "andevian_foot");
        account.put("TWITTERUSER_OAUTH_TOKEN", "other-token");
        account.put("TWITTERUSER_OAUTH_TOKEN_SECRET", "other-secret");
        // Inserted through the content provider, so the chooser lists a second account whose token
        // is known to the test.
        mContext.getContentResolver().insert(TwitterUriFactory.buildUri(mContext, "TwitterUser"), account);

        Fragment user = withArguments(new TwitterFragment(), TwitterFragment.TWITTER_NAME, "SampleTeamAccount");
        FragmentActivity activity = host(user);
        TwitterMultiAccountFragment accounts = TwitterMultiAccountFragment.newInstance();
        accounts.show(activity.getSupportFragmentManager(), "accounts");
        ServiceHost.settle();
        ListView list = (ListView) accounts.getView().findViewById(IdRes.accounts_list);
        // Row 0 is expected to be the inserted account, since its token becomes the current one.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("other-token", OAuthTokenStore.getOAuthToken(mContext));
        assertTrue(!token.equals(OAuthTokenStore.getOAuthToken(mContext)));

        accounts.getView().findViewById(IdRes.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the main looper is idled here, so the sign-out is expected to complete from
        // main-thread work alone.
        shadowOf(Looper.getMainLooper()).idle();
        // After sign-out the store reports an empty token, and the timeline falls back to its
        // signed-out child 0.
        assertEquals("", OAuthTokenStore.getOAuthToken(mContext));
        assertEquals(0, ((ViewSwitcher) user.getView().findViewById(IdRes.viewSwitcher)).getDisplayedChild());
    }
}
