package com.baidu.netdisk.executor.task;

/**
 * A task's priority: 2 high, 1 medium, 0 low.
 */
public interface IPriority {

    void setPriority(int priority);

    int getInitialPriority();

    int getPriority();
}
