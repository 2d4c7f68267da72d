/*
 * Holds the current trial state plus one cached instance of each state object, and every state
 * uses it to switch. The constructor creates a RunningState and enters it at once. The obtain
 * methods create a ReadyState, ErrorState or IdleState on their first call and reload the existing
 * one with new extras on later calls. A state reached through the getters therefore keeps its
 * timer, flags and calculator between rounds. Every method is synchronized on the holder.
 */
package com.baidu.netdisk.transfer.probationary;

import android.os.Bundle;

import com.baidu.netdisk.transfer.probationary.state.ErrorState;
import com.baidu.netdisk.transfer.probationary.state.IdleState;
import com.baidu.netdisk.transfer.probationary.state.IProbationaryState;
import com.baidu.netdisk.transfer.probationary.state.ReadyState;
import com.baidu.netdisk.transfer.probationary.state.RunningState;

import java.util.Collection;

public class ProbationaryStateHolder {

    private IProbationaryState currentState;

    private IProbationaryState preBeginState;
    private IProbationaryState runningState;
    private IProbationaryState endState;
    /**
     * Entered at construction, and the state other states return to from markFinished, setPending
     * or cancel.
     */
    private RunningState unusableState;

    public ProbationaryStateHolder(Collection<OnProbationaryListener> listeners) {
        unusableState = new RunningState(this,listeners);
        setState(unusableState);
    }

    public synchronized IProbationaryState getCurrentState() {
        return currentState;
    }

    /**
     * onEnter runs inside the holder's lock, so a state's entry callbacks finish before another
     * thread can read or switch the state. A null state is stored without entering anything.
     */
    public synchronized void setState(IProbationaryState state) {
        currentState = state;
        if (currentState != null) {
            currentState.onEnter();
        }
    }

    /**
     * After this the getters return null, so the null checks in the states' transitions log and
     * return instead of switching.
     */
    public synchronized void destroy() {
        currentState = null;

        unusableState = null;
        preBeginState = null;
        runningState = null;
        endState = null;
    }

    /**
     * Until this runs, getPreBeginState returns null, and the non-pending advance from
     * RunningState stays where it is.
     */
    synchronized void obtainPreBeginState(Collection<OnProbationaryListener> listeners,
                                          Bundle extras) {
        if (preBeginState == null) {
            preBeginState = new ReadyState(this,listeners,extras);
        }else{
            preBeginState.reload(extras);
        }

    }

    synchronized void obtainRunningState(Collection<OnProbationaryListener> listeners,
                                         Bundle extras) {
        if (runningState == null) {
            runningState = new ErrorState(this,listeners,extras);
        }else{
            runningState.reload(extras);
        }
    }

    synchronized void obtainEndState(Collection<OnProbationaryListener> listeners,
                                     Bundle extras) {
        if (endState == null) {
            endState = new IdleState(this,listeners,extras);
        }else{
            endState.reload(extras);
        }
    }

    public synchronized IProbationaryState getPreBeginState() {
        return preBeginState;
    }

    public synchronized IProbationaryState getRunningState() {
        return runningState;
    }

    public synchronized IProbationaryState getEndState() {
        return endState;
    }

    public synchronized IProbationaryState getUnusableState() {
        return unusableState;
    }
}
