/*
 * A static debounce check that shares one last-click timestamp across all callers and reports a
 * click as a repeat when it comes within 500 ms of the last accepted click.
 */
package com.baidu.netdisk.doubleclick;

public class ClickUtils2 {

    private static final int DOUBLE_CLICK_INTERVAL_MS = 500;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeDiffInterval = time - lastClickTime;
        // Example: clicks at 1000 and 1300 ms give a difference of 300, so the second returns true
        // and leaves lastClickTime unchanged; a third click at 1600 gives 600 and is accepted. The
        // first call (timestamp 0) and a difference of 0 both count as accepted.
        if (0 < timeDiffInterval && timeDiffInterval < DOUBLE_CLICK_INTERVAL_MS) {
            return true;
        }

        lastClickTime = time;
        return false;
    }
}
