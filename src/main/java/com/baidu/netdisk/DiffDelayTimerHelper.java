package com.baidu.netdisk;

import android.os.Handler;
import android.os.Looper;

import com.baidu.netdisk.cloudfile.service.BaseCloudFileServiceHelper;
import com.baidu.netdisk.kernel.BaseApplication;

/**
 * The delayed diff of the cloud files: once the timer is set, the file list is brought up to date
 * with the server a little later, once (a second call while one waits sets no other).
 */
public class DiffDelayTimerHelper {

    private static final long DIFF_DELAY_MILLIS = 3000L;

    private static boolean sWaiting;

    public static synchronized void initTimer() {
        if (sWaiting) {
            return;
        }
        sWaiting = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (DiffDelayTimerHelper.class) {
                    sWaiting = false;
                }
                BaseCloudFileServiceHelper.startDiff(BaseApplication.getInstance(), null);
            }
        }, DIFF_DELAY_MILLIS);
    }
}
