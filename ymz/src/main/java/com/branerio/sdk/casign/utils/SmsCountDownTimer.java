/*
 * Relays CountDownTimer ticks and its finish to an optional listener, which may be set or replaced
 * at any time; while none is set, the events are dropped.
 */
package com.branerio.sdk.casign.utils;

import android.os.CountDownTimer;

/** The countdown before an SMS code can be sent again; its listener hears each tick and the end */
public class SmsCountDownTimer extends CountDownTimer {

    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onCountdownEnd();
    }

    private TickListener tickListener;

    /**
     * Must be built on a thread with a Looper, such as the main thread, because CountDownTimer
     * delivers its callbacks on that thread.
     */
    public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tickListener != null) {
            tickListener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (tickListener != null) {
            tickListener.onCountdownEnd();
        }
    }
}
