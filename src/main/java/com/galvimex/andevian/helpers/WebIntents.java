/*
 * Builds intents that open WebActivity on a fixed web page. The page's URL, a page name, a ribbon
 * menu item id and a title string resource id travel in the extras.
 */
package com.galvimex.andevian.helpers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvimex.andevian.R;
import com.galvimex.andevian.more.WebActivity;

public final class WebIntents {
    public static Intent billetterieIntent(final Context pContext) {
        Intent intent = new Intent(pContext, WebActivity.class);
        return buildStringExtrasIntent(intent,"http://tickets.sampleclub.example","billetterie", R.id.ribbon_menu_tickets, R.string.billetterie);
    }

    public static Intent facebookIntent(final Context pContext) {
        Intent intent = new Intent(pContext, WebActivity.class);
        return buildStringExtrasIntent(intent, "http://www.facebook.com/sampleclub?fref=ts", "Facebook", R.id.ribbon_menu_social_facebook, R.string.slider_social_facebook);
    }

    /**
     * Mutates and returns the given intent; putExtras merges these keys into any extras it already
     * has, and a reader must use the same plain key names.
     */
    private static Intent buildStringExtrasIntent(final Intent pIntent, final String pUrl, final String pPage, final int pRibbonMenuLinkId, final int pTitleResId) {
        Bundle intentExtras = new Bundle();
        intentExtras.putString("EXTRA_PAGE", pPage);
        intentExtras.putString("EXTRA_URL", pUrl);
        intentExtras.putInt("EXTRA_RIBBON_MENU_ID", pRibbonMenuLinkId);
        intentExtras.putInt("EXTRA_TITLE_ID", pTitleResId);
        pIntent.putExtras(intentExtras);
        return pIntent;
    }
}
