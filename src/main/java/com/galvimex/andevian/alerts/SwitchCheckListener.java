/*
 * Turns each change of the alerts switch into a register-all call (checked) or an unregister-all
 * call (unchecked) on the activity.
 */
package com.galvimex.andevian.alerts;

import android.widget.CompoundButton;

final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AlertsActivity activity;

    SwitchCheckListener(AlertsActivity aa) {
        activity = aa;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {

        // Disabled at once so another tap cannot start a second ALL request.
        activity.alertSwitch.setEnabled(false);


        if (isChecked)
            activity.select_all(false);
        else
            activity.select_all(true);

    }

}
