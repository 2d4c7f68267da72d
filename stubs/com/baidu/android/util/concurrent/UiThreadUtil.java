/*
 * Stand-in for the Baidu Android utility library's UI-thread helper (com.baidu.android.util.concurrent),
 * which no registry serves: runs a task on the main thread, at once when called there, else posted.
 */
package com.baidu.android.util.concurrent;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThreadUtil() {
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
