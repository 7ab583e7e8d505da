/*
 * Checks screens reached from the navigation drawer. Each test opens an entry through openEntry,
 * which selects the item on a history screen, asserts which class the started intent names, then
 * builds that class from the same intent, so each screen starts the way the app would start it.
 * The credits screen, two web-page entries and the share entry are covered.
 */
package com.galvimex.andevian.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvimex.andevian.R;
import com.galvimex.andevian.abstracts.NetcoDataActivityWithDrawer;
import com.galvimex.andevian.history.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    /** Opens a drawer entry from another drawer screen, as a tap on it does. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openEntry(int entry, Class<T> screen) {
        // The history screen only hosts the drawer. The checks below go on the intent it starts,
        // not on this screen.
        HistoryActivity from = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        NavigationView drawer = (NavigationView) from.findViewById(R.id.navigationView);
        // Calls the selection handler directly instead of clicking the menu view, so the drawer
        // never has to be opened.
        from.onNavigationItemSelected(drawer.getMenu().findItem(entry));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Without this check, the next line would build the expected class even if the entry had
        // started a different one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the captured intent, so any extras the entry put in it reach
        // the screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void creditsShowTheirText() {
        AboutActivity credits = openEntry(R.id.ribbon_menu_credits, AboutActivity.class);
        // The credits text is the first child of the first child of the base container. A change
        // to that nesting breaks these casts before any assertion runs.
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) credits
                .findViewById(R.id.baseContainer)).getChildAt(0);
        assertEquals(credits.getString(R.string.credits_text), ((TextView) page.getChildAt(0)).getText().toString());
        assertEquals(credits.getString(R.string.credits), credits.getTitle().toString());
    }

    @Test
    public void facebookAndTicketsLoadTheirPageUnderTheirEntry() {
        int[] entries = {R.id.ribbon_menu_social_facebook, R.id.ribbon_menu_tickets};
        String[] urls = {"http://www.facebook.com/sampleclub", "http://tickets.sampleclub.example"};
        int[] titles = {R.string.slider_social_facebook, R.string.billetterie};
        // The three arrays run in parallel: index i pairs an entry with its URL prefix and its
        // title, so they must keep the same length and order.
        for (int i = 0; i < entries.length; i++) {
            WebActivity page = openEntry(entries[i], WebActivity.class);
            WebView web = (WebView) page.findViewById(R.id.webView);
            // startsWith, not equals, so anything the page adds after the prefix still passes. The
            // loaded URL is also the failure message.
            assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(urls[i]));
            NavigationView drawer = (NavigationView) page.findViewById(R.id.navigationView);
            // The opened page's own drawer must mark the entry that led to it as checked.
            assertTrue(drawer.getMenu().findItem(entries[i]).isChecked());
            assertEquals(page.getString(titles[i]), page.getTitle().toString());
        }
    }

    @Test
    public void shareOffersTheStoreLink() {
        // ShareActivity_new is the class the entry must start. The result is used through its
        // ShareActivity type.
        ShareActivity share = openEntry(R.id.ribbon_menu_share, ShareActivity_new.class);
        share.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The button wraps its send intent in a chooser. The shared text is read from the
        // chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.galvimex.andevian"));
    }
}
