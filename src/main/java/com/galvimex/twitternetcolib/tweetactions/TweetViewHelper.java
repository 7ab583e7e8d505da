/*
 * Static helpers behind a tweet view: binding a TwitterUpdate into a row or details layout,
 * routing action-button clicks into login, confirm, reply and share flows, and applying star and
 * retweet results to the view. onActionClick picks the dialog; the listener given to the confirm
 * dialog starts the request, and handleRequestResult or handleRequestFailure later update the
 * buttons, run the optional runnables and close the progress dialog. showTweetDetails binds those
 * runnables to a list position so a change made in the details fragment also reaches the list row.
 */
package com.galvimex.twitternetcolib.tweetactions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.foxykeep.datadroid.util.DateTimeUtils;
import com.galvimex.asyncimageview.AsyncImageView;
import com.galvimex.asyncimageview.AsyncImageViewWithLoader;
import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.PluralsRes;
import com.galvimex.twitternetcolib.StringRes;
import com.galvimex.twitternetcolib.TwitterUtils;
import com.galvimex.twitternetcolib.model.MediaEntity;
import com.galvimex.twitternetcolib.model.TwitterUpdate;
import com.galvimex.twitternetcolib.model.UrlEntity;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.fragments.SendTweetFragment;
import com.galvimex.twitternetcolib.fragments.TweetDetailsFragment;
import com.galvimex.twitternetcolib.listview.TweetAdapter;
import com.galvimex.utils.CheckableImageButton;
import com.galvimex.utils.LinkWebViewClient;
import com.galvimex.utils.OnPageFinishedListener;
import com.galvimex.utils.ShareHelper;

public final class TweetViewHelper {

	public static void showTweetDetails(int position, ListView listView,
			FragmentActivity activity) {
		// Does nothing when the list has no adapter or the position is not below its count.
		if (listView != null && (listView.getAdapter() != null) && position < listView.getAdapter().getCount()) {
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			// Any details fragment already under the same tag is removed in this transaction so
			// only one is shown, and the back-stack entry lets Back close it.
			Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("TwitterDetails");
			if (prev != null) {
				ft.remove(prev);
			}
			ft.addToBackStack(null);

			TweetDetailsFragment fragment = TweetDetailsFragment
					.newInstance(((TweetAdapter) listView.getAdapter()).getItem(position));
			// Each of the four runnables gets the same list and position as the tweet being shown.
			fragment.setOnRetweetRunnable(new RetweetedMarkRunnable(listView, position));
			fragment.setOnFavoriteRunnable(new SetFavoriteRunnable(listView, position));
			fragment.setUnRetweetRunnable(new ClearRetweetRunnable(listView, position));
			fragment.setUnFavoriteRunnable(new ClearFavoriteRunnable(listView, position));
			fragment.show(ft, "TwitterDetails");
		}
	}

