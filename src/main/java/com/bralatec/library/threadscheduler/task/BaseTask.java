/*
 * Runnable base that tracks its life cycle in an atomic status and reports outcomes to an optional
 * callback. A manager marks it ready (2), run moves it to running (3) then finished (5), and
 * cancel moves any state but finished to cancelled (4). Every change goes through compare-and-set
 * loops, so when cancel and run race, the one that changes the status first decides what is
 * reported.
 */
package com.bralatec.library.threadscheduler.task;

import com.bralatec.library.threadscheduler.Logger2;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseTask implements Runnable {
    private static final String TAG = "BaseTask";
    /**
     * Code reported on normal completion; it stays 1 unless performExecute calls setResult.
     */
    private int mResultCode = 1;
    private final String mName;
    // 1 new, 2 ready, 3 running, 4 cancelled, 5 finished
    private AtomicInteger status;
    private OnTaskResultCallback resultCallback;
    private Object result;


    public BaseTask(String name) {
        mName = name;
        status = new AtomicInteger(1);
        Logger2.logTask(this, System.currentTimeMillis());
    }

    public void setResultCallback(OnTaskResultCallback callback) {
        this.resultCallback = callback;
    }


    /**
     * A winning cancel reports code 0 with whatever data setResult stored so far, even while the
     * task is running.
     */
    final void cancel() {
        int current;
        do {
            current = status.get();
            if (current == 4) {
                return;
            }
            if (current == 5) {
                Logger2.d(getTag(), "cancel failed task-" + getName() + " is finished already");
                return;
            }
        } while (!status.compareAndSet(current, 4));
        Logger2.logTask(this, System.currentTimeMillis());
        notifyResult(0, result);
    }

    final void markReady() {
        status.set(2);
        Logger2.logTask(this, System.currentTimeMillis());
    }

    public final String getName() {
        return mName;
    }

    public final int getStatus() {
        return status.get();
    }

    /**
     * A cancelled task returns without executing; a Throwable from performExecute is logged and
     * reported as code -1 with the exception as data.
     */
    @Override
    public final void run() {
        int current;
        do {
            current = status.get();
            if (current == 4) {
                return;
            }
        } while (!status.compareAndSet(current, 3));
        Logger2.logTask(this, System.currentTimeMillis());
        try {
            performExecute();
        } catch (Throwable e) {
            try {
                Logger2.e(getTag(), "error", e);
            } finally {
                if (status.compareAndSet(3, 5)) {
                    notifyResult(-1, e);
                    Logger2.logTask(this, System.currentTimeMillis());
                }
            }
            return;
        }
        // Fails when cancel set status 4 during execution; cancel has already reported, so nothing
        // more is sent.
        if (!status.compareAndSet(3, 5)) {
            return;
        }
        // The status becomes 5 before the result is reported, so inside the callback getStatus
        // returns 5.
        notifyResult(mResultCode, result);
        Logger2.logTask(this, System.currentTimeMillis());
    }

    protected abstract void performExecute() throws Exception;

    protected void setResult(int resultCode, Object data) {
        mResultCode = resultCode;
        result = data;
    }

    private void notifyResult(int resultCode, Object result) {
        // A local copy keeps the null check and the call on the same callback; anything the
        // callback throws is logged, not passed to run's caller.
        OnTaskResultCallback callback = resultCallback;
        if (callback != null) {
            try {
                callback.onTaskResult(this, resultCode, result);
            } catch (Throwable e) {
                Logger2.e(getTag(), "onTaskResult error", e);
            }
        }
    }

    private String getTag() {
        return TAG + "-" + getName();
    }

}
