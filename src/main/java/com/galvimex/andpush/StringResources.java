/*
 * Maps the string resource ids for the alert server URL and for the update dialog's title,
 * messages and buttons.
 */
package com.galvimex.andpush;

public final class StringResources {

    public static final int defaultString = R.string.default_string;

    public static final int serverUrl = R.string.server_url;

    public static final int optionalUpdateMessage = R.string.fadeout_message_softUpdate;

    public static final int laterButtonLabel = R.string.fadeout_btn_later;

    /**
     * Shown when the installed version is below the minimum; that dialog has no later button.
     */
    public static final int forceUpdateMessage = R.string.fadeout_message_hardUpdate;

    public static final int updateButtonLabel = R.string.fadeout_btn_update;

    public static final int updateDialogTitle = R.string.fadeout_title;

}