	/**
	 * On success each case sets the matching CheckableImageButton and the update's flag, then runs
	 * its runnable if non-null; on a false result it only toasts. Every handled case ends by
	 * dismissing the progress dialog.
	 */
	public static void handleRequestResult(final WorkerType workerType, final Bundle result, 
			final Activity activity, final View view, final TwitterUpdate update, final Runnable retweetRunnable,
			final ProgressDialog progress, final Runnable unRetweetRunnable, final Runnable starRunnable, 
			final Runnable unStarRunnable) {
		switch (workerType) {
			case STAR_TWEET: {
				boolean success = result.getBoolean("result");
				if (success) {
					((CheckableImageButton) view.findViewById(IdRes.favorite)).setChecked(true);
					// The passed update is changed in place, so any holder of the same object sees
					// the new flag.
					update.favorited = true;
					if (starRunnable != null) {
						starRunnable.run();
					}
				} else {
					Toast.makeText(activity, StringRes.requestError, Toast.LENGTH_LONG).show();
				}
				try {
					progress.dismiss();
				} catch (Exception e) {
					// Do nothing
				}
			}
				break;
			case UNSTAR_TWEET: {
				boolean success = result.getBoolean("result");
				if (success) {
					((CheckableImageButton) view.findViewById(IdRes.favorite)).setChecked(false);
					update.favorited = false;
					if (unStarRunnable != null) {
						unStarRunnable.run();
					}
				} else {
					Toast.makeText(activity, StringRes.requestError, Toast.LENGTH_LONG).show();
				}
				try {
					progress.dismiss();
				} catch (Exception e) {
					// Do nothing
				}
			}
				break;
			case RETWEET_TWEET: {
				boolean success = result.getBoolean("result");
				if (success) {
					update.retweeted = true;
					((CheckableImageButton) view.findViewById(IdRes.retweet)).setChecked(true);
					// The count shown comes from the returned status; showRetweetCount leaves the
					// view unchanged when that count is 0.
					TwitterUpdate twitterUpdate = (TwitterUpdate) result.getParcelable("status");
					showRetweetCount(twitterUpdate, activity, view);
					// Sent as a normal broadcast, so any receiver registered for this action gets
					// the new status.
					Intent intent = new Intent("com.galvimex.andcanal.TweetAdded");
					intent.putExtra("status", twitterUpdate);
					activity.sendBroadcast(intent);
					if (retweetRunnable != null) {
						retweetRunnable.run();
					}
				} else {
					Toast.makeText(activity, StringRes.requestError, Toast.LENGTH_LONG).show();
				}
				progress.dismiss();
			}
				break;
			case DESTROY_TWEET: {
				boolean success = result.getBoolean("result");
				if (success) {
					update.retweeted = false;
					((CheckableImageButton) view.findViewById(IdRes.retweet)).setChecked(false);
					TwitterUpdate twitterUpdate = (TwitterUpdate) result.getParcelable("status");
					showRetweetCount(update, activity, view);
					Intent intent = new Intent("com.galvimex.andcanal.TweetRemoved");
					intent.putExtra("status", twitterUpdate);
					activity.sendBroadcast(intent);
					if (unRetweetRunnable != null) {
						unRetweetRunnable.run();
					}
				} else {
					Toast.makeText(activity, StringRes.requestError, Toast.LENGTH_LONG).show();
				}
				progress.dismiss();
			}
				break;
			default:
				break;
		}
	}

