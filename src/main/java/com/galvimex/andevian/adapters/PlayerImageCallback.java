package com.galvimex.andevian.adapters;

import com.squareup.picasso.Callback;

/**
 * Picasso callback for a player thumbnail. It shows the card's second switcher child whether the
 * load succeeds or fails, so the card is revealed on both outcomes.
 */
final class PlayerImageCallback implements Callback {

    final PlayerViewHolder holder;

    PlayerImageCallback(final PlayerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
        holder.mViewSwitcher.setDisplayedChild(1);
    }

    @Override
    public final void onError() {
        holder.mViewSwitcher.setDisplayedChild(1);
    }
}
