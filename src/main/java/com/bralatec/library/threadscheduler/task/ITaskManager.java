/*
 * Public operations for queueing entries and for checking or cancelling them by identifier.
 */
package com.bralatec.library.threadscheduler.task;

import com.bralatec.library.threadscheduler.TaskEntry;

public interface ITaskManager {
    String addTask(TaskEntry entry);

    boolean hasTask(String id);

    boolean cancelTask(String id);

    void cancelAll();

}
