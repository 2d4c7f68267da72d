/*
 * Keeps task entries in a map from identifier to entry, for lookup and cancel, and in a priority
 * queue ordered by the given comparator, from which consumers take work. addTask fills both and
 * asks the consumer manager to dispatch. Consumers call nextTask, which defers to the subclass's
 * pollTask, and report back through onTaskFinished, which drops the map entry. Cancelling removes
 * an entry from both and moves its task to the cancelled state.
 */
package com.bralatec.library.threadscheduler.task;

import com.bralatec.library.threadscheduler.TaskEntry;
import com.bralatec.library.threadscheduler.Logger2;
import com.bralatec.library.threadscheduler.consumer.IConsumerManager;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

abstract class BaseTaskManager implements ITaskManager, ITaskOwner {

    private static final String TAG = "BaseTaskManager";
    private final IConsumerManager consumerManager;
    private final ConcurrentHashMap<String, TaskEntry> taskMap;
    final PriorityBlockingQueue<TaskEntry> taskQueue;

    BaseTaskManager(IConsumerManager consumerManager, int consumerId, Comparator<TaskEntry> comparator) {
        this.consumerManager = consumerManager;
        taskMap = new ConcurrentHashMap<>();
        // 11 is only the initial capacity; the queue grows as needed.
        taskQueue = new PriorityBlockingQueue<>(11, comparator);
        // Registers this manager as the task source for consumerId before the constructor returns.
        this.consumerManager.setOwner(consumerId, this);
    }

    @Override
    public String addTask(TaskEntry entry) {
        // A second entry under the same identifier replaces the first in the map, but both stay in
        // the queue.
        taskMap.put(entry.getIdentifier(), entry);
        entry.getTask().markReady();
        taskQueue.put(entry);
        Logger2.d(TAG, "add task-" + entry.getTask().getName() + " currentSize：" + taskMap.size());
        consumerManager.dispatch();
        return entry.getIdentifier();
    }

    @Override
    public boolean cancelTask(String id) {
        TaskEntry entry = taskMap.remove(id);
        if (entry != null && entry.getTask() != null) {
            entry.getTask().cancel();
            Logger2.d(TAG, "cancel:" + entry.getTask().getName());
        }
        // An unknown identifier gives a null entry and false; otherwise true only if the entry was
        // still waiting in the queue.
        return taskQueue.remove(entry);
    }

    @Override
    public boolean hasTask(String id) {
        return taskMap.containsKey(id);
    }

    @Override
    public void cancelAll() {
        // The queue is emptied first, so consumers polling afterwards get nothing while each
        // mapped task is cancelled.
        taskQueue.clear();
        for (Iterator<Map.Entry<String, TaskEntry>> iterator = taskMap.entrySet().iterator(); iterator
                .hasNext(); ) {
            Map.Entry<String, TaskEntry> entry = iterator.next();
            if (entry.getValue() != null && entry.getValue().getTask() != null) {
                entry.getValue().getTask().cancel();
            }
            iterator.remove();
        }
        Logger2.d(TAG, "cancel all");
    }

    @Override
    public void onTaskFinished(TaskEntry entry) {
        if (entry.getTask() != null) {
            Logger2.d(TAG, "finished Task:" + entry.getTask().getName() + " status:" + entry.getTask().getStatus());
        }
        // Removes only if the identifier still maps to this same entry, so a newer entry added
        // under that identifier survives.
        taskMap.remove(entry.getIdentifier(), entry);
    }

    @Override
    public final TaskEntry nextTask() {
        TaskEntry taskEntry = pollTask();
        // An empty queue yields null from pollTask; an entry with no task is dropped here and null
        // is returned.
        if (null != taskEntry && taskEntry.getTask() != null) {
            Logger2.d(TAG, "return task-" + taskEntry.getTask().getName());
            return taskEntry;
        } else {
            Logger2.d(TAG, "return task-null");
            return null;
        }
    }

    @Override
    public int getQueueSize() {
        return taskQueue.size();
    }

    protected abstract TaskEntry pollTask();

}
