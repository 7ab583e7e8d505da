/*
 * Fills one player card. The name gets an optional shirt-number prefix, and the photo loads
 * through Picasso, which flips the card's switcher once done. Birthdate, height and weight are
 * filled in, and the height and weight rows are hidden when empty. A flag is chosen from the
 * country code.
 */
package com.galvimex.andevian.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Player;
import com.galvimex.andevian.recycler.BaseViewHolder;
import com.squareup.picasso.Picasso;

final class PlayerViewHolder extends BaseViewHolder {

    final PlayersAdapter adapter;

    /**
     * Package-visible so PlayerImageCallback can switch it once the photo finishes loading.
     */
    final ViewSwitcher mViewSwitcher;

    private final ImageView thumbnail;
    private final TextView birthdateView;
    private final TextView heightView;
    private final TextView weightView;
    private final TextView mName;
    private final ImageView flagImage;
    private final TextView weightLabel;
    private final TextView heightLabel;

    public PlayerViewHolder(final PlayersAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;

        thumbnail = (ImageView) view.findViewById(R.id.player_thumbnail);
        mName = (TextView) view.findViewById(R.id.name);
        birthdateView = (TextView) view.findViewById(R.id.birthdate_field);
        heightView = (TextView) view.findViewById(R.id.height_field);
        weightView = (TextView) view.findViewById(R.id.weight_field);
        flagImage = (ImageView) view.findViewById(R.id.flagImage);
        heightLabel = (TextView) view.findViewById(R.id.height);
        weightLabel = (TextView) view.findViewById(R.id.weight);
        mViewSwitcher = (ViewSwitcher) view.findViewById(R.id.viewSwitcher);
    }

    public final void bind(final Player player) {

        // Name and Number
        final String playerName;
        // A positive number adds a prefix: number 7 gives "N°7 " followed by last name and first
        // name. Zero or a negative number leaves just the two names.
        if (player.player_number > 0) {
            playerName = "N°" + player.player_number + " " + player.player_lastname + " " + player.player_firstname;
        } else {
            playerName = player.player_lastname + " " + player.player_firstname;
        }
        mName.setText(playerName);

        // Images
        Picasso.with(adapter.mContext)
                .load(player.player_pic)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(thumbnail, new PlayerImageCallback(this));

        // Infos
        birthdateView.setText(" " + player.player_birthdate);
        // The text is set even when the value is empty, but the checks below hide the row in that
        // case.
        heightView.setText(player.player_height + " cm");
        weightView.setText(player.player_weight + " kg");

        // Each bind sets both ways, so a recycled card shows the fields of its new player.
        if (TextUtils.isEmpty(player.player_height)) {
            heightLabel.setVisibility(View.GONE);
            heightView.setVisibility(View.GONE);
        } else {
            heightLabel.setVisibility(View.VISIBLE);
            heightView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(player.player_weight)) {
            weightLabel.setVisibility(View.GONE);
            weightView.setVisibility(View.GONE);
        } else {
            weightLabel.setVisibility(View.VISIBLE);
            weightView.setVisibility(View.VISIBLE);
        }

        // Flag image
        final int flagRes;
        // Nine two-letter country codes map to their own flag drawable; any other code falls to
        // flag_fr.
        switch (player.player_country) {
            case "ar": {
                flagRes = R.drawable.flag_ar;
                break;
            }
            case "ro": {
                flagRes = R.drawable.flag_ro;
                break;
            }
            case "dk": {
                flagRes = R.drawable.flag_dk;
                break;
            }
            case "sn": {
                flagRes =R.drawable.flag_sn;
                break;
            }
            case "co": {
                flagRes = R.drawable.flag_co;
                break;
            }
            case "ci": {
                flagRes = R.drawable.flag_ci;
                break;
            }
            case "bf": {
                flagRes = R.drawable.flag_bf;
                break;
            }
            case "cd": {
                flagRes = R.drawable.flag_cd;
                break;
            }
            case "gh": {
                flagRes = R.drawable.flag_gh;
                break;
            }
            default: {
                flagRes = R.drawable.flag_fr;
                break;
            }
        }
        flagImage.setImageResource(flagRes);
    }
}
