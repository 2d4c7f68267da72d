package com.baidu.netdisk.cloudimage.service;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the file diff is held back for the floating panel: a pending suspension drops the next
 * diff run, which clears it.
 */
public class FloatLayoutPanel {

    private static final AtomicBoolean suspended = new AtomicBoolean();

    public static boolean isSuspended() {
        return suspended.get();
    }

    public static void clearSuspension() {
        suspended.set(false);
    }
}
