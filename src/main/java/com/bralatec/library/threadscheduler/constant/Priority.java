package com.bralatec.library.threadscheduler.constant;

/**
 * declare the task priority
 */
public interface Priority {
    /**
     * A lower number stands for a higher priority.
     */
    int HIGH = 100;
    int MIDDLE = 200;
    int LOW = 300;
}
