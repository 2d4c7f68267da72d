/*
 * Runs one shared countdown that asks BannerViewManager to replace the reader banner when it
 * reaches zero. startCountDown posts its work to the UI thread. A value of zero seconds triggers
 * the update at once. Any other value starts a one-second-tick CountDownTimer, but only while
 * leftTime is zero, so a call during a running count is ignored. Each tick stores the whole
 * seconds left in leftTime. pauseCountDown cancels the timer and keeps that value, and
 * resumeCountDown builds a new timer from it. release cancels the timer and drops the singleton.
 */
package com.baidu.searchbox.story.ad.readerbanner.countdown;

import android.os.CountDownTimer;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelLog;

import java.util.concurrent.atomic.AtomicLong;

public class BannerCountDown {

    /**
     * Lazily created by getInstance and set back to null by release.
     */
    private static BannerCountDown instance;

    private CountDownTimer countDownTimer;

    /**
     * Whole seconds left in the running count; zero is the only state in which startCountDown will
     * start a new timer.
     */
    private AtomicLong leftTime = new AtomicLong(0);

    /**
     * Set only by pauseCountDown and cleared by resumeCountDown, so a resume with no earlier pause
     * does nothing.
     */
    private boolean mIsPaused;

    private BannerCountDown() {

    }

    public static BannerCountDown getInstance() {
        if (instance == null) {
            synchronized (BannerCountDown.class) {
                if (instance == null) {
                    instance = new BannerCountDown();
                }
            }
        }
        return instance;
    }

    /**
     * The lock covers only posting the Runnable; the check on leftTime and the timer creation
     * happen later on the UI thread.
     */
    public synchronized void startCountDown(final long seconds) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A zero duration from BannerViewManager means the banner is replaced immediately,
                // without any timer.
                if (seconds == 0) {
                    BannerViewManager.getInstance().updateBanner(true);
                    return;
                }
                if (leftTime == null || leftTime.get() == 0) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    NovelLog.d("bannerCountDown", "<——count downStart ＝ " + seconds);

                    // Example: seconds = 30 gives a 30000 ms timer with 1000 ms ticks; a tick at
                    // 29400 ms stores 29.
                    countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if (millisUntilFinished < 1000) {
                                // 不足一秒按结束处理
                                millisUntilFinished = 0;
                            }
                            // Integer division truncates, so 4500 ms becomes 4.
                            leftTime.set(millisUntilFinished/1000);
                            // The replacement happens here on the last sub-second tick, so
                            // leftTime is already zero when onFinish runs.
                            if (millisUntilFinished == 0) {
                                BannerViewManager.getInstance().updateBanner(true);
                                NovelLog.d("bannerCountDown", "count down end, update ad ——>");
                            }
                            NovelLog.d("bannerCountDown", "count downStart，left：" + leftTime.get());
                        }

                        @Override
                        public void onFinish() {
                            // Resetting to zero lets the next startCountDown begin a fresh count.
                            // A final tick that already reached zero has replaced the banner.
                            if (leftTime.getAndSet(0) != 0) {
                                BannerViewManager.getInstance().updateBanner(true);
                            }
                        }
                    }.start();
                } else {
                    // A count is already running, so this request is dropped and the current
                    // deadline is kept.
                    NovelLog.d("bannerCountDown", "count down ing，return ");
                }
            }
        });
    }

    /**
     * Cancelling leaves leftTime at the last tick's value, so resumeCountDown can continue from
     * there. This does nothing before the first timer exists.
     */
    public void pauseCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            mIsPaused = true;

            NovelLog.d("bannerCountDown", "pause, leftTime =" + leftTime.get());
        }
    }

    /**
     * Returns true only when a new timer was started; false if not paused or nothing is left.
     */
    public synchronized boolean resumeCountDown() {
        if (mIsPaused && leftTime != null && leftTime.get() != 0) {
            mIsPaused = false;
            long tick = leftTime.get();
            if(countDownTimer != null){
                countDownTimer.cancel();
            }
            // Example: paused with leftTime = 12 gives a new 12000 ms timer.
            countDownTimer = new CountDownTimer(tick * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    leftTime.set(millisUntilFinished/1000);
                    NovelLog.d("bannerCountDown", "resume count down，left：" + leftTime.get());
                }

                @Override
                public void onFinish() {
                    // Zeroing leftTime lets the next startCountDown begin a fresh count.
                    leftTime.set(0);
                    BannerViewManager.getInstance().updateBanner(true);
                }
            }.start();
            NovelLog.d("bannerCountDown", "resume count down = " + leftTime.get());
            return true;
        }
        return false;
    }

    /**
     * Cancels the running timer before dropping the singleton, so the old timer cannot call
     * updateBanner afterwards.
     */
    public static void release() {
        if (instance != null) {
            if (instance.countDownTimer != null) {
                instance.countDownTimer.cancel();
            }
        }
        instance = null;
    }

}
