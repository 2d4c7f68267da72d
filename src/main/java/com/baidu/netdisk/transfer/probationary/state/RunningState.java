/*
 * Initial state the holder enters at construction, and the one other states fall back to. It has
 * no extras, and its onEnter and notifyListener report pending as false. advance goes to the
 * running state when the pending flag is set and to the pre-begin state otherwise, handing either
 * one the calculator. cancel, error and markFinished do nothing.
 */
package com.baidu.netdisk.transfer.probationary.state;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.ProbationaryStateHolder;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 试用不可用状态
 */
public class RunningState extends BaseState {

    private static final String TAG = "UnusableState";

    public static final int STATE_VALUE = 0;


    private IEffectCalculator calculator;

    public RunningState(ProbationaryStateHolder machine, Collection<OnProbationaryListener> listeners) {
        super(machine, listeners,null);
    }

    @Override
    public void onEnter(){
       if(listeners == null){
           return;
       }

        // The snapshot shadows the field so callbacks that change the listener collection do not
        // disturb the loop.
        ArrayList<OnProbationaryListener> listeners = new ArrayList<>(this.listeners);
        for (OnProbationaryListener listener : listeners) {
            listener.onPendingChanged(false);
        }
    }

    @Override
    public void advance() {
        // pendingFlag comes from setPending here, or from setPendingFlag, which ReadyState and
        // IdleState call before switching here.
        if (!pendingFlag){
            enterPreBegin();
        }else{
            enterRunning();
        }
    }

    private void enterPreBegin(){
        IProbationaryState state = machine.getPreBeginState();
        if (state == null){
            Logger2.d(TAG,"preBeginState not init");
            return;
        }
        if (state instanceof ReadyState){
            ((ReadyState) state).setEffectCalculator(calculator);
        }
        machine.setState(state);
    }

    private void enterRunning(){
        IProbationaryState state = machine.getRunningState();
        if (state == null){
            Logger2.d(TAG,"runningState not init");
            return;
        }

        if (state instanceof ErrorState){
            ((ErrorState) state).setEffectCalculator(calculator);
        }

        machine.setState(state);
    }

    @Override
    public void setPending(boolean isPending) {
        // Unlike setPendingFlag, this reports the new value to every listener; it does not switch
        // state.
        super.setPending(isPending);
        if (listeners != null) {
            ArrayList<OnProbationaryListener> listeners = new ArrayList<>(this.listeners);
            for (OnProbationaryListener listener : listeners) {
                listener.onPendingChanged(isPending);
            }
        }
    }

    @Override
    public void cancel() {
        //无效方法
    }

    @Override
    public void notifyListener(OnProbationaryListener listener) {
        listener.onPendingChanged(false);
    }

    @Override
    public void error() {
        //无效方法
    }

    @Override
    public void markFinished() {
        //无效方法
    }

    @Override
    public int getValue() {
        return STATE_VALUE;
    }

    public void setEffectCalculator(IEffectCalculator calculator){
        this.calculator = calculator;
    }

    /**
     * Sets the flag without notifying; after the caller switches here, onEnter reports pending as
     * false to listeners.
     */
    public void setPendingFlag(boolean isPending) {
        this.pendingFlag = isPending;
    }
}
