package com.baidu.browser.core.database.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * 数据库操作回调 可以根据runOnMainThread设定回调调用的线程，但不保证DbQueryTask的执行一定在当前线程
 * 
 */
public abstract class DbQueryCountCallBack {
    /**
     * 是否将onPreExecute()、onSucceed()和onFailed()的回调调度到主线程上
     */
    boolean runOnMainThread = false;

    /**
     * Hidden so every subclass has to choose a callback thread through the public constructor.
     */
    private DbQueryCountCallBack() {
    }

    /**
     * Constructor.
     * 
     * @param runOnMainThread
     *            true to run the callback method on the UI thread.
     */
    public DbQueryCountCallBack(boolean runOnMainThread) {
        this.runOnMainThread = runOnMainThread;
    }

    /**
     * 执行preTask
     */
    public void runPreTask() {
        // Scheduling errors are logged and dropped. The callback itself runs later on another
        // thread, outside this try.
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
                // Every callback off the main thread gets its own new Thread. A success or failure
                // may therefore run before onPreExecute has finished.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        onPreExecute();
                    }
                }).start();
            }
        } catch (Exception e) {
            Log.d("BdDbQueryCountCallBack", "::doPreTask:" + e);
        }
    }

    /**
     * 执行succeedTask
     */
    public void notifySucceed(final long i) {
        // i is captured by value, so the callback still receives it after this method has
        // returned.
        try {
            if (this.runOnMainThread) {
                // Append a Runnable to the message Queue to be executed on the
                // UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onSucceed(i);
                    }
                });
            } else {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        onSucceed(i);
                    }
                }).start();
            }
        } catch (Exception e) {
            Log.d("BdDbQueryCountCallBack", "::doOnTaskSucceed:" + e);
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
            Log.d("BdDbQueryCountCallBack", "::doOnTaskFailed:" + e);
            onFailed(exception);
        }
    }

    protected abstract void onPreExecute();

    protected abstract void onSucceed(long i);

    protected abstract void onFailed(Exception exception);

}
