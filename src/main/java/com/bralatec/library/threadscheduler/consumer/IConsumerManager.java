package com.bralatec.library.threadscheduler.consumer;

import com.bralatec.library.threadscheduler.task.ITaskOwner;

/**
 * Maps task types to owners and keeps consumers running while tasks are pending.
 */
public interface IConsumerManager {

    /**
     * set the tasks owner to the consumerManager
     * tasks owner is the container for the tasks
     *
     * @param type
     * @param owner
     */
    void setOwner(int type, ITaskOwner owner);

    /**
     * start to dispatch task
     */
    void dispatch();

    /**
     * shutdown the consumerManager
     */
    void shutdown();

    /**
     * start the consumerManger
     */
    void start();
}
