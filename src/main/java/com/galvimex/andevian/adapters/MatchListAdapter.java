package com.galvimex.andevian.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Match;

/**
 * List adapter that only inflates or reuses the match row layout; it binds no data.
 */
public final class MatchListAdapter extends BaseListAdapter<Match> {

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // Passing parent with attach false lets the row use the parent's layout params.
        return convertView == null ? LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_match,
                parent, false) : convertView;
    }
}
