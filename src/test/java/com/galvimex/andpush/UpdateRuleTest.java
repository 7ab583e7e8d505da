/*
 * Checks the outcomes of GcmUtils.checkForUpdate, whose second argument acts as the minimum
 * version and third as the latest, through the boolean it returns and the dialog it shows.
 */
package com.galvimex.andpush;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's version is 1: a newer version asks for an update, a minimum above it forces one.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateRuleTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh bare activity.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void upToDateShowsNothing() {
        // When minimum and latest both equal the app's version, the result is false and no dialog
        // appears.
        assertFalse(GcmUtils.checkForUpdate(mActivity, 1, 1, "https://store.example/app"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerVersionOffersTheUpdate() {
        // A newer latest version returns true and shows a dialog whose negative button lets the
        // user decline.
        assertTrue(GcmUtils.checkForUpdate(mActivity, 1, 2, "https://store.example/app"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void versionBelowTheMinimumForcesTheUpdate() {
        // A minimum above the app's version returns false, and the dialog has no visible negative
        // button.
        assertFalse(GcmUtils.checkForUpdate(mActivity, 2, 2, "https://store.example/app"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        // Cancelling the forced dialog closes the activity once the main looper runs.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mActivity.isFinishing());
    }
}
