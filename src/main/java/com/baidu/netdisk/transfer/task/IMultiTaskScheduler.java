/*
 * Interface for scheduling uploads and downloads: start, stop, restart, pause and a settable limit
 * on concurrent tasks.
 */
package com.baidu.netdisk.transfer.task;

/**
 * 上传下载管理类.
 */
public interface IMultiTaskScheduler {

    /**
     * A fixed limit of two, separate from the value given to setMaxConcurrency.
     */
    int MAX_CONCURRENT_TASKS = 2;

    /**
     * 启动上传下载
     */
    void start();

    /**
     * 设置最大任务数
     */
    void setMaxConcurrency(int maxConcurrency);

    /**
     * 重新启动上传下载
     */
    void restart();

    /**
     * 停止上传下载
     */
    void stop(boolean stopDueTo);

    void setPaused(boolean isPaused);
}
