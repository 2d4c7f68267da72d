package com.baidu.netdisk.executor.task;

/**
 * A task's timeout and the times it waited and ran, in milliseconds.
 */
public interface ITaskModules {

    void setTimeout(int timeout);

    int getTimeout();

    long getWaitDuration();

    long getTotalDuration();

    long getRunDuration();
}
