package com.bralatec.library.threadscheduler.constant;

/**
 *
 * task's status
 */
public interface Status {
    //  created it
    int CREATE = 1;
    // add to scheduler
    int ADD = 2;
    // scheduler runs it
    int RUNNING = 3;
    // task is canceled
    int CANCELED = 4;
    // task finished
    int FINISHED = 5;
}
