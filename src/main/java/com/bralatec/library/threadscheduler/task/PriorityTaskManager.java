/*
 * Task manager that hands consumers the head of its comparator-ordered queue.
 */
package com.bralatec.library.threadscheduler.task;

import com.bralatec.library.threadscheduler.TaskEntry;
import com.bralatec.library.threadscheduler.consumer.IConsumerManager;

import java.util.Comparator;

public class PriorityTaskManager extends BaseTaskManager {

    public PriorityTaskManager(IConsumerManager consumerManager, int consumerId, Comparator<TaskEntry> comparator) {
        super(consumerManager, consumerId, comparator);
    }

    @Override
    protected TaskEntry pollTask() {
        // Non-blocking: returns null at once when the queue is empty instead of waiting.
        return taskQueue.poll();
    }

}
