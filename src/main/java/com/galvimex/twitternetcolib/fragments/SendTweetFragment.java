/*
 * Dialog for writing and sending a tweet. Initial text comes from the newInstance argument or
 * saved state and is put into the edit box once the view exists. Send queues a SEND_TWEET request
 * and shows a progress dialog. On success, the dialog broadcasts TweetAdded with the returned
 * status, which MyTwitterFragment listens for, and then closes. A counter shows the text length
 * minus 140 and turns to the accent colour once that is positive. SEARCH_USERS results are offered
 * as @name choices only when they answer mCurrentQuery.
 */
package com.galvimex.twitternetcolib.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvimex.twitternetcolib.AnimRes;
import com.galvimex.twitternetcolib.BundleFactory;
import com.galvimex.twitternetcolib.ColorRes;
import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.StringRes;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.abstracts.TwitterDialogFragment;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.model.TwitterUser;
import com.galvimex.twitternetcolib.data.WorkerType;

import java.util.ArrayList;

public class SendTweetFragment extends TwitterDialogFragment implements
		TextWatcher, View.OnClickListener {

	private static final String AT = "@";

	private static final String DIESE = "#";

	private static final String SPACE = " ";

	/**
	 * One key serves both the fragment arguments and the saved state.
	 */
	private static final String TEXT = "Text";

	public static SendTweetFragment newInstance(String text) {
		SendTweetFragment frag = new SendTweetFragment();
		Bundle args = new Bundle();
		args.putString(TEXT, text);
		frag.setArguments(args);
		return frag;
	}

	private TextView mCarCount;
	private ColorStateList mBaseColor;
	/**
	 * Set outside this file. A SEARCH_USERS result is shown only when its query equals this value,
	 * so stale replies are dropped.
	 */
	String mCurrentQuery;
	EditText mEdit;

	private ProgressDialog mDialog;

	private String mText;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, AnimRes.sendTweetDialogTheme);
		// Saved state replaces the argument, so text typed before recreation is restored.
		mText = getArguments().getString(TEXT);
		if (savedInstanceState != null) {
			mText = savedInstanceState.getString(TEXT);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onCreateView has already run at this point, so mEdit is set. Moving the cursor to the
		// end lets typing continue after the given text.
		if (!TextUtils.isEmpty(mText) && getView() != null) {
			mEdit.setText(mText);
			mEdit.setSelection(mText.length());
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View v = inflater.inflate(LayoutRes.sendTweetFragment, null, false);
		v.findViewById(IdRes.cancelButton).setOnClickListener(this);
		v.findViewById(IdRes.sendButton).setOnClickListener(this);
		v.findViewById(IdRes.hashtagButton).setOnClickListener(this);
		v.findViewById(IdRes.mentionButton).setOnClickListener(this);
		mCarCount = (TextView) v.findViewById(IdRes.charCount);
		// Keeps the counter's original colours so they can be restored once the length drops back
		// to 140 or less.
		mBaseColor = mCarCount.getTextColors();
		mEdit = (EditText) v.findViewById(IdRes.tweetEdit);
		mEdit.addTextChangedListener(this);
		mEdit.setOnFocusChangeListener(new SendTweetFocusListener(this));
		return v;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		final String text = ((EditText) findViewById(IdRes.tweetEdit)).getText()
				.toString();
		outState.putString(TEXT, text);
	}

	@Override
	public void onRequestFinishedSuccess(WorkerType workerType, Bundle result) {
		switch (workerType) {
		case SEND_TWEET:
			// A false flag means the service reported failure, so the dialog stays open for a
			// retry.
			if (result.getBoolean("result")) {
				Toast.makeText(getActivity(), StringRes.tweetSent, Toast.LENGTH_LONG)
						.show();
				final TwitterUpdate status = result
						.getParcelable("status");
				// This action matches the one MyTwitterFragment registers for in onResume.
				Intent intent = new Intent("com.galvimex.andcanal.TweetAdded");
				intent.putExtra("status", status);
				// The fragment may already be detached when the result arrives.
				if (getActivity() != null) {
					getActivity().sendBroadcast(intent);
				}
				// mDialog is set only by a send click. Any failure to dismiss is ignored, so
				// dismiss() below still runs.
				try {
					mDialog.dismiss();
				} catch (Exception e) {
				}
				dismiss();
			} else {
				Toast.makeText(getActivity(), StringRes.tweetError, Toast.LENGTH_LONG)
						.show();
				try {
					mDialog.dismiss();
				} catch (Exception e) {
				}
			}
			break;
		case SEARCH_USERS:
			final String text = result
					.getString("query");
			// A null query, or one that no longer matches mCurrentQuery, skips the suggestions.
			if (text == null || !text.equals(mCurrentQuery)) {
				break;
			}
			final ArrayList<TwitterUser> matches = result
					.getParcelableArrayList("result");
			if (matches != null && matches.size() > 0) {
				final String[] suggestions = new String[matches.size()];
				for (int i = 0; i < matches.size(); i++) {
					// A screenName of "bob" becomes the choice "@bob".
					suggestions[i] = "@" + matches.get(i).screenName;
				}
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				// The listener gets the same array, so it can map the clicked index back to its
				// text.
				builder.setItems(suggestions,
						new SendTweetSuggestionClickListener(this, suggestions));
				builder.show();
			}
			break;
		}
	}

	@Override
	public void onRequestFinishedError(WorkerType workerType, Bundle result) {
		switch (workerType) {
		// Only send errors are shown. Failed user searches are dropped without notice.
		case SEND_TWEET:
			Toast.makeText(getActivity(), StringRes.tweetError, Toast.LENGTH_LONG)
					.show();
			try {
				mDialog.dismiss();
			} catch (Exception e) {
			}
			break;
		}
	}

	@Override
	public void onClick(final View v) {
		if (v.getId() == IdRes.cancelButton) {
			dismiss();
		} else if (v.getId() == IdRes.sendButton) {
			mText = mEdit.getText().toString();
			loadRequest(WorkerType.SEND_TWEET,
					BundleFactory.createTextBundle(mText));
			// The progress dialog is dismissed by either result callback for SEND_TWEET.
			mDialog = TwitterUtils.showProgressDialog(getActivity());
		} else if (v.getId() == IdRes.hashtagButton) {
			mEdit.append(DIESE);
		} else if (v.getId() == IdRes.mentionButton) {
			mEdit.append(AT);
		}
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		// The count uses the full edit text, not the changed span. A 150-character text shows 10
		// in the accent colour, and a 120-character text shows -20 in the base colour.
		final int i = mEdit.getText().toString().length();
		final int car = i - 140;
		mCarCount.setText(String.valueOf(car));
		if (car > 0) {
			mCarCount.setTextColor(getResources().getColor(
					ColorRes.colorAccent));
		} else {
			mCarCount.setTextColor(mBaseColor);
		}
	}
}
