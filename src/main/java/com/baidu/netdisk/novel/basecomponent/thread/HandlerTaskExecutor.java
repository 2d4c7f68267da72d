package com.baidu.netdisk.novel.basecomponent.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the reader's small tasks: in the background, after a delay in the background, or on the
 * main thread.
 */
public class HandlerTaskExecutor {

    private static final ScheduledExecutorService BACKGROUND = Executors.newScheduledThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void executeTask(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void scheduleTask(long delayMillis, Runnable task) {
        BACKGROUND.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void runTaskOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
