/*
 * Static gate between scheduler code and a single application-supplied ICustomLogger. Every method
 * forwards only when a logger has been installed and reports debug enabled, so error messages are
 * dropped too when debug is off. Task and consumer objects are flattened to a name tagged with
 * their hash code before forwarding.
 */
package com.bralatec.library.threadscheduler;

import com.bralatec.library.threadscheduler.consumer.IConsumer;
import com.bralatec.library.threadscheduler.task.BaseTask;

public class Logger2 {
    private static ICustomLogger logger;

    /**
     * A null argument is ignored, so an installed logger can be replaced but not removed.
     */
    public static void setLogger(ICustomLogger mLogger) {
        if (mLogger != null) {
            logger = mLogger;
        }
    }

    public static void logTask(BaseTask task, long inQueueTime) {
        if (logger != null && logger.isDebugEnabled()) {
            if (task == null) {
                logger.logTask("null", -100, inQueueTime);
            } else {
                // Appending the hash code tells apart task instances that share a name.
                String taskFullName = task.getName() + "@" + task.hashCode();
                logger.logTask(taskFullName, task.getStatus(), inQueueTime);
            }
        }
    }

    public static void logConsumer(IConsumer consumer, long runningTime) {
        if (logger != null && logger.isDebugEnabled()) {
            if (consumer == null) {
                logger.logConsumer("null", -100, -100, runningTime);
            } else {
                String consumerName = consumer.getName() + "@" + consumer.hashCode();
                logger.logConsumer(consumerName, consumer.getType(), consumer.getStatus(), runningTime);
            }
        }
    }

    public static void d(String tag, String message) {
        d(tag, message, null);
    }

    public static void d(String tag, String message, Throwable e) {
        if (logger != null && logger.isDebugEnabled()) {
            logger.d(tag, message, e);
        }
    }

    public static void e(String tag, String message) {
        e(tag, message, null);
    }

    public static void e(String tag, String message, Throwable e) {
        if (logger != null && logger.isDebugEnabled()) {
            logger.e(tag, message, e);
        }
    }
}
