/*
 * Sends work to background threads and to the Android main thread. Background tasks go to the host
 * app's executor when ReaderManager can supply one through the current ZLibrary activity, and
 * otherwise to a lazily built scheduled pool. Main-thread tasks run inline when already on the
 * main looper or are posted to a shared Handler. The handler, pool and host executor are created
 * on first use under the class lock and then reused.
 */
package com.baidu.searchbox.reader.litereader.util;

import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.interfaces.IExecutor;
import com.baidu.searchbox.reader.utils.ReaderLog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public class ThreadUtils {
    private static volatile Handler mainHandler;
    private static volatile ScheduledExecutorService scheduledExecutor;
    private static volatile IExecutor hostExecutor;
    private static final int processorCount = Runtime.getRuntime().availableProcessors();
    /**
     * Pool threads are processors minus one, clamped between 2 and 4, so 8 processors give 4 and 2
     * processors give 2.
     */
    private static final int poolSize = Math.max(2, Math.min(processorCount - 1, 4));

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static synchronized ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newScheduledThreadPool(poolSize);
        }
        return scheduledExecutor;
    }

    /**
     * Caches the host executor once obtained; while no ZLibrary activity exists it returns null
     * without caching, so later calls retry and tasks use the local pool meanwhile.
     */
    private static synchronized IExecutor getHostExecutor2() {
        if (hostExecutor == null) {
            ZLAndroidLibrary zLibrary = (ZLAndroidLibrary) ZLibrary.Instance();
            if (zLibrary == null || zLibrary.getActivity() == null) {
                return null;
            } else {
                hostExecutor = ReaderManager.getInstance(zLibrary.getActivity()).getHostExecutor();
            }
        }
        return hostExecutor;
    }

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void runOnAsyncThread(Runnable runnable) {
        runOnAsyncThread(runnable, 0);
    }

    /**
     * delaySeconds is passed as seconds on both paths, and the local pool schedules it with
     * TimeUnit.SECONDS.
     */
    public static void runOnAsyncThread(Runnable runnable, long delaySeconds) {
        IExecutor hostExecutor = getHostExecutor2();
        if (hostExecutor != null) {
            ReaderLog.d("ThreadUtils", "delayPostOnElastic:" + delaySeconds);
            hostExecutor.delayPostOnElastic(runnable, "default_reader_task", 1, delaySeconds);
        } else {
            getScheduledExecutor().schedule(runnable, delaySeconds, TimeUnit.SECONDS);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        if (!isOnUiThread()) {
            getMainHandler().post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Unlike runOnAsyncThread, delay here is in milliseconds, as Handler.postDelayed takes it; a
     * positive delay always posts, even from the main thread, while zero or less runs inline when
     * already on the main thread.
     */
    public static void runOnUiThread(Runnable runnable, long delay) {
        if (delay > 0) {
            getMainHandler().postDelayed(runnable, delay);
        } else {
            runOnUiThread(runnable);
        }
    }

    /**
     * Off the main thread the task is posted ahead of every pending message in the main queue; on
     * it, the task runs at once.
     */
    public static void runOnUiThreadAtFrontOfQueue(Runnable runnable) {
        if (!(Thread.currentThread() == Looper.getMainLooper().getThread())) {
            getMainHandler().postAtFrontOfQueue(runnable);
        } else {
            runnable.run();
        }
    }
}
