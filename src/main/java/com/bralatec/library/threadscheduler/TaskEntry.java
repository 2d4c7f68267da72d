/*
 * Pairs one task with the scheduling data the task managers and comparator read: a random
 * identifier, a type choosing the task manager, a priority and a creation time. Instances come
 * only from the nested builder.
 */
package com.bralatec.library.threadscheduler;

import com.bralatec.library.threadscheduler.task.BaseTask;

import java.util.UUID;

public class TaskEntry {
    private final String identifier;
    /**
     * Defaults are type 2, a manager the scheduler creates up front, and priority 300, which the
     * default comparator gives the low timeout.
     */
    private int mType = 2;
    private int mPriority = 300;
    private long mCreateTime = -1;
    private final BaseTask task;

    private TaskEntry(BaseTask task) {
        identifier = generateIdentifier(task);
        this.task = task;
    }

    long getCreateTime() {
        return mCreateTime;
    }

    public BaseTask getTask() {
        return task;
    }

    public String getIdentifier() {
        return identifier;
    }

    int getPriority() {
        return mPriority;
    }

    int getType() {
        return mType;
    }

    private static String generateIdentifier(Object task) {
        return UUID.randomUUID().toString();
    }

    @Override
    public String toString() {
        return "TaskRequest(task_name=" + task.getName() + " priority=" + getPriority() + " type=" + getType() + ")";
    }

    public static class TaskRequestBuilder {
        private TaskEntry request;

        public TaskRequestBuilder(BaseTask task) {
            request = new TaskEntry(task);
        }

        public TaskRequestBuilder setType(int type) {
            request.mType = type;
            return this;
        }

        public TaskRequestBuilder setPriority(int priority) {
            request.mPriority = priority;
            return this;
        }

        public TaskRequestBuilder setCreateTime(long createTime) {
            request.mCreateTime = createTime;
            return this;
        }

        public TaskEntry build() {
            // A create time of zero or less, including the unset -1, is replaced by the current
            // time; build returns the same instance, so later setter calls still change it.
            if (request.mCreateTime <= 0) {
                request.mCreateTime = System.currentTimeMillis();
            }
            return request;
        }
    }
}
