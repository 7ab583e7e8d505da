/*
 * Handles taps on a tweet row's third action button: reads the row position from the button's tag,
 * fetches that tweet and passes it to onUpdateThird when both are non-null.
 */
package com.galvimex.twitternetcolib.listview;

import android.view.View;
import android.view.View.OnClickListener;

import com.galvimex.twitternetcolib.model.TwitterUpdate;

final class ThirdActionClickListener implements OnClickListener {
	final TweetAdapter adapter;

	ThirdActionClickListener(TweetAdapter adapter) {
		super();
		this.adapter = adapter;
	}

    @Override
	public final void onClick(final View view) {
		int position = (Integer)view.getTag();
		TwitterUpdate update = adapter.getItem(position);
		if(update != null && adapter.actionListener != null) {
			adapter.actionListener.onUpdateThird(update);
		}
	}

}
