/*
 * Logs the user out from the account dialog. It deletes the rows at the TwitterUser content URI
 * and stores an empty token and secret. It then broadcasts the disconnection action, closes the
 * clicked dialog and finally dismisses the fragment itself.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import com.galvimex.twitternetcolib.db.TwitterUriFactory;
import com.galvimex.twitternetcolib.tweetactions.OAuthTokenStore;

final class TwitterMultiAccountLogoutListener implements DialogInterface.OnClickListener {
    final TwitterMultiAccountFragment twitterMultiAccountFragment;

    TwitterMultiAccountLogoutListener(
            final TwitterMultiAccountFragment twitterMultiAccountFragment) {
        this.twitterMultiAccountFragment = twitterMultiAccountFragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        Context context = twitterMultiAccountFragment.getActivity();
        final Uri uri = TwitterUriFactory.buildUri(context, "TwitterUser");
        // Passing null as the selection deletes every row at this URI, not only the current user.
        context.getContentResolver().delete(uri, null, null);
        // clear the stored token
        OAuthTokenStore.saveOAuthToken(twitterMultiAccountFragment.getActivity(), "", "");

        // Fragments that registered for this action react to the logout, for example through a
        // disconnected receiver.
        twitterMultiAccountFragment.getActivity().sendBroadcast(new Intent("com.galvimex.andcanal.TwitterUserDisconnected"));
        try {
            dialog.dismiss();
        } catch (final Exception e) {
        }
        // The fragment is dismissed even if closing the clicked dialog threw.
        twitterMultiAccountFragment.dismiss();
    }
}
