/*
 * Static methods that hand setting, querying and releasing the screen lock to ScreenLockHelper,
 * adding no logic or state of their own.
 */
package com.baidu.searchbox.novel.videoplayeradapter;

import com.baidu.searchbox.novel.player.helper.ScreenLockHelper;

public class ScreenLockManager {

    public static void setScreenLock(boolean b) {
        ScreenLockHelper.setScreenLock(b);
    }

    public static boolean isScreenLocked() {
        return ScreenLockHelper.isScreenLocked();
    }

    public static void releaseScreenLock() {
        ScreenLockHelper.releaseScreenLock();
    }
}
