package com.bralatec.library.threadscheduler.constant;

/**
 * the task's result
 */
public interface Result {
    // task canceled
    int CANCELED = 0;
    // task finished successfully
    int OK = 1;
    //  task failed
    int FAILED = 2;
    // unknown state
    int UNKNOWN = -1;
}
