/*
 * Binds Calendar entries to alert rows: both team logos, the competition, a readable label built
 * from the match day code, the date, and a checkbox. Toggles on that checkbox go through
 * AlertCheckListener to the CalendarItemListener given at construction. setItemsEnabled switches
 * every checkbox on or off by redrawing the list.
 */
package com.galvimex.andevian.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.foxykeep.datadroid.adapter.SimpleLayoutAdapter;
import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.Calendar;
import com.galvimex.andevian.views.ListRelativeLayout;
import com.galvimex.asyncimageview.AsyncImageView;

import java.util.ArrayList;

public final class CalendarAdapter extends SimpleLayoutAdapter {

	final CalendarItemListener itemListener;

	private boolean alertChecked = false;
	/**
	 * Applied to every row's checkbox on each bind.
	 */
	private boolean alertEnabled = true;

	public CalendarAdapter(ArrayList<Calendar> items, CalendarItemListener listener) {
		super(items);
		itemListener = listener;
	}

	public final void setItemsEnabled(boolean enabled) {
		alertEnabled = enabled;
		notifyDataSetChanged();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.item_alert;
	}

	@Override
	public final View bindView(int position, View view, Object item) {
		Calendar calendar = (Calendar) item;
		((AsyncImageView) view.findViewById(R.id.pictureTeamLeft)).setUrl(calendar.match_t1_logo);
		((AsyncImageView) view.findViewById(R.id.pictureTeamRight)).setUrl(calendar.match_t2_logo);
		ListRelativeLayout line = (ListRelativeLayout) view.findViewById(R.id.line);
		if (line != null) {
			// Even positions get setModulo(true), odd positions false.
			line.setModulo(position % 2 == 0);
		}
		CheckBox checkButton = (CheckBox) view.findViewById(R.id.alert_check);
		checkButton.setEnabled(alertEnabled);
		// The listener is attached before setChecked, so a state change made on the next lines is
		// itself reported to itemListener for this row's calendar.
		checkButton.setOnCheckedChangeListener(new AlertCheckListener(this, calendar));
		if (calendar.isRegistered) {
			checkButton.setChecked(true);
		} else {
			checkButton.setChecked(false);
		}
		((TextView) view.findViewById(R.id.comp)).setText(calendar.comp_name);
		TextView dayTextView = (TextView) view.findViewById(R.id.day);
		String mMatchDay = calendar.match_day;
		// If match_day is null, the label stays empty; codes no branch matches are shown as they
		// are.
		String matchLeagueDayString = "";
		if (mMatchDay != null) {
			matchLeagueDayString = mMatchDay;
			// J codes: "J0" becomes "Journée 0" and "J01" becomes "1ère journée". For "J05" the
			// sub is "05", the leading zero is dropped, and it reads "5ème journée". "J12" gives
			// "12ème journée".
			if (mMatchDay.length() > 0 && mMatchDay.charAt(0) == 'J') {
				String sub = mMatchDay.substring(1);
				if (sub.length() == 1 && sub.charAt(0) == '0') {
					sub = "Journée 0";
				} else if (sub.equals("01")) {
					sub = "1ère journée";
				} else {
					if (sub.length() == 2 && sub.charAt(0) == '0') {
						sub = sub.substring(1);
					}
					sub = String.format("%1$sème journée", sub);
				}
				matchLeagueDayString = sub;
			} else if (mMatchDay.equals("PG1")) {
				matchLeagueDayString = "1ère phase de groupes";
			} else if (mMatchDay.equals("PG2")) {
				matchLeagueDayString = "2ème phase de groupes";
			} else if (mMatchDay.equals("PG2")) {
				matchLeagueDayString = "Matches Amicaux";
			} else if (mMatchDay.equals("")) {
				matchLeagueDayString = "UEFA Euro 2012 - Eliminatoires";
			} else if (mMatchDay.equals("T000")) {
				matchLeagueDayString = "Second tour pre\u0301liminaire";
			} else if (mMatchDay.length() > 0 && mMatchDay.charAt(0) == 'T') {
				String sub;
				sub = mMatchDay.substring(1);
				if (sub.equals("00")) {
					sub = "Tour éliminatoire";
				} else if (sub.equals("01")) {
					sub = "1er tour";
				} else if (sub.equals("02")) {
					sub = "2ème tour";
				} else if (sub.equals("03")) {
					sub = "3ème tour";
				} else if (sub.length() == 2 && sub.charAt(0) == '0') {
					sub = String.format("%s\u00E8me tour", sub.substring(1));
				} else if (sub.equals("94")) {
					sub = "1/32 de finale";
				} else if (sub.equals("95")) {
					sub = "1/16 de finale";
				} else if (sub.equals("96")) {
					sub = "1/8 de finale";
				} else if (sub.equals("97")) {
					sub = "1/4 de finale";
				} else if (sub.equals("98")) {
					sub = "1/2 de finale";
				} else if (sub.equals("99")) {
					sub = "Finale";
				} else if (sub.equals("71")) {
					sub = "1er tour de qualification";
				} else if (sub.equals("72")) {
					sub = "2\u00E8me tour de qualification";
				} else if (sub.equals("73")) {
					sub = "3\u00E8me tour de qualification";
				} else if (sub.equals("74")) {
					sub = "4\u00E8me tour de qualification";
				} else if (sub.equals("89")) {
					sub = "Tour de barrages";
				} else if (sub.equals("90")) {
					sub = "Phase de groupes";
				}
				matchLeagueDayString = sub;
			}
		}
		dayTextView.setText(matchLeagueDayString);
		// The date line is only written when a date exists.
		if (calendar.match_date != null) {
			((TextView) view.findViewById(R.id.date)).setText(String.format("Le %s", calendar.match_date));
		}
		return view;
	}
}
