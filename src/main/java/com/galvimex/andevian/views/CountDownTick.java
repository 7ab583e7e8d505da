/*
 * Counts down the given milliseconds, ticking once a second, and asks the owning CountDownView to
 * refresh its time on every tick and at the finish.
 */
package com.galvimex.andevian.views;

import android.os.CountDownTimer;

final class CountDownTick extends CountDownTimer {

    private CountDownView countDownView;

    public CountDownTick(CountDownView countDownView, long time) {
        super(time, 1000);
        this.countDownView = countDownView;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        countDownView.updateTime();
    }

    @Override
    public final void onFinish() {
        countDownView.updateTime();
    }
}
