/*
 * Creates scheduler consumers as PriorityConsumer instances that all take their threads from the
 * one NamedThreadFactory owned by this factory.
 */
package com.bralatec.library.threadscheduler.android;

import com.bralatec.library.threadscheduler.consumer.IConsumer;
import com.bralatec.library.threadscheduler.consumer.IConsumerFactory;
import com.bralatec.library.threadscheduler.consumer.ITaskOwnerProvider;

public class AndroidConsumerFactory implements IConsumerFactory {
    /**
     * Shared by every consumer this factory makes, so their thread names carry the same prefix.
     */
    private final NamedThreadFactory threadFactory = new NamedThreadFactory("AndroidConsumerFactory");

    @Override
    public IConsumer createConsumer(ITaskOwnerProvider taskOwnerProvider) {
        return new PriorityConsumer(threadFactory, taskOwnerProvider);
    }
}
