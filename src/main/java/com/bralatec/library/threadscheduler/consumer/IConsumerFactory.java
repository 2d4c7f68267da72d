package com.bralatec.library.threadscheduler.consumer;

/**
 * Makes consumers that get their task owners from the given provider.
 */
public interface IConsumerFactory {
    /**
     * create  a consumer
     * @param ownerProvider
     */
    IConsumer createConsumer(ITaskOwnerProvider ownerProvider);
}
