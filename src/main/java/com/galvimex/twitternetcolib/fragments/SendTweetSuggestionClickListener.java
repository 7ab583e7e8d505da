/*
 * Replaces the partly typed query at the end of the tweet text with the suggestion picked in a
 * list dialog. It then puts the cursor at the end of the new text and closes the dialog.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class SendTweetSuggestionClickListener implements OnClickListener {
    final SendTweetFragment sendTweetFragment;
    final String[] suggestions;

    SendTweetSuggestionClickListener(final SendTweetFragment sendTweetFragment,
            final String[] suggestions) {
        this.sendTweetFragment = sendTweetFragment;
        this.suggestions = suggestions;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final String originalSmsText = sendTweetFragment.mEdit.getText().toString();
        // Removes as many characters as mCurrentQuery has from the end of the text: "hi @jo" with
        // query "@jo" leaves "hi ". The text must end with the query; a query longer than the text
        // makes substring throw.
        final String sma = originalSmsText.substring(0, originalSmsText.length()
                - sendTweetFragment.mCurrentQuery.length());
        // The suggestion keeps its @ and a trailing space is added, so "@john" gives "hi @john ".
        final String after = sma + suggestions[which].subSequence(0, suggestions[which].length())
                + " ";
        sendTweetFragment.mEdit.setText(after);
        // Putting the cursor at the new length lets the user keep typing after the added space.
        sendTweetFragment.mEdit.setSelection(sendTweetFragment.mEdit.length());

        dialog.dismiss();
    }
}
