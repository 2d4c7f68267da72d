/*
 * Ends the trial by computing its effect once and reporting it. On entry, and on each
 * notifyListener, it fills the effect fields from the calculator the first time one is present. It
 * then writes the purchase verdict and highest speed into the extras and calls onEndWithRate with
 * the rate, never below 0. The verdict needs file size, speed and speed-up rate to reach lower
 * bounds read from the extras. setPending also passes the flag to the unusable state and switches
 * there.
 */
package com.baidu.netdisk.transfer.probationary.state;

import android.os.Bundle;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.ProbationaryStateHolder;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 试用结束状态，计算试用效果
 */
public class IdleState extends BaseState {

    private static final int STATE_VALUE = 3;

    private static final String TAG = "EndState";

    private IEffectCalculator calculator;

    /**
     * Stored as the extra value times 1024, so 500 becomes 512000; speedLowerBound is scaled the
     * same way.
     */
    public long fileSizeLowerBound;
    public long speedLowerBound;

    public int ratioLowerBound;
    /**
     * -1 means not yet computed; reload leaves it as it is, so the first computed value is kept.
     */
    private int ratePercent;

    private long afterHighestSpeed;
    private long beforeSpeed;

    private boolean purchaseSatisfy;

    public IdleState(ProbationaryStateHolder machine, final Collection<OnProbationaryListener> listeners, final Bundle extras) {
        super(machine, listeners, extras);

        loadEndExtras();

        ratePercent = -1;
    }

    @Override
    public void reload(Bundle extras) {
        super.reload(extras);
        loadEndExtras();
    }

    private void loadEndExtras(){
        if (extras == null){
            return;
        }

        fileSizeLowerBound = extras.getLong("com.baidu.netdisk.transfer.extra.AFTER_FILE_SIZE_LB", 0L);
        fileSizeLowerBound = fileSizeLowerBound * 1024;

        speedLowerBound = extras.getLong("com.baidu.netdisk.transfer.extra.AFTER_DOWNLOAD_SPEED", 0L);
        speedLowerBound = speedLowerBound * 1024;
        ratioLowerBound = extras.getInt("com.baidu.netdisk.transfer.extra.AFTER_SPEEDUP_RATIO_LB", 0);
    }

    @Override
    public void markFinished(){
        super.markFinished();

        if (listeners != null){
            ArrayList<OnProbationaryListener> copy = new ArrayList<>(listeners);
            for (OnProbationaryListener listener : copy){
                listener.onPendingChanged(false);
            }
        }
    }

    @Override
    public void setPending(boolean isPending) {
        super.setPending(isPending);
        if (listeners != null) {
            ArrayList<OnProbationaryListener> copy = new ArrayList<>(listeners);
            for (OnProbationaryListener listener : copy) {
                listener.onPendingChanged(true);
            }
        }
        IProbationaryState unusableState = machine.getUnusableState();
        // Passing the flag on makes the unusable state's next advance go straight to the running
        // state instead of pre-begin.
        if (unusableState instanceof RunningState){
            ((RunningState) unusableState).setPendingFlag(pendingFlag);
        }
        machine.setState(machine.getUnusableState());
    }

    @Override
    public void advance() {
        //无效方法
    }

    @Override
    public void cancel() {
        //无效方法
    }

    @Override
    public void notifyListener(OnProbationaryListener listener) {
        computeAndNotify(listener);
    }

    @Override
    public void error() {
        //无效方法
    }

    @Override
    public void onEnter() {
        if (listeners == null){
            return;
        }
        ArrayList<OnProbationaryListener> copy = new ArrayList<>(listeners);
        for (OnProbationaryListener listener:copy){
            computeAndNotify(listener);
        }
    }

    private void computeAndNotify(final OnProbationaryListener listener){
        // Filled only once, on the first call that has a calculator. Without a calculator the
        // verdict false, a speed of 0 and a rate of 0 are reported.
        if (calculator != null && ratePercent < 0){
            ratePercent = calculator.getRatePercent();
            purchaseSatisfy = isPurchaseSatisfied(calculator,ratePercent);
            afterHighestSpeed = calculator.getSpeed();
            beforeSpeed = calculator.getOriginalSpeed();

            Logger2.d(TAG,"ratePercent " + ratePercent + " purchaseSatisfy " + purchaseSatisfy);
            Logger2.d(TAG,"before speed " + beforeSpeed + " after speed " + afterHighestSpeed);
        }
        Logger2.d(TAG,"mPurchaseSatisfy:" + purchaseSatisfy);
        // The verdict and highest speed travel inside the extras bundle itself rather than as
        // callback arguments.
        extras.putBoolean("com.baidu.netdisk.transfer.extra.AFTER_PURCHASE_SATISFY", purchaseSatisfy);
        extras.putLong("com.baidu.netdisk.transfer.extra.AFTER_HIGHEST_SPEED", afterHighestSpeed);
        listener.onEndWithRate(extras, Math.max(ratePercent, 0));
    }

    private boolean isPurchaseSatisfied(IEffectCalculator calculator, int ratePercent) {

        long afterFileLenght = calculator.getFileSize();
        // The checks run in order (file size, speed, then rate), and the first shortfall decides.
        // Example: bounds of 512000, 102400 and 20 with a 1048576-byte file, a speed of 204800 and
        // a rate of 15 fail only the rate check.
        if (afterFileLenght < fileSizeLowerBound) {

            Logger2.d(TAG,afterFileLenght + "小于文件下限：" + fileSizeLowerBound);
            return false;
        }

        long speedByte = calculator.getSpeed();
        if (speedByte < speedLowerBound) {
            Logger2.d(TAG,(speedByte) + "速度不够：" + speedLowerBound * 1024 * 1024);
            return false;
        }

        // A negative rate never qualifies, even when ratioLowerBound is 0 or less.
        if (ratePercent >= 0 && ratePercent >= ratioLowerBound) {
            return true;
        }
        Logger2.d(TAG,ratePercent + "提速比率不足：" + ratioLowerBound);
        return false;
    }

    @Override
    public int getValue() {
        return STATE_VALUE;
    }


    void setEffectCalculator(IEffectCalculator calculator){
        this.calculator = calculator;
    }

}
