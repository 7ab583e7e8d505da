package com.galvimex.utils;

/**
 * Runs once a {@link TopScrollingMenu} has scrolled; while a finger is still down it waits.
 */
final class MenuScrollFinishRunnable implements Runnable {

    final TopScrollingMenu menu;

    MenuScrollFinishRunnable(TopScrollingMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        // Reposts itself every DELAY_MILLIS while a finger is down, so onScrollFinished runs only
        // after release.
        if (menu.isTouched) {
            menu.mHandler.postDelayed(this, TopScrollingMenu.DELAY_MILLIS);
        } else {
            menu.onScrollFinished();
        }
    }
}
