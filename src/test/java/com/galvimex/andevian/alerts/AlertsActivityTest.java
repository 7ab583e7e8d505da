/*
 * Robolectric tests of the match alerts screen, driven through a stubbed service host.
 * ServiceHost.settle runs the pending requests, StubState.read exposes what the stub server stored
 * for each device id, and AlertQueries shows what was saved locally. The device id is written to
 * Settings.Secure before an activity is built, and the stub records subscriptions under that id.
 * The tests cover single checks, the switch for all matches, a calendar that fails to load, and a
 * subscription the server refuses.
 */
package com.galvimex.andevian.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.db.AlertQueries;
import com.galvimex.andevian.home.HomeActivity;
import com.galvimex.andevian.host.ServiceHost;
import com.galvimex.andevian.host.StubState;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlertsActivityTest {

    /**
     * Writes the device id before building the activity, then settles the host so the requests
     * started during setup have finished before any assertion.
     */
    private static AlertsActivity open(String device) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, device);
        AlertsActivity activity = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        ServiceHost.settle();
        return activity;
    }

    /**
     * getChildAt counts only the rows that are laid out, so row is a child index; it matches the
     * adapter position only while the list is scrolled to its top.
     */
    private static CheckBox check(AlertsActivity activity, int row) {
        ListView list = (ListView) activity.findViewById(R.id.list_alerts);
        return (CheckBox) list.getChildAt(row).findViewById(R.id.alert_check);
    }

    @Test
    public void aCheckedMatchIsSubscribedOnTheServerAndTheDeviceUntilUnchecked() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "alerts-test-device");
        // The push token comes from the start of the app.
        Robolectric.buildActivity(HomeActivity.class).setup();
        ServiceHost.settle();

        AlertsActivity activity = open("alerts-test-device");
        ListView list = (ListView) activity.findViewById(R.id.list_alerts);
        // The played matches are left out: the cup tie and the four league matches to come.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(7011, ((Calendar) list.getAdapter().getItem(0)).match_id_fff);

        check(activity, 0).performClick();
        ServiceHost.settle();
        // The stub server must hold the device id mapped to the single match 7011, and the local
        // store must hold that same id as a long.
        assertTrue(StubState.read().contains("\"alerts-test-device\":[7011]"));
        assertEquals(Arrays.asList(7011L), AlertQueries.getAlertIds(activity));

        // Opening a fresh activity for the same device checks that the checked state comes back
        // from what was stored, not from the first activity's views.
        activity = open("alerts-test-device");
        list = (ListView) activity.findViewById(R.id.list_alerts);
        assertTrue(check(activity, 0).isChecked());
        assertFalse(check(activity, 1).isChecked());
        check(activity, 0).performClick();
        ServiceHost.settle();
        assertTrue(StubState.read().contains("\"alerts-test-device\":[]"));
        // Unchecking the only subscribed match leaves getAlertIds returning null rather than an
        // empty list.
        assertNull(AlertQueries.getAlertIds(activity));

        activity.alertSwitch.performClick();
        ServiceHost.settle();
        // The switch subscribes every listed match at once in the adapter's order, the cup tie
        // 7011 first and then 7007 to 7010; each row is then checked and its Calendar marked
        // registered, down to the last row at 4.
        assertTrue(StubState.read().contains("\"alerts-test-device\":[7011,7007,7008,7009,7010]"));
        assertTrue(check(activity, 0).isChecked());
        assertTrue(((Calendar) list.getAdapter().getItem(4)).isRegistered);
        assertTrue(activity.alertSwitch.isEnabled());
        // A second click removes all subscriptions and clears both the row checks and the
        // isRegistered flags.
        activity.alertSwitch.performClick();
        ServiceHost.settle();
        assertTrue(StubState.read().contains("\"alerts-test-device\":[]"));
        assertFalse(check(activity, 0).isChecked());
        assertFalse(((Calendar) list.getAdapter().getItem(4)).isRegistered);
    }

    @Test
    public void theSwitchWaitsForTheCalendarWhoseFailedLoadIsShown() {
        // Built without open, so nothing has been settled yet; the switch stays disabled while the
        // calendar has not arrived.
        AlertsActivity activity = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        assertFalse(activity.alertSwitch.isEnabled());
        // settleOffline makes the pending requests fail; the switcher must then show its second
        // child and the error toast, with the switch still disabled.
        ServiceHost.settleOffline();
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.alertsSwitcher)).getDisplayedChild());
        assertEquals(activity.getString(R.string.errorMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.alertSwitch.isEnabled());
    }

    @Test
    public void aRefusedSubscriptionShowsTheErrorAndPutsTheSwitchBack() {
        // A device that never registered for push is refused by the server.
        AlertsActivity activity = open("alerts-unregistered-device");
        // Counts the services started so far, so the check below can tell that the click led to
        // exactly one more.
        int started = ServiceHost.startedServices();
        activity.alertSwitch.performClick();
        ServiceHost.settle();
        assertEquals(activity.getString(R.string.error_alert), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.alertSwitch.isChecked());
        // Putting the switch back sends no request of its own.
        assertEquals(started + 1, ServiceHost.startedServices());
        assertTrue(activity.alertSwitch.isEnabled());
        // After a refusal, nothing is stored locally.
        assertNull(AlertQueries.getAlertIds(activity));
    }
}
