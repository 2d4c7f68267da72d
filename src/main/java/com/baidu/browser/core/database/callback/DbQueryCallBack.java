/*
 * An abstract callback for a database query that yields a list of models. Each run or notify
 * method schedules the matching hook and returns at once. With the constructor flag set, the hook
 * is posted to the main looper through a new Handler. Otherwise it runs on a newly started Thread.
 * Subclasses supply onPreExecute, onSucceed and onFailed.
 */
package com.baidu.browser.core.database.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.browser.core.database.BdDbDataModel;

import java.util.List;

/**
 * 数据库操作回调 可以根据runOnMainThread设定回调调用的线程，但不保证DbQueryTask的执行一定在当前线程
 * 
 */
public abstract class DbQueryCallBack {
    /**
     * 是否将onPreExecute()、onSucceed()和onFailed()的回调调度到主线程上
     */
    boolean runOnMainThread = false;

    /**
     * Being private, this constructor forces every subclass to pick a thread mode through the
     * public constructor.
     */
    private DbQueryCallBack() {
    }

    /**
     * Constructor.
     * 
     * @param runOnMainThread
     *            true to run the callback method on the UI thread.
     */
    public DbQueryCallBack(boolean runOnMainThread) {
        this.runOnMainThread = runOnMainThread;
    }

    /**
     * 执行preTask
     */
    public void runPreTask() {
        try {
            // In main-thread mode, hooks posted from one thread reach the main looper in the order
            // they were posted, so onPreExecute runs before a later onSucceed.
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
                // Each call starts a separate thread. In this mode, onPreExecute, onSucceed and
                // onFailed can overlap or run out of order.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        onPreExecute();
                    }
                }).start();
            }
        } catch (Exception e) {
            // Only failures while scheduling are caught here, and they are just logged, so
            // onPreExecute is skipped. Exceptions thrown inside the hook happen on the other
            // thread and never reach this catch.
            Log.d("BdDbQueryCallBack", "::doPreTask:" + e);
        }
    }

    /**
     * 执行succeedTask
     */
    public void notifySucceed(final List<? extends BdDbDataModel> list) {
        // The list is captured and handed unchanged to onSucceed. It is not copied or checked for
        // null.
        try {
            if (this.runOnMainThread) {
                // Append a Runnable to the message Queue to be executed on the
                // UI thread.
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                onSucceed(list);
                            }
                        });
            } else {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        onSucceed(list);
                    }
                }).start();
            }
        } catch (Exception e) {
            Log.d("BdDbQueryCallBack", "::doOnTaskSucceed:" + e);
        }

    }

    /**
     * 执行failedTask
     */
    public void notifyFailed(final Exception exception) {
        try {
            if (this.runOnMainThread) {
                // Append a Runnable to the message Queue to be executed on the
                // UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onFailed(exception);
                    }
                });
            } else {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        onFailed(exception);
                    }
                }).start();
            }
        } catch (Exception e) {
            Log.d("BdDbQueryCallBack", "::doOnTaskFailed:" + e);
            // Unlike the pre and success paths, a scheduling failure here falls back to calling
            // onFailed directly on the caller's thread, so the failure is still reported.
            onFailed(exception);
        }
    }

    /**
     * Runs before the query, on the thread chosen by runOnMainThread.
     */
    protected abstract void onPreExecute();

    /**
     * Receives the query's result list, on the thread chosen by runOnMainThread.
     */
    protected abstract void onSucceed(List<? extends BdDbDataModel> list);

    protected abstract void onFailed(Exception e);

}
