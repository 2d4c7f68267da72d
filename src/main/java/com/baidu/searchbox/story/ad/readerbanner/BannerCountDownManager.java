/*
 * Runs a single app-wide countdown that decides when the reader banner rotates to its next item.
 * BannerViewManager starts it with the shown item's display time once the view attaches, or with
 * the retry delay after a failed load. When the count runs out, it calls
 * BannerViewManager.updateBanner(true), which loads and shows the next banner, closing the loop.
 * The remaining whole seconds are kept in leftSeconds, which pauseCountDown and resumeCountDown
 * use to stop and restart the timer. release cancels the timer and drops the singleton, so the
 * next getInstance starts with no time left and not paused.
 */
package com.baidu.searchbox.story.ad.readerbanner;

import android.os.CountDownTimer;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelLog;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 负责进行广告轮播图的CountDown计时操作。
 */
public class BannerCountDownManager {

    private static final String BANNER_COUNT_DOWN_LOG = "bannerCountDown";


    private static BannerCountDownManager instance;

    private CountDownTimer countDownTimer;

    /**
     * Set only when pauseCountDown cancels an existing timer; resumeCountDown clears it and
     * refuses to run unless it is set.
     */
    private boolean mIsPaused;

    // 记录 轮播图的剩余显示时间
    private AtomicLong leftSeconds = new AtomicLong(0);

    private BannerCountDownManager() {

    }

    public static BannerCountDownManager getInstance(){
        if(instance == null){
            synchronized (BannerCountDownManager.class){
                if(instance == null){
                    instance = new BannerCountDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开启倒计时，并把剩余时间存入leftSeconds中
     *
     * @param seconds 倒计时的秒数，为0时直接更新轮播图
     */
    public synchronized void startCountDown(final long seconds) {
        // The timer is built inside this UI-thread runnable, so its tick callbacks arrive on the
        // UI thread as well.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Zero means rotate now, with no timer, so leftSeconds and any running timer are
                // left untouched.
                if (seconds == 0) {
                    BannerViewManager.getInstance().updateBanner(true);
                    return;
                }

                // 如果已经开启倒计时，直接跳过
                if (leftSeconds != null && leftSeconds.get() > 1) {
                    NovelLog.d(BANNER_COUNT_DOWN_LOG, "count down ing，return ");
                    return;
                }

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                NovelLog.d(BANNER_COUNT_DOWN_LOG, "<——count downStart ＝ " + seconds);
                // For seconds = 15, the timer runs 15000 ms with ticks one second apart; a tick at
                // 14600 ms left stores 14 in leftSeconds.
                countDownTimer = new CountDownTimer(seconds * 1000, 1000l) {
                    private boolean mBannerUpdated;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 剩余不足2秒时视为结束
                        if (millisUntilFinished <= 2000) {
                            // Every tick at or below 2000 ms stores 0; the first one triggers updateBanner.
                            // With 1000 ms ticks, this happens about two seconds before the timer
                            // really ends.
                            millisUntilFinished = 0;
                        }

                        // Stores whole seconds only. The fractional part is dropped, so 2900 ms
                        // becomes 2.
                        leftSeconds.set(millisUntilFinished / 1000);
                        if (millisUntilFinished == 0 && !mBannerUpdated) {
                            mBannerUpdated = true;
                            BannerViewManager.getInstance().updateBanner(true);
                            NovelLog.d(BANNER_COUNT_DOWN_LOG, "count down end, update ad ——>");
                        }
                        NovelLog.d(BANNER_COUNT_DOWN_LOG, "count downStart，left：" + leftSeconds
                                .get());
                    }

                    @Override
                    public void onFinish() {
                        leftSeconds.set(0);
                    }
                }.start();
            }
        });
    }


    /**
     * This is a no-op when no timer was ever started, so mIsPaused stays false and a later resume
     * returns false.
     */
    public void pauseCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            mIsPaused = true;
            NovelLog.d(BANNER_COUNT_DOWN_LOG, "pause, leftTime =" + leftSeconds.get());
        }
    }

    // 恢复倒计时
    public synchronized boolean resumeCountDown() {

        // Only a paused count with at least one stored second can resume. The value comes from the
        // last tick before the pause, so up to one tick of time is run again.
        if (!mIsPaused || (leftSeconds == null || leftSeconds.get() == 0)) {
            return false;
        }

        mIsPaused = false;

        long leftTime = leftSeconds.get();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Unlike startCountDown, this timer is created on whichever thread calls resume. It has no
        // two-second cutoff and rotates only in onFinish.
        countDownTimer = new CountDownTimer(leftTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                leftSeconds.set(millisUntilFinished / 1000);
                NovelLog.d(BANNER_COUNT_DOWN_LOG, "resume count down，left：" + leftSeconds.get());
            }

            @Override
            public void onFinish() {
                // 倒计时结束，换封面
                BannerViewManager.getInstance().updateBanner(true);
            }
        }.start();

        NovelLog.d(BANNER_COUNT_DOWN_LOG, "resume count down = " + leftSeconds.get());
        return true;
    }

    /**
     * Cancelling before clearing the field stops the old timer from calling updateBanner after the
     * manager is released.
     */
    public static void release(){
        if(instance != null && instance.countDownTimer != null) {
            instance.countDownTimer.cancel();
        }
        instance = null;
    }

}