	/**
	 * Only shows the count row, never hides it: a count of 0 or less leaves visibility as it was.
	 * Example: retweetCount 3 calls getQuantityString(retweetCountPlurals, 3, 3), which picks the
	 * plural form for 3 and formats 3 into it.
	 */
	private static void showRetweetCount(TwitterUpdate update, Activity activity, View view) {
		if (update.retweetCount > 0) {
			TextView retweetCount = (TextView) view.findViewById(IdRes.retweetCount);
			retweetCount.setText(activity.getResources().getQuantityString(PluralsRes.retweetCountPlurals,
					update.retweetCount, Integer.valueOf(update.retweetCount)));
			retweetCount.setVisibility(View.VISIBLE);
			view.findViewById(IdRes.retweetCountContainer).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * For requests that failed outright rather than returning false: for the four tweet-action
	 * types it closes the progress dialog and shows the error toast; other types are ignored.
	 */
	public static void handleRequestFailure(final WorkerType workerType, final ProgressDialog progress, 
			final Activity activity) {
		switch (workerType) {
			case STAR_TWEET:
			case UNSTAR_TWEET:
			case RETWEET_TWEET:
			case DESTROY_TWEET:
				try {
					progress.dismiss();
				} catch (Exception e) {
					// Do nothing
				}
				Toast.makeText(activity, StringRes.requestError, Toast.LENGTH_LONG).show();
				break;
			default:
				break;
		}
	}

	/**
	 * The positive button runs the caller's listener, which starts the request; Cancel uses
	 * DismissDialogListener.
	 */
	private static void showConfirmDialog(final Context activity, final String message, final String button, final DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setPositiveButton(button, listener);
		builder.setNegativeButton(StringRes.cancel, new DismissDialogListener());
		
		builder.show();
	}
	
	/**
	 * Shown in place of a confirm dialog or reply box when no login is stored; the login button
	 * hands the activity to ConnexionDialogListener.
	 */
	private static void showLoginDialog(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(StringRes.loginRequired);
		builder.setPositiveButton(StringRes.login, new ConnexionDialogListener(activity))
		       .setNegativeButton(StringRes.cancel, new CancelDialogListener());

		builder.show();
	}

	/**
	 * Adapter for view click callbacks: dispatches on the clicked view's id.
	 */
	public static void onViewActionClick(final View v, final FragmentActivity activity,
			final TwitterUpdate update, final DialogInterface.OnClickListener starListener,
			final DialogInterface.OnClickListener retweetListener) {
		
		onActionClick(v.getId(), activity, update, starListener, retweetListener);
	}
	
	/**
	 * An id matching none of the four actions does nothing. Star and reply check login first;
	 * share needs no login.
	 */
	public static void onActionClick(final int viewId, final FragmentActivity activity,
            final TwitterUpdate update, final DialogInterface.OnClickListener starListener,
            final DialogInterface.OnClickListener retweetListener) {
    
        if (viewId == IdRes.favorite) {
            if (TwitterUtils.isLoggedIn(PreferenceManager.getDefaultSharedPreferences(activity))) {
                // An already favorited tweet gets no dialog, so no request is made.
                if (!update.favorited) {
                    showConfirmDialog(activity, activity.getString(StringRes.starConfirmMessage), 
                            activity.getString(StringRes.starConfirm), 
                            starListener);
                }
            } else {
                showLoginDialog(activity);
            }
        } else if (viewId == IdRes.reply) {
            if (TwitterUtils.isLoggedIn(PreferenceManager.getDefaultSharedPreferences(activity))) {
                // A reply to a retweet addresses the original author, not the retweeter; the
                // prefilled text is "@", the screen name and one space.
                if (update.retweetedStatus != null) {
                    SendTweetFragment dlg = SendTweetFragment.newInstance("@" + update.retweetedStatus.user.screenName + " ");
                    dlg.show(activity.getSupportFragmentManager(), "TWEET");
                } else {
                    SendTweetFragment dlg = SendTweetFragment.newInstance("@" + update.user.screenName + " ");
                    dlg.show(activity.getSupportFragmentManager(), "TWEET");
                }
            } else {
                showLoginDialog(activity);
            }
        } else if (viewId == IdRes.retweet) {
            // The isRetweet check comes before the login check, so when it is true nothing is
            // shown, not even the login dialog.
            if (!update.isRetweet()) {
                if (TwitterUtils.isLoggedIn(PreferenceManager.getDefaultSharedPreferences(activity))) {
                    showConfirmDialog(activity, activity.getString(StringRes.retweetConfirmMessage), 
                            activity.getString(StringRes.retweetConfirm), 
                            retweetListener);
                } else {
                    showLoginDialog(activity);
                }
            }
        } else if (viewId == IdRes.share) {
            // Share text is the tweet text followed by shareText formatted with the package name;
            // the title is formatted with the author's name and screen name.
            activity.startActivity(ShareHelper.createShareIntent(update.text + activity.getString(StringRes.shareText, activity.getPackageName()),
                    activity.getString(StringRes.shareTitle, update.user.name, update.user.screenName), 
                            activity.getString(StringRes.shareChooser)));
        }
    }

	/**
	 * Fills a tweet layout from update and returns isFirst, which changes to false only when a web
	 * preview is started; with a null update the argument is returned unchanged.
	 */
	public static boolean bindTweetView(final TwitterUpdate update, final Activity activity, final View view, 
			final OnPageFinishedListener listener, boolean isFirst) {
		if (update != null) {
			TwitterUpdate realUpdate = update;
			// For a retweet wrapper the content comes from the inner status, while the buttons
			// combine the wrapper's and inner flags and a retweeted-by line names the wrapper's
			// user.
			if (update.retweetedStatus != null) {
				realUpdate = update.retweetedStatus;
				((CheckableImageButton) view.findViewById(IdRes.retweet)).setChecked(
						update.retweeted || update.retweetedStatus.retweeted || update.isRetweet());
				((CheckableImageButton) view.findViewById(IdRes.favorite)).setChecked(
						update.favorited || update.retweetedStatus.favorited);
				TextView retweetedBy = ((TextView) view.findViewById(IdRes.retweetedBy));
				retweetedBy.setText(activity.getString(StringRes.retweetedByFormat, update.user.name));
				retweetedBy.setVisibility(View.VISIBLE);
			} else {
				((CheckableImageButton) view.findViewById(IdRes.retweet)).setChecked(update.isRetweet());
				((CheckableImageButton) view.findViewById(IdRes.favorite)).setChecked(update.favorited);
			}
			((TextView) view.findViewById(IdRes.screenName)).setText("@" + realUpdate.user.screenName);

			// Html.fromHtml decodes entities such as &amp; into &, and entity positions are then
			// searched in this decoded text.
			String text = "";
			if (!TextUtils.isEmpty(realUpdate.text)) {
				text = Html.fromHtml(realUpdate.text).toString();
			}
			SpannableStringBuilder builder = new SpannableStringBuilder();
			builder.append(text);

			// Shared by the media and URL loops, so the preview goes to the first photo or, if
			// there is none, to the first http URL.
			boolean isFirstLink = true;
			
			if (realUpdate.media != null && realUpdate.media.size() != 0) {
				for (MediaEntity mediaEntity : realUpdate.media) {
					if (mediaEntity.isPhoto()) {
						String url = mediaEntity.expandedUrl;
						if (isFirstLink) {
							((AsyncImageViewWithLoader) view.findViewById(IdRes.imageLoader)).setUrl(mediaEntity.mediaUrl);
							view.findViewById(IdRes.imageLoader).setVisibility(View.VISIBLE);
							view.findViewById(IdRes.mediaContainer).setVisibility(View.VISIBLE);
							isFirstLink = false;
						}
						// The break ends the media loop after the first photo whose url is found
						// in the text; later photos stay as plain text.
						int indexOf = text.indexOf(mediaEntity.url);
						if (-1 != indexOf) {
							builder.replace(indexOf, indexOf + mediaEntity.url.length(), mediaEntity.displayUrl);
							MediaClickSpan span = new MediaClickSpan(url, activity);
							// Example: a 23-char url at index 10 replaced by a 15-char displayUrl
							// puts the span over 10 to 25.
							builder.setSpan(span, indexOf, indexOf + mediaEntity.displayUrl.length(), 0);
							break;
						}
					}
				}
			}

			if (realUpdate.urls != null && realUpdate.urls.size() != 0) {
				for (UrlEntity urlEntity : realUpdate.urls) {
					// Only expanded URLs starting with "http" (which includes https) get a span;
					// others stay as plain text.
					if (urlEntity.expandedUrl.startsWith("http")) { 
						String url = urlEntity.expandedUrl;
						if (isFirstLink) {
							((ViewSwitcher) view.findViewById(IdRes.webSwitcher)).setVisibility(View.VISIBLE);
							// The WebView loads in overview mode with a wide viewport and
							// JavaScript on; the listener reaches page-finished events through
							// LinkWebViewClient.
							WebView webLoader = ((WebView) view.findViewById(IdRes.webView));
							webLoader.setWebViewClient(new LinkWebViewClient(listener));
							webLoader.getSettings().setLoadWithOverviewMode(true);
							webLoader.getSettings().setUseWideViewPort(true);
							webLoader.getSettings().setJavaScriptEnabled(true);
							isFirstLink = false;
							// The embedded view loads the short url, while the fullscreen button
							// gets the expanded one.
							webLoader.loadUrl(urlEntity.url);
							// Tells the caller through the return value that a web preview was
							// started.
							isFirst = false;
							view.findViewById(IdRes.mediaContainer).setVisibility(View.VISIBLE);
							view.findViewById(IdRes.webContainer).setVisibility(View.VISIBLE);
							
							view.findViewById(IdRes.fullscreen).setOnClickListener(new FullscreenClickListener(url, activity));
						}
						int indexOf = text.indexOf(urlEntity.url);
						if (-1 != indexOf) {
							// keep the plain text in step with the builder for later lookups
							text = text.replaceFirst(urlEntity.url, urlEntity.displayUrl);
							builder.replace(indexOf, indexOf + urlEntity.url.length(), urlEntity.displayUrl);
							UrlClickSpan span = new UrlClickSpan(url, activity);
							// The span covers the display text just put in, from indexOf to
							// indexOf plus its length.
							builder.setSpan(span, indexOf, indexOf + urlEntity.displayUrl.length(), 0);
						}
					}
				}
			}

			TextView textView = ((TextView) view.findViewById(IdRes.text));
			textView.setText(builder);
			// LinkMovementMethod lets the click spans receive taps in the TextView.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			((TextView) view.findViewById(IdRes.time)).setText(DateTimeUtils.getRelativeTime(activity, realUpdate.createdAt));
			((AsyncImageView) view.findViewById(IdRes.image)).setUrl(realUpdate.user.profileImageUrl);
			// The upper-cased name is set only when the name is neither null nor empty.
			if (!TextUtils.isEmpty(realUpdate.user.name)) {
				((TextView) view.findViewById(IdRes.title)).setText(realUpdate.user.name.toUpperCase());
			}

			// Uses the count of the displayed (inner) status.
			showRetweetCount(realUpdate, activity, view);
		}
		
		return isFirst;
	}
}
