/*
 * A unit of background work that returns a T and may report progress through an optional listener;
 * ExecutorManager sets that listener before calling doInBackground.
 */
package com.baidu.browser.core.async;

public abstract class BdExecutable<T> {

    private ProgressChangedListener mProgressListener;

    public final void notifyProgress(Object info) {
        if (mProgressListener != null) {
            mProgressListener.onProgressChanged(info);
        }
    }

    public final void setProgressListener(ProgressChangedListener progressListener) {
        this.mProgressListener = progressListener;
    }

    public abstract T doInBackground() throws Throwable;

    public static interface ProgressChangedListener {

        public void onProgressChanged(Object info);

    }
}
