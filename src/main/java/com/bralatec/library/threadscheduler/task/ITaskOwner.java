/*
 * Source a consumer pulls entries from and reports finished entries back to.
 */
package com.bralatec.library.threadscheduler.task;

import com.bralatec.library.threadscheduler.TaskEntry;

public interface ITaskOwner {
    void onTaskFinished(TaskEntry entry);

    TaskEntry nextTask();

    int getQueueSize();
}
