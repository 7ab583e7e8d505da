/*
 * Pages through PrevNextMatch entries, one inflated item_home_match view per page. Each page shows
 * team names, status, date and time, and either the score or "VS". It also shows a French label
 * decoded from the match day code, the competition and both logos. instantiateItem adds the view
 * to the pager and returns it, so isViewFromObject compares by identity and destroyItem removes
 * that same view. setMatches stores the given list and refreshes.
 */
package com.galvimex.andevian.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.bo.PrevNextMatch;
import com.galvimex.asyncimageview.AsyncImageView;

import java.util.ArrayList;

public final class PrevNextMatchPagerAdapter extends PagerAdapter {

	private ArrayList<PrevNextMatch> matches = new ArrayList<PrevNextMatch>();

	@Override
	public final int getCount() {
		return matches.size();
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key.
		return view == object;
	}

	public final void setMatches(ArrayList<PrevNextMatch> data) {
		// The list is stored as given, not copied.
		matches = data;
		notifyDataSetChanged();
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final Object instantiateItem(View container, int pagePosition) {
		int position;
		// With more than one match, the first two pages are shown in swapped order
		if (matches.size() > 1) {
			// Page 0 shows matches[1] and every other page shows matches[0]. With two matches that
			// is a plain swap.
			if (pagePosition == 0) {
				position = 1;
			} else {
				position = 0;
			}
		} else {
			position = pagePosition;
		}
		// Inflated with no parent, then added to the pager at index 0.
		View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_match, null);
		((ViewPager) container).addView(view, 0);
		PrevNextMatch match = matches.get(position);
		((TextView) view.findViewById(R.id.team_name1)).setText(match.match_t1_name);
		((TextView) view.findViewById(R.id.team_name2)).setText(match.match_t2_name);
		((TextView) view.findViewById(R.id.match_status)).setText(match.match_status.toUpperCase());
		((TextView) view.findViewById(R.id.match_date_first_part)).setText(match.match_date);
		((TextView) view.findViewById(R.id.match_date_second_part)).setText(String.format("- %s",
				match.match_time));
		TextView matchScoreView = ((TextView) view.findViewById(R.id.match_score));
		// The score is shown only when match_statut is "J" or "L"; any other value shows "VS".
		if (match.match_statut.equals("J") || match.match_statut.equals("L")) {
			matchScoreView.setText(String.format("%s - %s", match.match_s1, match.match_s2));
		} else {
			matchScoreView.setText("VS");
		}
		String matchLeagueDayString = "";
		// If anything in the decoding throws, the catch below shows the raw match_day instead.
		try {
			String mMatchDay = match.match_day;
			if (mMatchDay != null) {
				matchLeagueDayString = mMatchDay;
				// Same J mapping as CalendarAdapter: "J05" gives "5ème journée".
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
					String sub = mMatchDay.substring(1);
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
			((TextView) view.findViewById(R.id.match_league_day)).setText(matchLeagueDayString);
		} catch (Exception e) {
			e.printStackTrace();
			// The fallback shows the code without any decoding.
			matchLeagueDayString = match.match_day;
			((TextView) view.findViewById(R.id.match_league_day)).setText(matchLeagueDayString);
		}
		((TextView) view.findViewById(R.id.match_league)).setText(match.comp_name);
		((AsyncImageView) view.findViewById(R.id.team_logo1)).setUrl(match.t1_logo);
		((AsyncImageView) view.findViewById(R.id.team_logo2)).setUrl(match.t2_logo);
		return view;
	}
}
