/*
 * Callback contract for scheduler logging: task queue times, consumer run times, a debug switch,
 * and tagged debug and error messages.
 */
package com.bralatec.library.threadscheduler;

public interface ICustomLogger {
    void logTask(String taskName, int status, long inQueueTime);

    void logConsumer(String consumerName, int consumerType, int status, long runningTime);

    boolean isDebugEnabled();

    void d(String tag, String message, Throwable e);

    void e(String tag, String message, Throwable e);
}
