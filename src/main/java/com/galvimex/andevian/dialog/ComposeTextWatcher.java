/*
 * Keeps the compose dialog's send button label and enabled state in step with the text, counting
 * the characters left under a 140-character limit.
 */
package com.galvimex.andevian.dialog;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.galvimex.andevian.R;

final class ComposeTextWatcher implements TextWatcher {

    private final ComposeTweetDialog dialog;

    ComposeTextWatcher(ComposeTweetDialog fragment) {
        this.dialog = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The button is looked up through the shown AlertDialog on every change, so this only
        // works once the dialog exists.
        final Button button = ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        // remaining characters out of the 140 allowed
        final int length = 140 - s.length();
        button.setText(dialog.getString(R.string.twitter_send, length));
        // For example, 150 characters give -10, which is shown and disables sending; exactly 140
        // gives 0 and stays enabled.
        button.setEnabled(length >= 0);
    }
}
