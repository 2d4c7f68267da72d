package com.baidu.netdisk.backup;

/**
 * The album backup's notification, as the transfer list drives it.
 */
public interface IBackupNotification {

    /** Whether the transfer list is showing (its own notification then stays quiet). */
    void notificationStatu(boolean isShowing);

    boolean backupIsStarting();

    /** The number of files still to back up, and whether some wait for free data. */
    void notificationChange(int count, boolean hasFreeFlowTask);
}
