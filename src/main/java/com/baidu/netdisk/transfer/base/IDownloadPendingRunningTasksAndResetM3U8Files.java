/*
 * Single-method contract for resetting download tasks that are pending or running.
 */
package com.baidu.netdisk.transfer.base;

public interface IDownloadPendingRunningTasksAndResetM3U8Files {
    void resetPendingAndRunningTasks();
}
