/*
 * Item activity that inflates the news action entries into its options menu, then lets the
 * superclass handle the same menu.
 */
package com.galvimex.andevian.abstracts;

import android.view.Menu;
import android.view.MenuInflater;

import com.galvimex.andevian.R;

public abstract class NetcoNewsActivity extends NetcoDataItemActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.news_actions_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
