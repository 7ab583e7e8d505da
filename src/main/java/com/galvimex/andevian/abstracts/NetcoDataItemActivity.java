package com.galvimex.andevian.abstracts;

import android.os.Bundle;

/**
 * A detail screen: the toolbar's up arrow closes it and goes back to the screen it came from.
 */
public abstract class NetcoDataItemActivity extends NetcoDataActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout without a toolbar gets no up arrow.
        if (toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));
        }
    }
}
