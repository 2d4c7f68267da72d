/*
 * Result codes; WeakRefResultReceiver treats anything but SUCCESS or OPERATING as failure.
 */
package com.bralatec.library.threadscheduler.android;

public interface BaseStatus {
    public static final int SUCCESS = 1;
    public static final int FAILED = 2;
    public static final int OPERATING = 3;
}
