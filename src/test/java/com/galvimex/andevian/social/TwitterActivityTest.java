/*
 * Runs the Twitter timeline screen against the stub server, so the tests can check both what is
 * shown and what reached the server, read as JSON through StubState. open() builds a screen, waits
 * for its first tweets, and keeps its controller so close() can destroy it after the test. Helpers
 * tap row buttons, pull to refresh with touch events, find dialogs by fragment tag, and walk a
 * dialog's views for its text field. The login test signs in through TwitterSignIn and feeds the
 * result back to the timeline before replying, retweeting and starring.
 */
package com.galvimex.andevian.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.foxykeep.datadroid.service.WorkerService;
import com.galvimex.andevian.R;
import com.galvimex.andevian.dialog.ComposeTweetDialog;
import com.galvimex.andevian.dialog.TwitterLoginAlertDialog;
import com.galvimex.andevian.host.ServiceHost;
import com.galvimex.andevian.host.StubState;
import com.galvimex.andevian.host.TwitterSignIn;
import com.galvimex.twitternetcolib.TwitterConnexionActivity;
import com.galvimex.twitternetcolib.db.TwitterUriFactory;
import com.galvimex.twitternetcolib.request.UserTimelineRequest;
import com.galvimex.twitternetcolib.tweetactions.OAuthTokenStore;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TwitterActivityTest {

    /**
     * Controllers of every screen opened in the current test, so that close() can tear each one
     * down.
     */
    private final List<ActivityController<TwitterActivity>> mScreens = new ArrayList<>();

    private TwitterActivity open() {
        ActivityController<TwitterActivity> screen = Robolectric.buildActivity(TwitterActivity.class).setup();
        mScreens.add(screen);
        TwitterActivity activity = screen.get();
        // Waits until the first tweets are in the adapter, then settles the requests still
        // running.
        ServiceHost.runUntil(() -> activity.mAdapter.getItemCount() > 0);
        ServiceHost.settle();
        return activity;
    }

    /** Each screen is closed with its test, so that it hears nothing of the next one. */
    @After
    public void close() {
        for (ActivityController<TwitterActivity> screen : mScreens) {
            // Pause, stop, destroy: the lifecycle order an activity goes through when it closes.
            screen.pause().stop().destroy();
        }
    }

    /**
     * Pulls the list down, as a finger does. Robolectric moves the spinner to its place but does
     * not tell the spinner's view that the move ended, so the layout's listener is called as that
     * end would.
     */
    private static void pull(TwitterActivity activity) throws Exception {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout);
        long time = SystemClock.uptimeMillis();
        // Every event shares one timestamp. The finger goes down at y = 100 and moves in 20-pixel
        // steps to 700, a 600-pixel drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 700; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 700, 0));
        // Confirms that the gesture was taken as a pull before the listener is called by hand.
        assertTrue(layout.isRefreshing());
        // Reads the support library's private mListener field by reflection. If that field is
        // renamed, this line throws.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Taps a button of a row of the timeline. */
    private static void tap(TwitterActivity activity, int row, int button) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
        // Running the main looper carries out what the click posted, such as showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View button(TwitterActivity activity, int row, int button) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(button);
    }

    private static AlertDialog dialog(TwitterActivity activity, String tag) {
        // The dialog fragment is found by the tag it was shown under, and its dialog is cast to
        // AlertDialog.
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static JSONObject twitterState() throws Exception {
        return new JSONObject(StubState.read()).getJSONObject("twitter");
    }

    @Test
    public void showsTheClubTimelineAndARefreshAddsNoTweetTwice() throws Exception {
        TwitterActivity activity = open();
        // Twelve tweets on the first load.
        assertEquals(12, activity.mAdapter.getItemCount());
        View first = ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("@SampleTeamAccount", ((TextView) first.findViewById(R.id.account_name)).getText().toString());
        // Two minutes on, the timeline is asked again; its tweets are already shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Settling after two idle minutes lets the timed reload finish. A count still at 12 shows
        // that tweets already shown were not added again.
        ServiceHost.settle();
        assertEquals(12, activity.mAdapter.getItemCount());
        // A pull asks for the newest page, as long as the first one.
        pull(activity);
        // peek reads the queued request to the worker service without taking it off the queue, so
        // settle still runs it below.
        Intent request = shadowOf(activity.getApplication()).peekNextStartedService();
        assertEquals(30, request.getBundleExtra(WorkerService.EXTRA_BUNDLE).getInt("limit"));
        ServiceHost.settle();
        assertEquals(12, activity.mAdapter.getItemCount());
    }

    @Test
    public void loggedOutReplyLeadsToTheLoginThenRepliesRetweetsAndStarsReachTheServer() throws Exception {
        TwitterActivity activity = open();
        // Replying while signed out leads to the login dialog.
        tap(activity, 0, R.id.answer_btn);
        // Logged out, nothing is sent: the login is offered.
        dialog(activity, TwitterLoginAlertDialog.TAG).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the looper lets the positive button start the login screen, which is then read
        // as a start-for-result.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TwitterConnexionActivity.class.getName(), login.intent.getComponent().getClassName());
        // TwitterSignIn runs the login screen until it finishes, so its result code is set by now.
        TwitterConnexionActivity screen = TwitterSignIn.signIn(login.intent);
        // Hands the login result back to the timeline, as onActivityResult would, with the login
        // screen's result code and no data.
        shadowOf(activity).receiveResult(login.intent, shadowOf(screen).getResultCode(), null);
        ServiceHost.settle();

        // The signed-in user must be stored through the content provider, with the same token that
        // OAuthTokenStore holds.
        Cursor user = activity.getContentResolver().query(TwitterUriFactory.buildUri(activity, "TwitterUser"),
                null, null, null, null);
        assertTrue(user.moveToFirst());
        assertEquals("supporter_andevian", user.getString(user.getColumnIndex("screen_name")));
        assertEquals(OAuthTokenStore.getOAuthToken(activity), user.getString(user.getColumnIndex("TWITTERUSER_OAUTH_TOKEN")));
        user.close();

        // Reads the server's tweet count before replying, so the check below needs no fixed
        // starting number.
        int tweets = twitterState().getInt("tweets");
        tap(activity, 0, R.id.answer_btn);
        AlertDialog compose = dialog(activity, ComposeTweetDialog.TAG);
        // The compose box is prefilled with a mention of the tweet's author followed by a space.
        assertEquals("@SampleTeamAccount ", editText(compose).getText().toString());
        editText(compose).append("Allez !");
        compose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ServiceHost.settle();
        // Exactly one tweet reached the server.
        assertEquals(tweets + 1, twitterState().getInt("tweets"));

        tap(activity, 0, R.id.retweet_button);
        ServiceHost.settle();
        // After a retweet, the button is disabled, so the same tweet cannot be retweeted twice.
        assertFalse(button(activity, 0, R.id.retweet_button).isEnabled());
        // The user's retweets are kept as text here and checked at the end to hold exactly one
        // entry.
        String retweeted = twitterState().getJSONObject("retweets").getJSONArray("supporter_andevian").toString();

        tap(activity, 0, R.id.favorite_btn);
        ServiceHost.settle();
        // Starring toggles: the first tap activates the button and adds one favorite on the
        // server, and the second tap removes it.
        assertTrue(button(activity, 0, R.id.favorite_btn).isActivated());
        assertEquals(1, twitterState().getJSONObject("favorites").getJSONArray("supporter_andevian").length());
        tap(activity, 0, R.id.favorite_btn);
        ServiceHost.settle();
        assertFalse(button(activity, 0, R.id.favorite_btn).isActivated());
        assertEquals(0, twitterState().getJSONObject("favorites").getJSONArray("supporter_andevian").length());
        assertEquals(1, new org.json.JSONArray(retweeted).length());
    }

    private static EditText editText(AlertDialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search for the first EditText under a view. It returns null when there is none.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The loop condition stops at once for a view that is not a ViewGroup, so leaf views need
        // no separate check.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aTweetHoldsAtMost140Characters() {
        TwitterActivity activity = open();
        // The dialog is shown directly with an empty prefill, without going through a reply
        // button.
        ComposeTweetDialog.newInstance("").show(activity.getSupportFragmentManager(), ComposeTweetDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog compose = dialog(activity, ComposeTweetDialog.TAG);
        EditText text = editText(compose);
        Button send = compose.getButton(AlertDialog.BUTTON_POSITIVE);
        StringBuilder tweet = new StringBuilder();
        // Builds exactly 140 characters.
        for (int i = 0; i < 140; i++) {
            tweet.append('a');
        }
        text.setText(tweet);
        assertTrue(send.isEnabled());
        // At exactly 140 characters, sending is allowed and the label is formatted with 0.
        assertEquals(activity.getString(R.string.twitter_send, 0), send.getText().toString());
        text.append("a");
        // One more character, 141 in all, disables sending.
        assertFalse(send.isEnabled());
    }

    @Test
    public void olderTweetsAreAskedBelowTheLastOneShown() {
        Bundle page = new Bundle();
        page.putString("twitterName", "SampleTeamAccount");
        page.putInt("limit", 30);
        // The last tweet shown has id ...490, and the request must ask below it with max_id
        // ...489. The API's max_id is inclusive, so subtracting one keeps the last tweet from
        // coming back.
        page.putLong("max_id", 810000000000000490L);
        // The activity is built without setup because the request only needs it as a context.
        String url = new UserTimelineRequest(Robolectric.buildActivity(TwitterActivity.class).get()).getUrl(page);
        assertTrue(url, url.contains("&max_id=810000000000000489&count=30"));
    }
}
