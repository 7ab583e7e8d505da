/*
 * Dialog that lists the accounts stored through the content provider and lets the user switch, add
 * or log out. onCreateView reads every TwitterUser row into mUsers and shows them in a
 * TwitterUserAdapter. Tapping a row saves that user's token pair, broadcasts the user-connected
 * action and marks the row as selected. Adding an account clears WebView cookies before opening
 * the connection activity. Logging out asks for confirmation, with a message built from the
 * account count.
 */
package com.galvimex.twitternetcolib.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvimex.twitternetcolib.AnimRes;
import com.galvimex.twitternetcolib.DimenRes;
import com.galvimex.twitternetcolib.IdRes;
import com.galvimex.twitternetcolib.LayoutRes;
import com.galvimex.twitternetcolib.StringRes;
import com.galvimex.twitternetcolib.TwitterConnexionActivity;
import com.galvimex.twitternetcolib.abstracts.TwitterDialogFragment;
import com.galvimex.twitternetcolib.adapters.TwitterUserAdapter;
import com.galvimex.twitternetcolib.model.TwitterUser;
import com.galvimex.twitternetcolib.data.WorkerType;
import com.galvimex.twitternetcolib.db.TwitterDatabaseHelper;
import com.galvimex.twitternetcolib.db.TwitterUriFactory;
import com.galvimex.twitternetcolib.tweetactions.OAuthTokenStore;

import java.util.ArrayList;

/**
 * A {@link TwitterDialogFragment} that allows to switch accounts
 * 
 */
