/*
 * Counts down a remaining time in steps, calling the listener each time the count crosses one of
 * the configured interval thresholds. startTimer asks getNextDelay for the gap to the next
 * threshold, schedules a one-shot task on a java.util.Timer, and subtracts that gap right away.
 * The task reports the new remaining time and calls startTimer again. The chain continues only
 * while the reader is created and the user is not logged in, and it stops once no threshold lies
 * below the remaining time. One shared instance is held until release().
 */
package com.baidu.searchbox.discovery.novel.utils;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器工具类
 */
public class NovelTimerUtils {
    private Timer mTimer;
    private static NovelTimerUtils sInstance = null;
    private long mRemainingMillis;// 剩余时间，单位：毫秒
    private CountDownTimeListener mListener;
    private long[] mIntervals;
    /**
     * Static, so isRunning reflects whichever instance last started or cancelled.
     */
    private static boolean sRunning = false;

    /**
     * The arguments only matter on the first call; while an instance exists they are ignored.
     */
    public static NovelTimerUtils getInstance(long remainingMillis, long[] intervals) {
        if (null == sInstance) {
            synchronized (NovelTimerUtils.class) {
                if (null == sInstance) {
                    sInstance = new NovelTimerUtils(remainingMillis, intervals);
                }
            }
        }
        return sInstance;
    }

    public NovelTimerUtils(long remainingMillis, long[] intervals) {
        this.mIntervals = intervals;
        this.mRemainingMillis = remainingMillis;
        mTimer = new Timer();
    }

    public void setCountDownListener(CountDownTimeListener listener) {
        mListener = listener;
    }

    public void startTimer() {
        if (mRemainingMillis <= 0) {
            // 剩余时间小于等于0，认为倒计时结束
            return;
        }
        final long nextDelay = getNextDelay();
        if (nextDelay > 0 && null != mTimer) {
            sRunning = true;
            try {
                // The task runs on the Timer's background thread, so onCountDown is called off the
                // main thread.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (ReaderManagerCallbackImpl.isReaderCreated() && !LoginUtils.isLoggedIn(NovelAppContext.getAppContext())) {
                            // 阅读器创建成功且未登录时，才去触发计时回调和再次启动计时
                            if (mListener != null) {
                                mListener.onCountDown(mRemainingMillis);
                                startTimer();
                            }
                        } else {
                            cancelTimer();
                        }

                    }
                }, nextDelay);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Subtracted before the task fires, so the task reports the remaining time at the
            // threshold it was scheduled for.
            mRemainingMillis -= nextDelay;
        } else {
            cancelTimer();
        }

    }

    /**
     * 根据前面的计算获取下一次定时延迟时间
     *
     * @return 延迟时间，单位：毫秒
     */
    private long getNextDelay() {
        if (mRemainingMillis <= 0 && mIntervals.length <= 0) {
            return -1;
        }
        // Example with intervals {5000, 1000} and 10000 ms left: 10000 > 5000 gives a 5000 ms
        // delay; with 5000 left, 5000 > 1000 gives 4000; with 1000 left nothing is smaller, so -1
        // ends the countdown. Intervals are scanned in order, so they must be descending for the
        // countdown to stop at each threshold.
        for (long temp : mIntervals) {
            if (mRemainingMillis > temp) {
                return (mRemainingMillis - temp);
            }
        }
        return -1;
    }

    public void cancelTimer() {
        sRunning = false;
        if (null != mTimer) {
            // A cancelled Timer cannot schedule again and the field is nulled, so a later
            // startTimer on this instance takes the else branch; release() followed by getInstance
            // yields a new one.
            mTimer.cancel();
        }
        mTimer = null;
    }

    public static boolean isRunning() {
        return sRunning;
    }

    public interface CountDownTimeListener {
        /**
         * 定时回调
         *
         * @param remainingMillis 剩余时间，单位：毫秒
         */
        void onCountDown(long remainingMillis);
    }

    public static void release() {
        if (sInstance != null) {
            sInstance.cancelTimer();
        }
        sInstance = null;
    }
}
