package com.baidu.netdisk.executor.task;

import android.os.SystemClock;

/**
 * The tasks' parent under the name the report tasks extend: an UploadJob (whose log tag is
 * "BaseTask") that runs when called, and hands its timings to reportTaskStats once it has
 * finished.
 */
public abstract class BaseTask extends UploadJob {

    public BaseTask(String name) {
        super(name);
        setCreateTime(SystemClock.uptimeMillis());
    }

    public BaseTask(int priority, int timeout, boolean agingEnabled, String name) {
        super(priority, timeout, agingEnabled, name);
        setCreateTime(SystemClock.uptimeMillis());
    }

    @Override
    public Object call() {
        return runTask();
    }

    @Override
    protected void onFinished() {
        reportTaskStats();
    }

    /**
     * Called after each run with the timings set; subclasses report them.
     */
    protected void reportTaskStats() {
    }

    public long getCreateToExecuteTime() {
        return getWaitDuration();
    }

    public long getExecuteToCompleteTime() {
        return getRunDuration();
    }

    public long getCreateToCompleteTime() {
        return getTotalDuration();
    }

    /**
     * The module a task belongs to; none is set for these tasks.
     */
    public String getModuleName() {
        return null;
    }

    public String getTaskTag() {
        return TAG_TASK;
    }

    private static final String TAG_TASK = "task";
}
