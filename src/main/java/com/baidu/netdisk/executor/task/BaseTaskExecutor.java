package com.baidu.netdisk.executor.task;

import android.os.SystemClock;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on a pool of worker threads, highest priority first (UploadJob's order); idle
 * workers end after a while and are made again for the next task.
 */
public class BaseTaskExecutor {

    private static final int DEFAULT_POOL_SIZE = 4;

    private static final long KEEP_ALIVE_SECONDS = 30;

    private final ThreadPoolExecutor executor;

    public BaseTaskExecutor() {
        this(DEFAULT_POOL_SIZE);
    }

    public BaseTaskExecutor(int poolSize) {
        executor = new ThreadPoolExecutor(poolSize, poolSize, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                new ThreadFactories.NamedThreadFactory("task"));
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Starts the worker threads ahead of the first task.
     */
    public void start() {
        executor.prestartAllCoreThreads();
    }

    /**
     * Queues task; its wait time counts from here.
     */
    public void addTask(UploadJob task) {
        submit(task);
    }

    /**
     * Queues task like addTask; the future yields the task once it has run.
     */
    public Future<?> submit(UploadJob task) {
        task.setCreateTime(SystemClock.uptimeMillis());
        QueuedTask queued = new QueuedTask(task);
        executor.execute(queued);
        return queued;
    }

    private static class QueuedTask extends FutureTask<UploadJob> implements Comparable<QueuedTask> {

        private final UploadJob task;

        QueuedTask(UploadJob task) {
            super(task::runTask);
            this.task = task;
        }

        @Override
        public int compareTo(QueuedTask another) {
            return task.comparePriority(another.task);
        }
    }
}
