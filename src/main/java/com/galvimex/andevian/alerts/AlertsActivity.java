/*
 * Shows the user's alert calendar in a list and lets them register or unregister match alerts one
 * at a time or all at once. onCreate disables the switch and requests GET_ALERT_CALENDAR, and the
 * success handler fills mItems and the adapter, then enables the switch. A switch toggle goes
 * through SwitchCheckListener to select_all, which locks the switch and item toggles and sends an
 * ALL request carrying the current items. Its answer, or an error turned into a failed answer,
 * puts the returned items back and unlocks the controls.
 */
package com.galvimex.andevian.alerts;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.adapters.CalendarAdapter;
import com.galvimex.andevian.adapters.CalendarItemListener;
import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.data.RequestBundles;
import com.galvimex.andevian.data.WorkerType;

import java.util.ArrayList;
import java.util.HashMap;

public class AlertsActivity extends NetcoDataActivityWithDrawer implements CalendarItemListener {

    private static final String GA_PAGENAME = "Alerts";

    private ViewSwitcher mViewSwitcher;
    private ListView mListView;
    private CalendarAdapter mAdapter;

    private ArrayList<Calendar> mItems;

    private TextView relativeText;

    SwitchCompat alertSwitch;

    private ProgressBar refresher;

    private final HashMap<Long, Calendar> queue = new HashMap<>();

    protected boolean update_text() {

        // True when is_everything_selected gives 0 or -1, that is, unless every item is
        // registered.
        boolean text = is_everything_selected() != 1;

        return text;
    }

    protected void select_all(boolean erase) {
        update_text();

        // Before the calendar has loaded there is nothing to send, so nothing is locked and no
        // request goes out.
        if (mListView == null || mItems == null)
            return;

        Bundle bundle = new Bundle();
        // The items travel with the request under "items", and onRequestFinishedSuccess reads that
        // key back to refresh the adapter.
        bundle.putParcelableArrayList("items", mItems);

        // The switch, the item toggles and the progress bar stay in this state until the ALL
        // request answers.
        alertSwitch.setEnabled(false);

        refresher.setVisibility(View.VISIBLE);
        mAdapter.setItemsEnabled(false);

        // erase is true when the switch was turned off, which unregisters every item; false
        // registers them all.
        if (erase) {
            loadRequest(WorkerType.UNREGISTER_ALERT_ALL, bundle);
        } else {
            loadRequest(WorkerType.REGISTER_ALERT_ALL, bundle);
        }

    }

    // 1 if every item is registered, -1 if none is, 0 otherwise
    protected int is_everything_selected() {

        if (mItems == null)
            return 0;

        int i;
        int line = 0;
        int calendar;

        for (i = 0; i < mItems.size(); i++) {
            if (((Calendar) mListView.getItemAtPosition(i)).isRegistered)
                line++;
        }

        // An empty list makes i and line both 0, so this first test wins and the result is 1, not
        // -1.
        if (i == line) {
            calendar = 1;
        } else if (line == 0) {
            calendar = -1;
        } else {
            calendar = 0;
        }

        return calendar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mViewSwitcher = (ViewSwitcher) findViewById(R.id.alertsSwitcher);
        mListView = (ListView) findViewById(R.id.list_alerts);
        // Child 0 stays on screen until the calendar request finishes; its success and error
        // handlers both switch to child 1.
        mViewSwitcher.setDisplayedChild(0);

        relativeText = (TextView) findViewById(R.id.relativeTV);

        alertSwitch = (SwitchCompat) findViewById(R.id.switch_button);

        refresher = (ProgressBar) findViewById(R.id.refresher);

        // Enabled once the calendar has loaded, since the switch acts on its items.
        alertSwitch.setEnabled(false);

        alertSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this));

        updateData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_alerts;
    }

    private void updateData() {
        loadRequest(WorkerType.GET_ALERT_CALENDAR, null);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRequestFinishedSuccess(WorkerType type, Bundle data) {
        switch (type) {
            case GET_ALERT_CALENDAR:
                // If the answer has no list, no adapter is made and the switch stays disabled, so
                // no ALL request can start while mAdapter is null.
                mItems = data.getParcelableArrayList("result");

                if (mItems != null) {
                    mAdapter = new CalendarAdapter(mItems, this);
                    mListView.setAdapter(mAdapter);
                    alertSwitch.setEnabled(true);
                }

                mViewSwitcher.setDisplayedChild(1);
                break;
            case REGISTER_ALERT_ALL:
            case UNREGISTER_ALERT_ALL:

                // A missing "result" key counts as failure.
                boolean res = data.getBoolean("result", false);
                ArrayList<Calendar> new_items = data.getParcelableArrayList("items");
                // The answer's items replace both the adapter's data and mItems, so
                // is_everything_selected keeps reading the same list.
                mAdapter.updateItems(new_items);
                mItems = new_items;

                if (!res) {
                    // On failure, the switch is flipped back to the state it had before the
                    // request, without its listener, so that no opposite request is sent.
                    alertSwitch.setOnCheckedChangeListener(null);
                    alertSwitch.setChecked(alertSwitch.isChecked() ? false : true);
                    alertSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this));
                    Toast.makeText(this, this.getString(R.string.error_alert), Toast.LENGTH_LONG).show();
                }

                refresher.setVisibility(View.INVISIBLE);
                alertSwitch.setEnabled(true);
                mAdapter.setItemsEnabled(true);
                break;
        }

        update_text();
    }

    @Override
    public void onRequestFinishedError(WorkerType type, Bundle data) {
        switch (type) {
            case GET_ALERT_CALENDAR:
                mViewSwitcher.setDisplayedChild(1);
                Toast.makeText(this, this.getString(R.string.errorMessage), Toast.LENGTH_LONG).show();
                break;
            case REGISTER_ALERT_ALL:
            case UNREGISTER_ALERT_ALL:
                // Answered as a failed request: the items keep their state and the switch goes back.
                final Bundle failed = new Bundle();
                // This bundle has no "result" key, so the success handler reads false and takes
                // its failure branch, rebuilding the adapter from the unchanged mItems.
                failed.putParcelableArrayList("items", mItems);
                onRequestFinishedSuccess(type, failed);
                break;
        }
    }

    @Override
    public String getGoogleAnalyticsPageName() {
        return GA_PAGENAME;
    }

    @Override
    public int getRibbonMenuId() {
        return R.id.ribbon_menu_alerts;
    }

    @Override
    protected int getToolbarTitleId() {
        return R.string.alertes;
    }

    @Override
    public boolean hasBottomBar() {
        return true;
    }

    @Override
    public void onItemSelected(Calendar calendar, boolean isRegistered) {
        if (isRegistered) {
            // A single toggle sends only this match's id and locks nothing;
            // onRequestFinishedSuccess has no case for REGISTER_ALERT or UNREGISTER_ALERT, so only
            // update_text runs when it answers.
            loadRequest(WorkerType.REGISTER_ALERT, RequestBundles.createMatchBundle(calendar.match_id_fff));
        } else {
            loadRequest(WorkerType.UNREGISTER_ALERT, RequestBundles.createMatchBundle(calendar.match_id_fff));
        }

        update_text();
    }
}
