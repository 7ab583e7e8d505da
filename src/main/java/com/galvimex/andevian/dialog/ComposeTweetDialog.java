/*
 * Shows an AlertDialog with a single EditText for writing a short message, prefilled from the text
 * passed to newInstance. The positive button label comes from a string resource formatted with the
 * characters remaining. ComposeTextWatcher updates that label on each edit and ComposeSendListener
 * broadcasts the final text; both reach into this fragment's mEditText and dialog, so they rely on
 * onCreateDialog having run.
 */
package com.galvimex.andevian.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galvimex.andevian.R;

public class ComposeTweetDialog extends DialogFragment {

    public static final String TAG = ComposeTweetDialog.class.getName();

    public static final String EXTRA_TEXT = "extra_text";
    /**
     * Action that ComposeSendListener broadcasts locally; receivers must register for this exact
     * string.
     */
    public static final String ACTION_TWEET_COMPOSED = "com.galvimex.andcan2015.TWEET_COMPOSED";
    private static final int MAX_TWEET_LENGTH = 140;
    /**
     * Package-private so ComposeSendListener can read the text when send is pressed.
     */
    EditText mEditText;

    private DialogInterface.OnClickListener mPositiveClickListener = new ComposeSendListener(ComposeTweetDialog.this);
    private TextWatcher mTextChangeListener = new ComposeTextWatcher(ComposeTweetDialog.this);

    public static ComposeTweetDialog newInstance(String text) {
        Bundle args = new Bundle();
        // Null is stored as "" so onCreateDialog can call length() on the argument.
        args.putString(EXTRA_TEXT, text != null ? text : "");

        ComposeTweetDialog twitterComposeDialog = new ComposeTweetDialog();
        twitterComposeDialog.setArguments(args);

        return twitterComposeDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String text = getArguments().getString(EXTRA_TEXT);

        if (!TextUtils.isEmpty(text)) {
            // A trailing space is added to non-empty text so typing continues after it; for
            // example "hello" becomes "hello " and the first label shows 140 - 6 = 134.
            text += " ";
        }

        mEditText = new EditText(getActivity());
        mEditText.setText(text);
        mEditText.setSelection(mEditText.getText().length());
        mEditText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The watcher is attached after setText, so it does not fire for the prefilled text; the
        // first label is computed below with the same formula instead.
        mEditText.addTextChangedListener(mTextChangeListener);
        int textLength = text.length();

        return new AlertDialog.Builder(getActivity())
            .setTitle(getString(R.string.twitter_compose_title))
            .setPositiveButton(getString(R.string.twitter_send, MAX_TWEET_LENGTH - textLength), mPositiveClickListener)
            .setNegativeButton(android.R.string.cancel, null)
            .setView(mEditText)
            .create();
    }
}
