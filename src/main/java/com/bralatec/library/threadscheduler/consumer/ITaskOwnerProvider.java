package com.bralatec.library.threadscheduler.consumer;

import com.bralatec.library.threadscheduler.task.ITaskOwner;

/**
 * Hands owners to consumers and takes consumers back when they run out of work.
 */
public interface ITaskOwnerProvider {

    /**
     * acquire the task owner for the consumer
     * the task owner's information is determined by the task owner provider
     * @param consumer
     */
    ITaskOwner acquireOwner(IConsumer consumer);

    /**
     * release the task owner from the consumer
     * @param consumer
     * @param under
     */
    void releaseConsumer(IConsumer consumer, int under);
}