public class TwitterMultiAccountFragment extends TwitterDialogFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView mListView;
    /**
     * Users in cursor order, so an adapter position maps to the same index. Null when the query
     * returns no rows.
     */
    private ArrayList<TwitterUser> mUsers;

    public static TwitterMultiAccountFragment newInstance() {
        return new TwitterMultiAccountFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless dialog styled with AnimRes.dialog_style.
        setStyle(STYLE_NO_FRAME, AnimRes.dialog_style);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.multiAccountFragment, null, false);
        mListView = (ListView) rootView.findViewById(IdRes.accounts_list);
        Context context = getActivity();
        // Queries every column in TWITTER_USER_COLUMNS from the "TwitterUser" URI, with no
        // selection and no sort order. Rows therefore arrive in the provider's default order.
        Uri uri = TwitterUriFactory.buildUri(context, "TwitterUser");
        Cursor c = context.getContentResolver().query(uri,
                TwitterDatabaseHelper.TWITTER_USER_COLUMNS, null, null, null);
        ArrayList<TwitterUser> users = null;
        // A null cursor or zero rows leaves users null instead of an empty list.
        if (c != null && c.getCount() != 0) {
            users = new ArrayList<TwitterUser>();
            while (c.moveToNext()) {
                // Each row maps column by column into the constructor. Integer flags become
                // booleans by comparing with 1, so verified=1 gives true and 0 or any other value
                // gives false. The last two arguments come from the OAuth token and token secret
                // columns.
                TwitterUser user = new TwitterUser(c.getString(c
                        .getColumnIndex("location")), c.getInt(c
                        .getColumnIndex("default_profile")) == 1,
                        c.getInt(c.getColumnIndex("statuses_count")),
                        c.getInt(c
                                .getColumnIndex("profile_background_tile")) == 1,
                        c.getString(c.getColumnIndex("lang")),
                        c.getString(c.getColumnIndex("profile_link_color")),
                        c.getLong(c.getColumnIndex("id")),
                        c.getInt(c.getColumnIndex("following")) == 1,
                        c.getInt(c.getColumnIndex("favourites_count")),
                        c.getInt(c.getColumnIndex("protected")) == 1,
                        c.getInt(c.getColumnIndex("profile_text_color")),
                        c.getInt(c.getColumnIndex("contributors_enabled")) == 1,
                        c.getInt(c.getColumnIndex("verified")) == 1,
                        c.getString(c.getColumnIndex("description")),
                        c.getString(c.getColumnIndex("name")),
                        c.getString(c
                                .getColumnIndex("profile_sidebar_border_color")),
                        c.getString(c
                                .getColumnIndex("profile_background_color")),
                        c.getString(c.getColumnIndex("created_at")),
                        c.getInt(c
                                .getColumnIndex("default_profile_image")) == 1,
                        c.getInt(c.getColumnIndex("followers_count")),
                        c.getString(c
                                .getColumnIndex("profile_image_url_https")),
                        c.getInt(c.getColumnIndex("geo_enabled")) == 1,
                        c.getString(c
                                .getColumnIndex("profile_background_image_url")),
                        c.getString(c
                                .getColumnIndex("profile_background_image_url_https")),
                        c.getString(c
                                .getColumnIndex("follow_request_sent")),
                        c.getString(c.getColumnIndex("url")),
                        c.getString(c.getColumnIndex("utc_offset")),
                        c.getString(c.getColumnIndex("time_zone")),
                        c.getString(c.getColumnIndex("notifications")),
                        c.getInt(c
                                .getColumnIndex("profile_use_background_image")) == 1,
                        c.getInt(c.getColumnIndex("friends_count")),
                        c.getString(c
                                .getColumnIndex("profile_sidebar_fill_color")),
                        c.getString(c.getColumnIndex("screen_name")),
                        c.getString(c.getColumnIndex("id_str")),
                        c.getString(c.getColumnIndex("profile_image_url")),
                        c.getInt(c
                                .getColumnIndex("show_all_inline_media")) == 1,
                        c.getInt(c.getColumnIndex("is_translator")) == 1,
                        c.getInt(c.getColumnIndex("listed_count")),
                        c.getString(c.getColumnIndex("TWITTERUSER_OAUTH_TOKEN")),
                        c.getString(c.getColumnIndex("TWITTERUSER_OAUTH_TOKEN_SECRET")));
                users.add(user);

            }
            c.close();
        }

        mUsers = users;

        // The adapter receives mUsers as it is, null included.
        mListView.setAdapter(new TwitterUserAdapter(getActivity(), mUsers));
        mListView.setOnItemClickListener(this);

        // All three buttons share onClick, which tells them apart by view id.
        rootView.findViewById(IdRes.add_account).setOnClickListener(this);
        rootView.findViewById(IdRes.close).setOnClickListener(this);
        rootView.findViewById(IdRes.logout).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The dialog ignores request results.
     */
    @Override
    public void onRequestFinishedSuccess(WorkerType workerType, Bundle args) {
    }

    @Override
    public void onRequestFinishedError(WorkerType workerType, Bundle args) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.close) {
            dismiss();
        } else if (v.getId() == IdRes.add_account) {
            // createInstance is the setup older platform versions need before CookieManager is
            // used. Removing all cookies lets the web sign-in start without a previous account's
            // session.
            CookieSyncManager.createInstance(getActivity());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            startActivity(new Intent(getActivity(), TwitterConnexionActivity.class));
            dismiss();

        } else if (v.getId() == IdRes.logout) {
            // The count selects a plural form, so the message matches the number. For example, 1
            // selects the "one" form and 3 the "other" form in English. The count is 0 when no
            // users were read.
            int nbAccounts = mUsers != null ?  mUsers.size() : 0;
            new AlertDialog.Builder(getActivity())
                    .setTitle(StringRes.logout_title)
                    .setMessage(
                            getResources().getQuantityString(DimenRes.logout_accounts_message, nbAccounts))
                    .setPositiveButton(StringRes.logout_confirm, new TwitterMultiAccountLogoutListener(this))
                    .setNegativeButton(StringRes.cancel, new TwitterMultiAccountDismissListener(this))
                    .show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores any position with no matching user, and every tap when mUsers is null.
        if (mUsers != null && position < mUsers.size()) {
            TwitterUser twitterUser = mUsers.get(position);
            // The token is saved before the broadcast, so receivers of the connected action, such
            // as the list fragments' login receivers, find the new account's credentials.
            OAuthTokenStore.saveOAuthToken(getActivity(),
                    twitterUser.extraData1, twitterUser.extraData2);
            getActivity().sendBroadcast(new Intent("com.galvimex.andcanal.TwitterUserConnected"));
            TwitterUserAdapter adapter = (TwitterUserAdapter) mListView.getAdapter();
            // The selected row is tracked by extraData1, the first value saved as the token.
            // notifyDataSetChanged redraws the rows so the highlight moves.
            adapter.setSelectedName(twitterUser.extraData1);
            adapter.notifyDataSetChanged();
        }
    }

}
