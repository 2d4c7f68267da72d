package com.baidu.netdisk.executor.task;

/**
 * A named task's state: running, complete or cancelled.
 */
public interface ITask {

    String getName();

    void cancel();

    boolean isRunning();

    boolean isComplete();

    boolean isCancelled();
}
