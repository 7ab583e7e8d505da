/*
 * Forces the soft keyboard to show when the watched view gains focus inside the
 * SendTweetFragment's dialog.
 */
package com.galvimex.twitternetcolib.fragments;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager.LayoutParams;

final class SendTweetFocusListener implements OnFocusChangeListener {
    final SendTweetFragment sendTweetFragment;

    SendTweetFocusListener(SendTweetFragment sendTweetFragment) {
        this.sendTweetFragment = sendTweetFragment;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        // getDialog returns null when the fragment is not shown as a dialog, and then there is no
        // window to change; losing focus changes nothing.
        if (hasFocus && sendTweetFragment.getDialog() != null)
            sendTweetFragment.getDialog().getWindow().setSoftInputMode(
                    LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}
