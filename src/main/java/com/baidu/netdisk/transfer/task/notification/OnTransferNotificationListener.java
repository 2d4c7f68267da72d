package com.baidu.netdisk.transfer.task.notification;

import java.util.List;

/**
 * Shows a scheduler's transfers in the notification bar.
 */
public interface OnTransferNotificationListener {

    /**
     * The scheduler's counts after a change; true when all of its work is done.
     */
    boolean isAllTaskDone(long rate, double progress, int taskRunningCount, int taskPendingCount,
            int taskFinishedCount, int taskFailedCount, int type, boolean showIncreaseIcon,
            List<String> childrenTask, int taskPauseCount);
}
