package com.galvimex.utils;

import android.content.Intent;

/**
 * Builds the intents that share a text through the platform's share chooser.
 */
public final class ShareHelper {

    /**
     * A chooser, titled chooserTitle, over the apps that can send the text with its subject.
     */
    public static Intent createShareIntent(String text, String subject, String chooserTitle) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // Only apps that accept plain text are offered.
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser is shown every time, even when a default app exists.
        return Intent.createChooser(share, chooserTitle);
    }
}
