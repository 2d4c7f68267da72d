/*
 * Holds pending preload tasks in a last-in-first-out deque, so the most recently added task runs
 * next, and runs one task per executeNext call. Adding a task signals the condition and lock
 * supplied by the scheduler, which wakes its waiting thread.
 */
package com.baidu.netdisk.preload;

import android.content.Context;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.SchedulerManager;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.CollectionUtils;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PriorityPreLoadManager implements IPreLoadManager {

    private static final String TAG = "PriorityPreLoadManager";
    private Context mContext;
    private IPreLoadTask currentTask;
    //保存最新入队的任务
    private LIFOLinkedBlockingDeque<IPreLoadTask> taskQueue;
    private SchedulerManager scheduler;

    private final Condition taskAvailable;
    /**
     * Own lock that keeps pollTask's read-then-remove pair together; separate from queueLock,
     * which belongs to the scheduler's wait.
     */
    private final ReentrantLock lock = new ReentrantLock();

    private final Lock queueLock;

    public PriorityPreLoadManager(Context mContext, Condition taskAvailable, Lock lock) {
        this.mContext = mContext;
        this.scheduler = ((BaseApplication) mContext.getApplicationContext()).getSchedulerManager();
        this.taskAvailable = taskAvailable;
        this.taskQueue = new LIFOLinkedBlockingDeque<>();
        this.queueLock = lock;
    }

    @Override
    public IPreLoadTask pollTask() {
        IPreLoadTask task = null;
        lock.lock();
        try {
            // getFirst throws on an empty deque. The exception is logged and null is returned, so
            // emptying by clearQueue between check and poll yields null.
            task = taskQueue.getFirst();
            taskQueue.removeFirst();
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        } finally {
            lock.unlock();
        }
        return task;
    }

    @Override
    public boolean isNetworkReady() {
        return scheduler.isNetworkReady();
    }

    @Override
    public boolean isQueueEmpty() {
        return CollectionUtils.isEmpty(taskQueue);
    }

    @Override
    public void executeNext() {
        if (CollectionUtils.isEmpty(taskQueue)) {
            return;
        }
        IPreLoadTask task = pollTask();
        // Records the last polled task, which is null when polling failed.
        currentTask = task;
        if (task != null) {
            task.execute();
        }

    }

    public void addTask(IPreLoadTask task) {
        if (task == null) {
            return;
        }
        // In this LIFO deque, offer inserts at the head: add A then B, and B runs before A.
        taskQueue.offer(task);
        signalTaskAvailable();
    }

    private void signalTaskAvailable() {
        queueLock.lock();
        try {
            taskAvailable.signal();
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        } finally {
            queueLock.unlock();
        }
    }

    public void clearQueue() {
        taskQueue.clear();
    }
}
