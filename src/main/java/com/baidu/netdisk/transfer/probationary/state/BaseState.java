/*
 * Shared base for the trial states. It keeps the holder used for transitions, the listener
 * collection it was given (held without copying), the extras and the fields parsed from them, and
 * the pending and finished flags. Subclasses that read extras in their own reload call
 * super.reload first so the extras field is updated before they read it.
 */
package com.baidu.netdisk.transfer.probationary.state;

import android.os.Bundle;

import com.baidu.netdisk.transfer.probationary.OnProbationaryListener;
import com.baidu.netdisk.transfer.probationary.ProbationaryStateHolder;

import java.util.Collection;

abstract class BaseState implements IProbationaryState {

    final ProbationaryStateHolder machine;
    final Collection<OnProbationaryListener> listeners;

    protected Bundle extras;
    protected String privilegeType;
    protected int sourceType;
    protected String privilegeId;

    protected boolean pendingFlag = false;


    BaseState(ProbationaryStateHolder machine, Collection<OnProbationaryListener> listeners, Bundle extras) {
        this.machine = machine;
        this.listeners = listeners;
        this.extras = extras;
        parseData();
    }

    /**
     * Cleared again by reload, so a cached state can be reused after markFinished.
     */
    private boolean finished = false;

    @Override
    public boolean isFinished(){
        return finished;
    }


    @Override
    public void reload(Bundle extras) {
        finished = false;

        this.extras = extras;
        parseData();
    }

    @Override
    public void setPending(boolean isPending) {
         this.pendingFlag = isPending;
    }


    private void parseData() {
        // RunningState passes null extras, so its fields keep Java defaults: null strings and a
        // sourceType of 0, not the -1 used when a key is absent.
        if (extras == null) {
            return;
        }

        privilegeType = extras.getString("com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_TYPE", null);
        sourceType = extras.getInt("com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_SOURCE_TYPE", -1);
        privilegeId = extras.getString("com.baidu.netdisk.transfer.extra.NEXT_PRIVILEDGE_ID", null);
    }

    @Override
    public void markFinished() {
        finished = true;
    }
}
