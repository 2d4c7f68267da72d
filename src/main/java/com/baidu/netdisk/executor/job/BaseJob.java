package com.baidu.netdisk.executor.job;

import android.os.SystemClock;

import com.baidu.netdisk.kernel.log.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the app's background jobs: call() runs performExecute once, keeps the running and
 * complete flags and the create, execute and complete times, then calls reportTaskStats.
 * Exceptions from performExecute are logged and swallowed; the job still completes.
 */
public abstract class BaseJob implements Job, Prioritized {
    private static final String TAG = "BaseJob";

    protected final String name;

    private final JobOption option;

    private volatile String tag;

    private int priority = JobPriority.MIDDLE;

    private final AtomicBoolean isCancelled = new AtomicBoolean(false);
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private final AtomicBoolean isComplete = new AtomicBoolean(false);

    private final long createTime = SystemClock.elapsedRealtime();
    private long executeTime;
    private long completeTime;

    public BaseJob(String name) {
        this(name, null);
    }

    public BaseJob(String name, JobOption option) {
        this.name = name;
        this.option = option;
    }

    protected abstract void performExecute() throws Exception;

    /**
     * Called after each run with the timings set; subclasses report them.
     */
    protected void reportTaskStats() {
    }

    @Override
    public Job call() {
        if (isCancelled()) {
            return this;
        }
        executeTime = SystemClock.elapsedRealtime();
        isRunning.set(true);
        try {
            performExecute();
        } catch (Exception e) {
            Logger2.e(TAG, name + " failed", e);
        } finally {
            isRunning.set(false);
            isComplete.set(true);
            completeTime = SystemClock.elapsedRealtime();
            reportTaskStats();
        }
        return this;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The queue of the scheduler that runs this job.
     */
    public String getTag() {
        return tag;
    }

    void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void cancel() {
        isCancelled.set(true);
    }

    @Override
    public boolean isCancelled() {
        return isCancelled.get();
    }

    public boolean isRunning() {
        return isRunning.get();
    }

    public boolean isComplete() {
        return isComplete.get();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void applyPriority(JobPriority jobPriority) {
        priority = jobPriority.getValue();
    }

    /**
     * Sets the JobPriority level (LOW 1 to CONCURRENT 4) that the scheduler orders waiting jobs by.
     */
    public void setPriority(int priority) {
        applyPriority(new JobPriority(priority));
    }

    public long getCreateToExcuteTime() {
        return executeTime - createTime;
    }

    public long getExcuteToCompleteTime() {
        return completeTime - executeTime;
    }

    public long getCreateToCompleteTime() {
        return completeTime - createTime;
    }

    @Override
    public String toString() {
        return name == null ? super.toString() : name;
    }
}
