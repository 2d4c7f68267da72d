package com.baidu.netdisk.transfer.transmitter.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a TimerProcessor on the main thread every delay milliseconds between startTimer and
 * stopTimer (a folder list's timed sync).
 */
public class TimerHelper {
    private final long mDelay;
    private final TimerProcessor mProcessor;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mProcessor.doProcess();
            mHandler.postDelayed(this, mDelay);
        }
    };

    public TimerHelper(long delay, TimerProcessor processor) {
        mDelay = delay;
        mProcessor = processor;
    }

    /** Starts (or restarts) the timer: the first run comes after one delay. */
    public void startTimer() {
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, mDelay);
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mTick);
    }
}
