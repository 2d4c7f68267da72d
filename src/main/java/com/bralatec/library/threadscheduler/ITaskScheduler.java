/*
 * Submits single tasks or task groups, checks or cancels them by returned identifier, and starts
 * or destroys scheduling.
 */
package com.bralatec.library.threadscheduler;

public interface ITaskScheduler {
    public String submitTask(TaskEntry taskRequest);

    public String submitMultiTask(MultiTaskRequest multiRequest);

    boolean hasTask(String taskIdentifier);

    boolean cancelTask(String taskIdentifier);

    void start();

    void destroy();
}
