/*
 * Keeps a toast on screen for a chosen time by showing it again on a timer. show starts two
 * timers: one posts toast.show to the UI thread right away and then every REPEAT_INTERVAL_MS, and
 * the other, after duration ms, cancels the toast and stops the repeating timer. release cancels
 * the toast and both timers and can be called at any point.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.widget.Toast;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelLog;

import java.util.Timer;
import java.util.TimerTask;

public class ToastRepeater {

    /**
     * Gap in milliseconds between repeated show calls.
     */
    private static final int REPEAT_INTERVAL_MS = 3500;

    private Toast toast;
    private int duration;
    private Timer showTimer;
    private Timer hideTimer;

    public ToastRepeater(Toast toast, int duration) {
        this.toast = toast;
        this.duration = duration;
    }

    /**
     * E.g. with duration 10000, the toast is shown at 0, 3500 and 7000 ms, and the hide task
     * cancels it at 10000 ms.
     */
    public void show() {
        try {
            // 每隔3.5s循环Toast
            // 用于循环Toast
            showTimer = new Timer();
            showTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showToast(toast);
                }
            }, 0, REPEAT_INTERVAL_MS);

            // 用到计时Toast显示时间
            hideTimer = new Timer();
            hideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Hiding cancels the toast and then the repeating timer, so no new show is
                    // scheduled after this task.
                    cancelToast(toast);
                    if (null != showTimer) {
                        showTimer.cancel();
                    }
                }
            }, duration);
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }

    /**
     * Works whether or not show was called; timers that were never created are skipped.
     */
    public void release() {
        try {
            cancelToast(toast);
            if(null != showTimer){
                showTimer.cancel();
            }
            if (null != hideTimer) {
                hideTimer.cancel();
            }
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
    }

    /**
     * Both helpers post to the UI thread because the timer tasks run on each Timer's own
     * background thread.
     */
    public void showToast(final Toast toast) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != toast) {
                    toast.show();
                }
            }
        });
    }

    public void cancelToast(final Toast toast) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != toast) {
                    toast.cancel();
                }
            }
        });
    }

}
