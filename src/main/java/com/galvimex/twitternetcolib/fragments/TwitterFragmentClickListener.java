package com.galvimex.twitternetcolib.fragments;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler whose body only calls getActivity and has no other effect.
 */
final class TwitterFragmentClickListener implements OnClickListener {
    final TwitterFragment twitterFragment;

    TwitterFragmentClickListener(final TwitterFragment twitterFragment) {
        this.twitterFragment = twitterFragment;
    }

    @Override
    public final void onClick(final View v) {
        twitterFragment.getActivity();
    }
}
