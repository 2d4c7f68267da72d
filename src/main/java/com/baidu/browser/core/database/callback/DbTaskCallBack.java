/*
 * An abstract callback for a database task that reports an integer code. runPreTask, notifySucceed
 * and notifyFailed each schedule one hook and return. When the constructor flag is set, the hook
 * is posted to the main looper. Otherwise it is wrapped in an anonymous BackgroundTask whose
 * doInBackground calls the hook and returns null. A subclass implements the three hooks. It should
 * not rely on their order in the non-main mode, because each call is a separate task.
 */
package com.baidu.browser.core.database.callback;

import android.os.Handler;
import android.os.Looper;

import com.baidu.browser.core.BackgroundTask;
import com.baidu.browser.core.util.BdLog;

/**
 * 数据库操作回调
 * 可以根据runOnMainThread设定回调调用的线程，但不保证DbTask的执行一定在当前线程
 * 
 */
public abstract class DbTaskCallBack {
    /**
     * 是否将onPreExecute()、onSucceed()和onFailed()的回调调度到主线程上
     */
    boolean runOnMainThread = false;

    /**
     * Being private, this constructor makes subclasses state the thread mode explicitly.
     */
    private DbTaskCallBack() {
    }

    /**
     * Constructor.
     * 
     * @param runOnMainThread
     *            true to run the callback method on the UI thread.
     */
    public DbTaskCallBack(boolean runOnMainThread) {
        this.runOnMainThread = runOnMainThread;
    }

    /**
     * 执行preTask
     */
    public void runPreTask() {
        try {
            if (this.runOnMainThread) {
                // Append a Runnable to the message Queue to be executed on the
                // UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onPreExecute();
                    }
                });
            } else {
                // A fresh BackgroundTask is built for each call, with null passed to its
                // constructor and no arguments passed to execute.
                new BackgroundTask(null) {
                    @Override
                    protected String doInBackground(
                            String... params) {
                        // The outer-class qualifier makes this call reach this callback's hook
                        // rather than any onPreExecute that the anonymous BackgroundTask subclass
                        // may inherit.
                        DbTaskCallBack.this.onPreExecute();
                        return null;
                    }
                }.execute();
            }
        } catch (Exception e) {
            // A scheduling failure is only logged, so onPreExecute does not run.
            BdLog.d("BdDbCallBack", "::doPreTask:"+e);
        }
    }

    /**
     * 执行succeedTask
     */
    public void notifySucceed(final int code ) {
        // The code is captured and passed unchanged to onSucceed. Its meaning comes from whoever
        // calls notifySucceed.
        try {
            if (this.runOnMainThread) {
                // Append a Runnable to the message Queue to be executed on the
                // UI thread.
                new Handler(Looper.getMainLooper()).post(
                        new Runnable() {
                            @Override
                            public void run() {
                                onSucceed(code);
                            }
                        });
            } else {
                new BackgroundTask(null) {
                    
                    @Override
                    protected String doInBackground(
                            String... params) {
                        onSucceed(code);
                        return null;
                    }
                }.execute();
            }
        } catch (Exception e) {
            // As in runPreTask, an exception while scheduling drops the success notification after
            // logging it.
            BdLog.d("BdDbCallBack", "::doOnTaskSucceed:"+e);
        }

    }

    /**
     * 执行failedTask
     */
    public void notifyFailed(final Exception e) {
        try {
            if (this.runOnMainThread) {
                // Append a Runnable to the message Queue to be executed on the
                // UI thread.
                new Handler(Looper.getMainLooper()).post(
                        new Runnable() {
                            @Override
                            public void run() {
                                onFailed(e);
                            }
                        });
            } else {
                new BackgroundTask(null) {
                    @Override
                    protected String doInBackground(
                            String... params) {
                        onFailed(e);
                        return null;
                    }
                }.execute();
            }
        } catch (Exception e2) {
            BdLog.d("BdDbCallBack", "::doOnTaskFailed:"+e2);
            // If scheduling fails, onFailed still runs, directly on the caller's thread, so a
            // failure is never silently lost.
            onFailed(e);
        }
    }

    protected abstract void onPreExecute();

    protected abstract void onSucceed(int code);

    protected abstract void onFailed(Exception e);

}
