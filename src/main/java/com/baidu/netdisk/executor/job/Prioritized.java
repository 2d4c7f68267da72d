package com.baidu.netdisk.executor.job;

/**
 * Implemented by objects whose work is scheduled by a priority level.
 */
public interface Prioritized {
    int getPriority();

    /**
     * Applies the given priority to this object.
     */
    void applyPriority(JobPriority job);
}
