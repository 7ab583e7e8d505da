/*
 * Shows one match as a row. It inflates view_match into itself and keeps references to the two
 * logos, the date, both scores and the competition name. setMatch fills these from a Results
 * object, loading each logo with Picasso behind a placeholder.
 */
package com.galvimex.andevian.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Results;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MatchView extends LinearLayout {

	/**
	 * Day and month only, separated by a dot, for example 05.03; a single formatter is shared by
	 * every instance.
	 */
	private static final SimpleDateFormat sDateTimeFormat = new SimpleDateFormat("dd'.'MM");

	private ImageView team_a_logo;
	private ImageView team_b_logo;
	private TextView date;
	private TextView score_a;
	private TextView score_b;
	private TextView division;

	public MatchView(Context context) {
		super(context);
		Initialize();
	}

	public MatchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Initialize();
	}

	public MatchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Initialize();
	}

	private void Initialize() {
		// Passing this as the parent makes the layout's views children of this LinearLayout, so
		// the findViewById calls below find them.
		LayoutInflater.from(getContext()).inflate(R.layout.view_match, this);
		team_a_logo = (ImageView) findViewById(R.id.team_a_logo);
		team_b_logo = (ImageView) findViewById(R.id.team_b_logo);
		date = (TextView) findViewById(R.id.date);
		score_a = (TextView) findViewById(R.id.score_a);
		score_b = (TextView) findViewById(R.id.score_b);
		division = (TextView) findViewById(R.id.division);
	}

	public void setMatch(Results match) {
		// The placeholder shows until Picasso has loaded the logo from the URL given in the match.
		Picasso.with(getContext()).load(match.match_t1_logo).placeholder(R.drawable.def_logo_rose).into(team_a_logo);
		Picasso.with(getContext()).load(match.match_t2_logo).placeholder(R.drawable.def_logo_rose).into(team_b_logo);
		// The value from getUnixDate goes straight to Date, which reads it as milliseconds since
		// the epoch.
		date.setText(sDateTimeFormat.format(new Date(match.getUnixDate())));
		score_a.setText(String.valueOf(match.match_s1));
		score_b.setText(String.valueOf(match.match_s2));
		division.setText(match.comp_name);
	}
}
