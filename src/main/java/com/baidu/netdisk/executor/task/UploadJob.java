/*
 * Base class for prioritised jobs that holds priority, timeout, aging flag and timing marks, and
 * runs subclass work through runTask. comparePriority orders jobs by higher current priority
 * first, then by larger timeout. checkAging raises the priority of a job that has waited long
 * enough, measured from the mark given to setCreateTime. runTask records the start, runs
 * performExecute if the scheduler allows the name, then finish marks the job complete, records the
 * end, calls onFinished and reports runs longer than 20 seconds.
 */
package com.baidu.netdisk.executor.task;

import android.os.SystemClock;

import com.baidu.netdisk.base.service.BrowserManager;
import com.baidu.netdisk.dove.DoveTask;
import com.baidu.netdisk.kernel.KernelLog;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有任务的父类.
 */
public abstract class UploadJob
        implements DoveTask,
        IPriority,
        ITask,
        ITaskModules,
        TaskUpgrade,
        Comparable {

    private static final String TAG = "BaseTask";

    /**
     * 默认构造方法.
     * @param name 任务名称
     */
    public UploadJob(String name) {
        // Defaults are priority 1, a timeout of 5000 and aging enabled.
        this(1,
                5000,
                true,
                name);
    }

    /**
     * 初始化参数
     *
     * @param initialPriority  初始优先级
     * @param timeout          任务超时时间
     * @param agingEnabled     优先级是否可以上升.停留在队列里超时会上升.
     * @param name             任务名称
     */
    public UploadJob(int initialPriority, int timeout, boolean agingEnabled, String name) {
        mName = name;
        this.initialPriority = initialPriority;
        this.mPriority = initialPriority;
        this.timeout = timeout;
        this.agingEnabled = agingEnabled;
    }

    @Override
    public int compareTo(Object another) {
        return comparePriority((UploadJob) another);
    }

    /**
     * 根据优先级排序.
     */
    public int comparePriority(UploadJob another) {
        // This returns -1 when this job has the higher value, so a natural-order sort or priority
        // queue takes the highest priority first. For example, priorities 2 against 1 give -1. On
        // equal priority, a larger timeout wins in the same way.
        if (mPriority != another.mPriority)
            return mPriority <= another.mPriority ? 1 : -1;

        if (timeout != another.timeout)
            return timeout <= another.timeout ? 1 : -1;

        return 0;
    }

    /**
     * 是否允许优先级上升
     */
    private boolean agingEnabled;

    @Override
    public void setAgingEnabled(boolean enabled) {
        this.agingEnabled = enabled;
    }

    @Override
    public boolean isAgingEnabled() {
        return this.agingEnabled;
    }

    /**
     * 检查任务在队列的时间超过20秒后,优先级升1级
     */
    @Override
    public boolean checkAging(long currentTime) {
        // Priority rises by one per successful call and only while it is below 2, so a job that
        // starts at 1 tops out at 2. For example, a job created at 1000 and checked at 21000 has
        // waited 20000 ms and qualifies.
        if (agingEnabled
                && mPriority < 2
                && (currentTime - createTime) >= 20 * 1000) {
            ++mPriority;
            return true;
        }
        return false;
    }

    /**
     * 任务创建时间
     */
    private long createTime;

    void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 任务超时时间
     */
    private int timeout;

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public int getTimeout() {
        return this.timeout;
    }

    /**
     * 初始状态优先级
     */
    private int initialPriority;

    @Override
    public void setPriority(int priority) {
        // Both the initial and the current priority are overwritten, so any rise already gained
        // from aging is discarded.
        this.initialPriority = priority;
        this.mPriority = priority;
    }

    @Override
    public int getInitialPriority() {
        return initialPriority;
    }

    /**
     * 当前优先级
     */
    private int mPriority;

    /**
     * 获取当前的优先级.
     */
    @Override
    public int getPriority() {
        return mPriority;
    }

    /**
     * 任务的名称.
     */
    private String mName;

    @Override
    public String getName() {
        return mName;
    }

    /**
     * 取消任务.
     */
    protected volatile AtomicBoolean isCancelled = new AtomicBoolean(false);

    @Override
    public void cancel() {
        isCancelled.set(true);
    }

    /**
     * 是否正在执行.执行过程中.
     */
    protected volatile AtomicBoolean isRunning = new AtomicBoolean(false);

    @Override
    public boolean isRunning() {
        return isRunning.get();
    }

    /**
     * 任务是否完成.
     */
    protected volatile AtomicBoolean isComplete = new AtomicBoolean(false);

    @Override
    public boolean isComplete() {
        return isComplete.get();
    }

    @Override
    public boolean isCancelled() {
        return isCancelled.get();
    }

    /**
     * 任务开始执行的时间.
     */
    private long startTime;

    /**
     * 任务结束时间.
     */
    private long endTime;


    @Override
    public long getWaitDuration() {
        // These durations are differences of uptimeMillis marks and only mean something once the
        // marks involved have been set; startTime and endTime stay 0 until runTask reaches them.
        return startTime - createTime;
    }

    public long getRunningDuration() {
        return SystemClock.uptimeMillis() - startTime;
    }

    public long getLifetime() {
        return SystemClock.uptimeMillis() - createTime;
    }

    @Override
    public long getTotalDuration() {
        return endTime - createTime;
    }

    @Override
    public long getRunDuration() {
        return endTime - startTime;
    }

    /**
     * 任务执行方法.并实现统计准备的时间，执行的时间和总的等待和执行时间.
     */
    public UploadJob runTask() {
        // A job cancelled before it starts never reaches finish, so isComplete stays false and
        // onFinished is not called.
        if (!isCancelled()) {
            isRunning.set(true);
            try {
                startTime = SystemClock.uptimeMillis();
                // When the name is not allowed, performExecute is skipped but finish still runs,
                // so the job counts as complete.
                if (LibTaskSchedulerMgr.INSTANCE.isNameAllowed(mName)) {
                    performExecute();
                }
            } catch (Exception e) {
                KernelLog.e(TAG, getName() + " >>>>> error ", e);
            } finally {
                // Because finish sits in finally, it runs even after performExecute throws; the
                // exception is only logged and is not rethrown to the caller.
                finish();
            }
        } else {
            KernelLog.e(TAG, getName() + " >>>>> has cancel ed");
        }
        return this;
    }

    private void finish() {
        isRunning.set(false);
        isComplete.set(true);
        endTime = SystemClock.uptimeMillis();
        onFinished();
        reportTaskCost();
    }

    private void reportTaskCost() {
        long cost = getRunDuration();
        // Only runs longer than 20000 ms, measured from startTime to endTime, are reported.
        if (cost > 20 * 1000) {
            try {
                JSONObject json = new JSONObject();
                json.put("task_name", getName());
                json.put("task_cost", cost);
                BrowserManager.instance.reportEvent("base_task_c", json);
            } catch (JSONException e) {
                KernelLog.d(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * 任务完成时执行方法.
     */
    abstract protected void onFinished();

    /**
     * 任务执行方法.
     */
    abstract protected void performExecute() throws Exception;
}
