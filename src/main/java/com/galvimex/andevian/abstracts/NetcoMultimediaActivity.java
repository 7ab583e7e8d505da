/*
 * Item activity whose options menu gets the multimedia action entries before the superclass's
 * handling runs on the same menu.
 */
package com.galvimex.andevian.abstracts;

import android.view.Menu;
import android.view.MenuInflater;

import com.galvimex.andevian.R;

public abstract class NetcoMultimediaActivity extends NetcoDataItemActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.multimedia_actions_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
