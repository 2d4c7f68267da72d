/*
 * Runs the trial countdown on its own HandlerThread. onEnter records the start time from
 * SystemClock.elapsedRealtime and posts this Runnable. Each run reports the remaining time to
 * listeners and reposts itself; when time is up it hands the calculator to the holder's end state
 * and switches to it. error stops the countdown, calls error on the pre-begin state and switches
 * there. markFinished stops the timer and returns to the unusable state.
 */
package com.baidu.netdisk.transfer.probationary.state;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.ProbationaryStateHolder;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 试用计时中的状态
 */
public class ErrorState extends BaseState implements Runnable {


    private static final String TAG = "RunningState";
    private static final int STATE_VALUE = 2;
    /**
     * The first tick comes one second after onEnter; later delays come from getNextDelay.
     */
    private static final long TICK_MS = 1000;

    private IEffectCalculator calculator;

    /**
     * -1 means no countdown is running; onEnter, run and notifyListener all test it.
     */
    private volatile long mStartTime;
    private volatile long timeoutMillis;
    private boolean mIsSpeedTry;

    private final HandlerThread timerThread;
    private final Handler mHandler;


    public ErrorState(ProbationaryStateHolder machine, Collection<OnProbationaryListener> listeners, Bundle extras) {
        super(machine, listeners, extras);

        loadRunningExtras();
        mStartTime = -1;

        timerThread = new HandlerThread("RunningState-Thread");
        timerThread.start();

        mHandler = new Handler(timerThread.getLooper());
    }

    @Override
    public void reload(Bundle extras) {
        super.reload(extras);
        loadRunningExtras();
    }

    private void  loadRunningExtras(){
        long defUpDownloadSpeedTime = StorageConfig.getInstance().upDownloadSpeedTime;
        // The extra is multiplied by 1000, so 300 becomes 300000 ms. Unlike BaseState.parseData,
        // this does not check extras for null.
        timeoutMillis = extras.getLong("com.baidu.netdisk.transfer.extra.DURATION", defUpDownloadSpeedTime) * 1000L;
        mIsSpeedTry = extras.getBoolean("com.baidu.netdisk.transfer.extra.PROBATIONARY_INFO_IS_SPEED_TRY", false);

        Logger2.d(TAG,"mTimeout:" + timeoutMillis);
    }

    @Override
    public synchronized void markFinished(){
        super.markFinished();

        Logger2.d(TAG,"turnOff");

        // 取消定时器
        mStartTime = -1;
        // The queued tick is removed before the switch so no countdown callback follows the return
        // to the unusable state.
        mHandler.removeCallbacks(this);
        timerThread.quit();
        machine.setState(machine.getUnusableState());
        Logger2.d(TAG,"cancel");
    }

    @Override
    public void advance() {
        // nothing to do
    }

    @Override
    public synchronized void cancel() {
    }

    @Override
    public synchronized void notifyListener(OnProbationaryListener listener) {

        if (mStartTime == -1){
            return;
        }

        listener.onCountdown(extras, getLeftTime(), mIsSpeedTry, privilegeId, sourceType);
    }

    @Override
    public void error() {
        // Clearing queued ticks and resetting the start time lets the next onEnter start a fresh
        // countdown instead of keeping the old start.
        mHandler.removeCallbacksAndMessages(null);
        mStartTime = -1;
        IProbationaryState state = machine.getPreBeginState();
        if (state == null){
            Logger2.d(TAG,"preBeginState not init");
            return;
        }
        // The calculator is passed on because the pre-begin state hands it back here when it
        // advances again.
        if (state instanceof ReadyState){
            ((ReadyState) state).setEffectCalculator(calculator);
        }

        state.error();
        machine.setState(state);
    }

    @Override
    public synchronized void onEnter(){

        // Re-entering while a countdown is running keeps the original start time instead of
        // restarting.
        if (mStartTime > 0){
            return;
        }

        mStartTime = SystemClock.elapsedRealtime();
        mHandler.postDelayed(this, TICK_MS);

        Logger2.d(TAG,"mStartTime:" + mStartTime);
    }

    @Override
    public synchronized void run() {
        if (mStartTime == -1){
            // cancel了
            return;
        }

        // getLeftTime never goes below 0, so an overshoot past the deadline also lands in the else
        // branch.
        long leftMillis = getLeftTime();
        Logger2.d(TAG,"getLeftTime:" + leftMillis);

        if (leftMillis > 0) {

            // 将试用状态通知出去
            if(listeners != null) {
                // Iterates a snapshot so changes to the shared listener collection during
                // callbacks do not affect this loop.
                ArrayList<OnProbationaryListener> listeners = new ArrayList<>(this.listeners);
                for (OnProbationaryListener listener : listeners) {
                    listener.onCountdown(extras, leftMillis, mIsSpeedTry, privilegeId, sourceType);
                }
            }

            // 安排下一次
            long nextDelay = getNextDelay(leftMillis);
            mHandler.postDelayed(this, nextDelay);
        } else {
            // 整个流程结束了
            mStartTime = -1;

            // If the end state was never obtained, the countdown stops here and the current state
            // stays this one.
            IProbationaryState state = machine.getEndState();
            if (state == null){
                Logger2.d(TAG,"endState not init");
                return;
            }
            if (state instanceof IdleState){
                ((IdleState) state).setEffectCalculator(calculator);
            }
            machine.setState(state);
        }
    }

    /**
     * 获取新的Delay
     *
     * @param timeLeft 当前剩余时间
     * @return 下次轮询的间隔（毫秒）
     */
    private long getNextDelay(long timeLeft) {
        long ret;

        // Example: 7200000 ms left waits 3600000 ms, and 600000 ms left waits 60000 ms. Exactly
        // 300000 ms falls to 1000 ms because both tests are strict.
        if (timeLeft > 60 * 60 * 1000) {
            // 比一个小时多，先随意安排一个
            ret = 1000 * 60 * 60;
        } else if (timeLeft > 5 * 60 * 1000) {
            // 比5分钟，随意安排 60秒后
            ret = 1000 * 60;
        } else {
            // 精细轮询，1000
            ret = 1000;
        }

        return ret;
    }

    @Override
    public int getValue() {
        return STATE_VALUE;
    }

    synchronized void setEffectCalculator(IEffectCalculator calculator){
        this.calculator = calculator;
    }

    /**
     * 获取剩余时间
     *
     * @return 剩余时间（毫秒）
     */
    private long getLeftTime() {
        long currentTimeMillis = SystemClock.elapsedRealtime();
        Logger2.d(TAG,"now:" + currentTimeMillis + ",start:" + mStartTime + ",(now-start):" + (currentTimeMillis - mStartTime));


        // Example: a timeout of 300000, a start of 10000 and now at 70000 give 300000 - 60000 =
        // 240000 ms left.
        final long ret = timeoutMillis - (currentTimeMillis - mStartTime);

        return ret < 0 ? 0 : ret;
    }
}
