/*
 * Runs ServiceTasks one at a time on a dedicated thread, drawing from five buckets where a lower
 * task id means higher priority. addTask stamps each task and may finish the running one to
 * preempt it. It drops a request that duplicates the running task's cache key and replaces queued
 * tasks with the same key. run() blocks in takeTask until work arrives, executes the task outside
 * the monitor, and then clears currentTask. Cancel and shutdown work by calling finish() on the
 * running task and clearing buckets.
 */
package org.geometerplus.zlibrary.core.service;

import android.text.TextUtils;

import com.baidu.searchbox.reader.enums.ReaderBaseEnum;
import com.baidu.searchbox.reader.view.ReaderUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ZLServiceThread extends Thread {

    private static class TaskEntry {

        private ServiceTask task;
        private int priority;

        public TaskEntry(ServiceTask task, int priority) {
            this.task = task;
            this.priority = priority;
        }

        public ServiceTask getTask() {
            return this.task;
        }
    }

    public static class TaskQueue {

        /**
         * The bucket index is the task id, and bucket 0 is served first.
         */
        private ArrayList<List<ServiceTask>> buckets = new ArrayList<>();

        public TaskQueue() {
            for (int i = 0; i < 5; ++i) {
                buckets.add(Collections.synchronizedList(new LinkedList<ServiceTask>()));
            }
        }

        /**
         * Removes only the first task with the key, scanning from bucket 0 upward.
         */
        private ServiceTask removeByKey(String key) {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            for (int i = 0; i < 5; ++i) {
                int size = buckets.get(i).size();
                for (int j = 0; j < size; ++j) {
                    if (key.equals(buckets.get(i).get(j).getCacheKey())) {
                        return buckets.get(i).remove(j);
                    }
                }
            }

            return null;
        }

        public void clearAll() {
            for (int i = 0; i < 5; ++i) {
                buckets.get(i).clear();
            }
        }

        public void clearBucket(int taskId) {
            if (taskId >= 0 && taskId < 5) {
                buckets.get(taskId).clear();
            }
        }

        public void removeByType(int taskId, ReaderBaseEnum.ServiceTaskType serviceTaskType) {
            if (taskId >= 0 && taskId < 5) {
                List<ServiceTask> taskList = buckets.get(taskId);
                ServiceTask task;
                // The index advances only when nothing was removed, because a removal shifts the
                // next task into slot i.
                for (int i=0; i < taskList.size();) {
                    task =  taskList.get(i);
                    if (task.getTaskType() == serviceTaskType) {
                        taskList.remove(task);
                    } else {
                        i++;
                    }
                }
            }
        }

        /**
         * With calculateKey true the task joins the back of its bucket, otherwise the front; ids
         * outside 0 to 4 are dropped without notice.
         */
        public void enqueue(int taskId, ServiceTask task, boolean calculateKey) {
            if (taskId >= 0 && taskId < 5) {
                if (calculateKey) {
                    buckets.get(taskId).add(task);
                } else {
                    buckets.get(taskId).add(0, task);
                }
            }
        }

        public boolean hasUrgent() {
            return buckets.get(0).size() > 0;
        }

        /**
         * Takes the head of the first non-empty bucket and records that bucket's index as the
         * entry's priority; returns null when all buckets are empty.
         */
        public TaskEntry dequeue() {
            for (int i = 0; i < 5; ++i) {
                if (buckets.get(i).size() > 0) {
                    return new TaskEntry(buckets.get(i).remove(0), i);
                }
            }
            return null;
        }

        public int totalSize() {
            int total = 0;
            for (int i = 0; i < 5; ++i) {
                total += buckets.get(i).size();
            }
            return total;
        }
    }

    public static enum ServiceTaskState {
        Preparing, Waiting
    }

    private TaskQueue taskQueue;
    private boolean stopped;
    private ServiceTask currentTask;

    public ZLServiceThread() {
        //实时加载 该线程请求章节.线程优先级最髙
        this.setPriority(10);
        taskQueue = new TaskQueue();
        stopped = false;
    }
    
    /**
     * must call in synchronized method
     */
    private synchronized void preemptCurrentIfNeeded(ServiceTask task) {
        // Preemption only calls finish(), and the thread moves on once the running execute()
        // returns.
        if (currentTask == null || currentTask.isFinished()) {
            return;
        }
        if (currentTask.getTaskId() > task.getTaskId()) {
            // taskId 较小者拥有较高优先级
            currentTask.finish();
        } else if (currentTask.getTaskId() == task.getTaskId()) {
            // taskId 相同时，OfflineI 总会抢占当前任务；
            // OnlineI 仅在 TaskType 或 KEY 不同时抢占当前任务
            if ((currentTask.getTaskType() != task.getTaskType() ||
                    !TextUtils.equals(currentTask.getTaskKey(), task.getTaskKey()))
                    && task.getTaskType() == ReaderBaseEnum.ServiceTaskType.ONLINEIMMEDIATELY
                    || task.getTaskType() == ReaderBaseEnum.ServiceTaskType.OFFLINEIMMEDIATELY) {
                currentTask.finish();
            }
        }
    }

    public synchronized void shutdown() {
        if (currentTask != null) {
            currentTask.finish();
        }
        taskQueue.clearAll();
        stopped = true;
    }

    public synchronized void cancelById(int taskId) {
        taskQueue.clearBucket(taskId);
        if (currentTask != null && currentTask.getTaskId() == taskId) {
            currentTask.finish();
        }
    }

    public synchronized void clearTasks(int taskId, ReaderBaseEnum.ServiceTaskType serviceTaskType){
        taskQueue.removeByType(taskId, serviceTaskType);
    }

    public synchronized void addTask(int taskId, String taskKey, ReaderBaseEnum.ServiceTaskType taskType, ServiceTask task,
                                     boolean notify) {

        if (task == null || TextUtils.isEmpty(task.getCacheKey())) {
            return;
        }
        // While any id-0 task is still queued, every new request is ignored, including further
        // id-0 ones.
        if (taskQueue.hasUrgent()) {
            return;
        }
        task.setTaskType(taskType);
        task.setTaskKey(taskKey);
        task.setTaskId(taskId);

        // Preemption runs before the duplicate check, so a running task it has just finished no
        // longer blocks a new task with the same cache key.
        preemptCurrentIfNeeded(task);

        if (currentTask != null && !currentTask.isFinished()
                && TextUtils.equals(currentTask.getCacheKey(), task.getCacheKey())) {
            return;
        }
        // A queued task with the same cache key is replaced, so the newest request wins; notifyAll
        // wakes run() if it is waiting in takeTask.
        taskQueue.removeByKey(task.getCacheKey());
        taskQueue.enqueue(taskId, task, notify);
        notifyAll();
    }

    /**
     * Returns false only when the key matched the running task, which is finished rather than
     * removed, and true otherwise, even if nothing matched.
     */
    public synchronized boolean cancelTask(String key) {
        if (!TextUtils.isEmpty(key)) {
            if (currentTask != null && TextUtils.equals(key, currentTask.getCacheKey())) {
                currentTask.finish();
                return false;
            } else {
                taskQueue.removeByKey(key);
            }
        }

        return true;
    }

    public synchronized void cancelCurrentTask() {
        if (currentTask != null) {
            currentTask.finish();
        }
    }

    public synchronized boolean isIdle() {
        return currentTask == null || currentTask.isFinished();
    }

    /**
     * Waits on this thread's monitor until addTask notifies; an interrupt sets stopped and returns
     * null, and so does an already stopped thread.
     */
    public TaskEntry takeTask() {
        while (true) {
            synchronized (this) {
                if (stopped) {
                    return null;
                }
                if (taskQueue.totalSize() > 0) {
                    return taskQueue.dequeue();
                }
                try {
                    wait();
                } catch (InterruptedException e) {
                    stopped = true;
                    return null;
                }
            }
        }
    }

    @Override
    public void run() {
        while (!stopped) {
            if (isIdle()) {
                TaskEntry entry = takeTask();
                if (entry != null) {
                    synchronized (this) {
                        // currentTask is set before execute() so that cancel and preemption calls
                        // can reach the running task through finish().
                        currentTask = entry.getTask();
                    }
                }
            }
            if (!isIdle()) {
                ServiceTask task = currentTask;
                if (task != null) {
                    // execute() runs outside the monitor, so addTask and cancel calls can still go
                    // through while it works.
                    task.execute();
                }
                synchronized (this) {
                    currentTask = null;
                }
            }

            try {
                // Between tasks the loop pauses 100 ms, except while ReaderUtility reports a first
                // chapter load.
                if (!ReaderUtility.isFirstLoadChapter()) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                stopped = true;
            }
        }
    }
}
