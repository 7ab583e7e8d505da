/*
 * On each click, starts TwitterConnexionActivity through the TwitterFragment, using the fragment's
 * activity as the Intent's context.
 */
package com.galvimex.twitternetcolib.fragments;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.galvimex.twitternetcolib.TwitterConnexionActivity;

/**
 * Opens the login of the fragment whose timeline needs a logged-in user.
 */
final class TwitterFragmentClickListener implements OnClickListener {
    final TwitterFragment twitterFragment;

    TwitterFragmentClickListener(final TwitterFragment twitterFragment) {
        this.twitterFragment = twitterFragment;
    }

    @Override
    public final void onClick(final View v) {
        // getActivity returns null if the fragment is detached, so a click at that moment has no
        // context for the Intent.
        twitterFragment.startActivity(new Intent(twitterFragment.getActivity(), TwitterConnexionActivity.class));
    }
}
