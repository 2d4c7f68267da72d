/*
 * A Runnable that tracks its own status and forwards start, completion and failure to an optional
 * IRunnableCallback. run moves the status from INITED to RUNNING, then to COMPLETE, or to FAIL
 * when an exception or error escapes. Each of the three end hooks also calls TaskScheduler's
 * checkPending, since a DependentRunnable waiting on this task may now be free to run.
 */
package com.baidu.browser.core.async;

public abstract class BdRunnable implements IRunnableCallback, Runnable {

    public static enum STATUS {
        INITED, QUEUED, RUNNING, FAIL, COMPLETE;
    }

    private IRunnableCallback mCallback;
    private STATUS mStatus;

    public BdRunnable() {
        mStatus = STATUS.INITED;
    }

    public BdRunnable(IRunnableCallback callback) {
        mCallback = callback;
        mStatus = STATUS.INITED;
    }

    public final void setCallback(IRunnableCallback callback) {
        mCallback = callback;
    }

    final IRunnableCallback getCallback() {
        return mCallback;
    }

    public STATUS getStatus() {
        return mStatus;
    }

    void setStatus(STATUS status) {
        mStatus = status;
    }

    /**
     * A dependency counts as done once it has ended either way, so a failed dependency also
     * releases the tasks that wait on it.
     */
    public boolean isEnd() {
        return mStatus == STATUS.COMPLETE || mStatus == STATUS.FAIL;
    }

    /**
     * onStart is inside the try, so an exception from the callback's onStart goes to onException
     * and execute is skipped. An exception thrown by the callback's onComplete also lands in
     * onException, which then sets FAIL.
     */
    public final void run() {
        try {
            onStart();
            mStatus = STATUS.RUNNING;
            execute();
            onComplete();
        } catch (Exception e) {
            onException(e);
        } catch (Error e) {
            onError(e);
        }
    }

    public abstract void execute();

    @Override
    public void onStart() {
        if (mCallback != null) {
            mCallback.onStart();
        }
    }

    @Override
    public void onComplete() {
        mStatus = STATUS.COMPLETE;
        if (mCallback != null) {
            mCallback.onComplete();
        }
        TaskScheduler.getInstance().checkPending();
    }

    @Override
    public void onError(Error e) {
        mStatus = STATUS.FAIL;
        if (mCallback != null) {
            mCallback.onError(e);
        }
        TaskScheduler.getInstance().checkPending();
    }

    @Override
    public void onException(Exception e) {
        mStatus = STATUS.FAIL;
        if (mCallback != null) {
            mCallback.onException(e);
        }
        TaskScheduler.getInstance().checkPending();
    }
}
