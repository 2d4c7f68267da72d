/*
 * Pre-begin state. On entry it gives each listener onBeginning with the extras, or onError if
 * error was called first. advance hands the calculator to the holder's running state and switches
 * to it, and cancel returns to the unusable state. setPending notifies listeners, passes the flag
 * to the unusable state and switches there.
 */
package com.baidu.netdisk.transfer.probationary.state;

import android.os.Bundle;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.ProbationaryStateHolder;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 试用准备中状态
 */
public class ReadyState extends BaseState {

    private static final String TAG = "PreBeginState";

    public static final int STATE_VALUE = 1;

    private IEffectCalculator calculator;

    /**
     * Set by error, which ErrorState.error calls just before switching here; onEnter consumes it.
     */
    boolean errorFlag = false;

    public ReadyState(ProbationaryStateHolder machine, Collection<OnProbationaryListener> listeners, Bundle extras) {
        super(machine, listeners, extras);
    }

    @Override
    public void advance() {
        final IProbationaryState state = machine.getRunningState();
        if (state == null){
            Logger2.d(TAG,"runningState not init");
            return;
        }

        // The calculator received from RunningState is carried forward to the countdown state.
        if (state instanceof ErrorState){
            ((ErrorState) state).setEffectCalculator(calculator);
        }
        machine.setState(state);
    }

    @Override
    public void markFinished(){
        super.markFinished();

        if (listeners != null) {
            for (OnProbationaryListener listener : listeners) {
                listener.onPendingChanged(false);
            }
        }
    }

    @Override
    public void cancel() {
        IProbationaryState state = machine.getUnusableState();
        if (state == null){
            Logger2.d(TAG,"UnusableState not init");
            return;
        }

        machine.setState(state);
    }

    @Override
    public void notifyListener(OnProbationaryListener listener) {
        listener.onBeginning(extras);
    }

    @Override
    public void onEnter() {
        if (listeners == null) {
            return;
        }

        ArrayList<OnProbationaryListener> copy = new ArrayList<>(listeners);
        // Counting down through the snapshot clears the flag at the last listener. With 3
        // listeners it reaches 0 on the third, and all three get onError. With no listeners the
        // flag stays set.
        int copySize = copy.size();
        for (OnProbationaryListener listener : copy) {

            if (errorFlag){
                copySize--;

                if (copySize == 0){
                    errorFlag = false;
                }

                listener.onError();
            }else {
                listener.onBeginning(extras);
            }
        }


    }

    @Override
    public void error() {

        errorFlag = true;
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
        if (unusableState instanceof RunningState){
            ((RunningState) unusableState).setPendingFlag(pendingFlag);
        }
        machine.setState(machine.getUnusableState());
    }

    @Override
    public int getValue() {
        return STATE_VALUE;
    }

    public void setEffectCalculator(IEffectCalculator calculator){
        this.calculator = calculator;
    }
}
