package com.baidu.netdisk.youth;

import android.view.View;

/**
 * A user's tap on a view guarded by the app's process-wide double-tap guard (ClickUtils2), which
 * drops a tap within half a second of the last one it took on the wall clock, not on the test's
 * looper clock: the tap comes 600 ms of the wall clock after any earlier one.
 */
public final class UserTap {

    private UserTap() {
    }

    public static void on(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }
}
