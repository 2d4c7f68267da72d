/*
 * Holds the scheduler's tuning values and builds them through SchedulerConfigBuilder, whose
 * setters keep the default for a non-positive number or a null factory. build fills in the default
 * comparator if none was given, fixing the three priority timeouts into it at that moment. Unless
 * replaced, consumers come from a factory that runs them on its own numbered low-priority threads.
 */
package com.bralatec.library.threadscheduler;

import com.bralatec.library.threadscheduler.consumer.IConsumer;
import com.bralatec.library.threadscheduler.consumer.IConsumerFactory;
import com.bralatec.library.threadscheduler.consumer.ITaskOwnerProvider;
import com.bralatec.library.threadscheduler.consumer.ThreadConsumer;

import java.util.Comparator;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadSchedulerConfig {

    /**
     * Times are in milliseconds, as the 60 s note shows; consumer and async-consumer counts
     * default to one, the queue count to two.
     */
    private static final int DEFAULT_KEEP_ALIVE_TIME      = 60 * 1000;          //60 s
    private static final int DEFAULT_QUEUE_COUNT          = 2;
    private static final int DEFAULT_CONSUMER_COUNT       = 1;
    private static final int DEFAULT_LOW_PRIORITY_TIMEOUT = 50 * 1000; //50s
    private static final int DEFAULT_MID_PRIORITY_TIMEOUT = 30 * 1000; //30s
    private static final int DEFAULT_HIGH_PRIORITY_TIMEOUT = 10 * 1000; //10s

    private long keepAliveTime = DEFAULT_KEEP_ALIVE_TIME;
    private int queueCount = DEFAULT_QUEUE_COUNT;
    private IConsumerFactory consumerFactory;
    private int consumerCount = DEFAULT_CONSUMER_COUNT;
    private int asyncConsumerCount = DEFAULT_CONSUMER_COUNT;
    /**
     * These three timeouts are only read by build, for the default comparator; a custom comparator
     * leaves them unused.
     */
    private long lowPriorityTimeout = DEFAULT_LOW_PRIORITY_TIMEOUT;
    private long midPriorityTimeout = DEFAULT_MID_PRIORITY_TIMEOUT;
    private long highPriorityTimeout = DEFAULT_HIGH_PRIORITY_TIMEOUT;
    /**
     * May stay null, in which case setLogger keeps whatever logger Logger2 already had.
     */
    private ICustomLogger logger;
    private Comparator<TaskEntry> mComparator;

    private ThreadSchedulerConfig() {
        consumerFactory = new DefaultConsumerFactory();
    }

    public long getKeepAliveTime() {
        return keepAliveTime;
    }

    public IConsumerFactory getConsumerFactory() {
        return consumerFactory;
    }

    public int getConsumerCount() {
        return consumerCount;
    }

    public int getAsyncConsumerCount() {
        return asyncConsumerCount;
    }

    ICustomLogger getLogger() {
        return logger;
    }

    public int getQueueCount() {
        return queueCount;
    }

    Comparator<TaskEntry> getComparator() {
        return mComparator;
    }

    /**
     * Orders tasks by smaller priority number first, then by earlier create time. A task past
     * its priority's timeout is placed before a task that is not, on either side.
     */
    private static final class TaskPriorityComparator implements Comparator<TaskEntry> {

        private long highPriorityTimeout = -1;
        private long midPriorityTimeout = -1;
        private long lowPriorityTimeout = -1;

        TaskPriorityComparator(long high, long mid, long low) {
            highPriorityTimeout = high;
            midPriorityTimeout = mid;
            lowPriorityTimeout = low;
        }

        @Override
        public int compare(TaskEntry lhs, TaskEntry rhs) {
            // A null on either side compares as equal.
            if (lhs == null || rhs == null) {
                return 0;
            }

            // Example with the default timeouts: A has priority 100 and was created 12 s ago, past
            // the 10 s high timeout; B has priority 300 and was created 1 s ago, within 50 s. A
            // timed out and B did not, so A sorts first whatever the priority numbers. Had neither
            // timed out, 100 - 300 = -200 would still put A first.
            boolean lhsTimedOut = isTimedOut(lhs);
            boolean rhsTimedOut = isTimedOut(rhs);
            if (lhsTimedOut != rhsTimedOut) {
                return lhsTimedOut ? -1 : 1;
            }

            if (lhs.getPriority() != rhs.getPriority()) {
                return (lhs.getPriority() - rhs.getPriority());
            } else {
                return (int)(lhs.getCreateTime() - rhs.getCreateTime());
            }
        }

        private boolean isTimedOut(TaskEntry task) {
            long duration = System.currentTimeMillis() - task.getCreateTime();
            long timeout = getTimeout(task.getPriority());
            // A non-positive timeout means the priority never counts as timed out.
            return timeout > 0 && duration > timeout;
        }

        // priority 100 uses the high timeout, 200 the mid one, anything else the low one
        private long getTimeout(int priority) {
            return priority == 100 ? highPriorityTimeout :
                (priority == 200 ? midPriorityTimeout : lowPriorityTimeout);
        }
    }

    /**
     * Serves as its own ThreadFactory for each ThreadConsumer it makes.
     */
    private static final class DefaultConsumerFactory implements IConsumerFactory, ThreadFactory {
        private AtomicInteger mCount = new AtomicInteger();

        @Override
        public IConsumer createConsumer(ITaskOwnerProvider taskOwnerProvider) {
            return new ThreadConsumer(this, taskOwnerProvider);
        }

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named Scheduler:0, Scheduler:1 and so on from a counter shared by all
            // consumers of this factory, and run at priority 3, below Thread.NORM_PRIORITY.
            Thread t = new Thread(r, "Scheduler:" + mCount.getAndIncrement());
            t.setPriority(3);
            return t;
        }
    }

    /**
     * Creates the config up front and edits it in place; setters return the builder for chaining.
     */
    public static final class SchedulerConfigBuilder {
        private ThreadSchedulerConfig config;

        public SchedulerConfigBuilder() {
            config = new ThreadSchedulerConfig();
        }

        public SchedulerConfigBuilder setKeepAliveTime(long keepAliveTime) {
            // Zero or negative values leave the current value in place; the other numeric setters
            // follow the same rule.
            if (keepAliveTime > 0) {
                config.keepAliveTime = keepAliveTime;
            }

            return this;
        }

        public SchedulerConfigBuilder setConsumerFactory(IConsumerFactory factory) {
            if (factory != null) {
                config.consumerFactory = factory;
            }
            return this;
        }

        public SchedulerConfigBuilder setConsumerCount(int count) {
            if (count > 0) {
                config.consumerCount = count;
            }

            return this;
        }

        public SchedulerConfigBuilder setAsyncConsumerCount(int count) {
            if (count > 0) {
                config.asyncConsumerCount = count;
            }

            return this;
        }

        public SchedulerConfigBuilder setLogger(ICustomLogger logger) {
            // Unlike the numeric setters, null is stored as given.
            config.logger = logger;
            return this;
        }

        public SchedulerConfigBuilder setLowPriorityTimeout(long timeout) {
            if (timeout > 0) {
                config.lowPriorityTimeout = timeout;
            }
            return this;
        }

        public SchedulerConfigBuilder setMidPriorityTimeout(long timeout) {
            if (timeout > 0) {
                config.midPriorityTimeout = timeout;
            }
            return this;
        }

        public SchedulerConfigBuilder setHighPriorityTimeout(long timeout) {
            if (timeout > 0) {
                config.highPriorityTimeout = timeout;
            }
            return this;
        }

        public SchedulerConfigBuilder setQueueCount(int count) {
            if (count > 0) {
                config.queueCount = count;
            }
            return this;
        }

        public SchedulerConfigBuilder setComparator(Comparator<TaskEntry> comparator) {
            // A null here makes build install the default priority comparator.
            config.mComparator = comparator;
            return this;
        }

        public ThreadSchedulerConfig build() {
            // Timeout setters called after build no longer reach the comparator made here, and
            // build returns the builder's single config, so further builder calls change it.
            if (config.mComparator == null) {
                config.mComparator =
                    new TaskPriorityComparator(config.highPriorityTimeout, config.midPriorityTimeout,
                        config.lowPriorityTimeout);
            }
            return config;
        }
    }
}
