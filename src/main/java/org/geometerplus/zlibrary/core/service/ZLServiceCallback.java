/*
 * Lets one thread block until another reports that a data load has finished. lock() resets the
 * result and issues an id, and waitOnLock blocks while the lock is held. notifyLoadDataFinished
 * clears the lock, stores the result when the id matches, and wakes the waiter.
 */
package org.geometerplus.zlibrary.core.service;

import com.baidu.searchbox.reader.DataServiceCallback;

public class ZLServiceCallback {

    private static final boolean DEBUG = false;
    private static final String TAG = "ZLServiceCallback";

    private Object[] mResultObject;
    private int mResultCode;
    private Object mLock = new Object();
    private boolean isWaiting = false;

    private boolean isLocked = false;
    private long mLockNumber = -1;

    private DataServiceCallback mDataServiceCallback;

    protected long lock() {
        synchronized (mLock) {
            mResultObject = null;
            mResultCode = -1;
            isLocked = true;
            // The id is the current time in milliseconds; a result code of -1 with a null result
            // means no matching finish has arrived yet.
            mLockNumber = System.currentTimeMillis();

            return mLockNumber;
        }
    }

    protected void unlock() {
        synchronized (mLock) {
            isLocked = false;
            mLockNumber = -1;
        }
    }

    protected void unlock(long id) {
        synchronized (mLock) {
            if (id == mLockNumber) {
                isLocked = false;
                mLockNumber = -1;
            }
        }
    }

    /**
     * isLocked is checked again under the monitor because a finish can land between the loop test
     * and the wait; an interrupt clears the lock so the loop ends.
     */
    protected void waitOnLock() {
        while (isLocked) {
            synchronized (mLock) {
                try {
                    if (!isLocked) {
                        break;
                    }
                    isWaiting = true;
                    mLock.wait();
                } catch (InterruptedException e) {
                    unlock();
                }
            }
        }
    }

    private void notifyLockRelease() {
        synchronized (mLock) {
            // notifyAll is skipped when no thread has started waiting since the last release.
            if (isWaiting) {
                isWaiting = false;
                mLock.notifyAll();
            }
        }
    }

    public void notifyLoadDataFinished() {
        synchronized (mLock) {
            unlock();
            notifyLockRelease();
        }
    }

    public void notifyLoadDataFinished(long lockId, int resultCode, Object... resultObj) {
        synchronized (mLock) {
            // A finish for an older id, e.g. 1000 after lock() has issued 1005, stores nothing and
            // leaves the lock held. Waiters are still woken, and they wait again.
            if (lockId == mLockNumber) {
                mResultCode = resultCode;
                mResultObject = resultObj;
            }
            unlock(lockId);
            notifyLockRelease();
        }
    }

    public Object[] getResultObject() {
        return mResultObject;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public void setDataServiceCallback(DataServiceCallback dataServiceCallback) {
        this.mDataServiceCallback = dataServiceCallback;
    }

    public DataServiceCallback getDataServiceCallback() {
        return this.mDataServiceCallback;
    }
}
