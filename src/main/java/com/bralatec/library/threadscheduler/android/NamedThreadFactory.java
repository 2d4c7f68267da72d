/*
 * Names each thread "<prefix>-<pool>:<count>". The pool number comes from a counter shared by
 * every factory and the count from this factory's own counter, so the first two threads of a lone
 * factory named X are "X-0:0" and "X-1:1". Every thread gets Java priority 3.
 */
package com.bralatec.library.threadscheduler.android;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * provides named threads with a fixed priority
 */
public class NamedThreadFactory implements ThreadFactory {
    private static AtomicInteger poolNumber = new AtomicInteger(0);
    private final AtomicInteger mCount = new AtomicInteger(0);
    private final String namePrefix;

    public NamedThreadFactory(String name) {
        this.namePrefix = name;
    }

    public NamedThreadFactory() {
        this("AndroidThreadFactory");
    }

    @Override
    public Thread newThread(Runnable r) {
        String threadName = this.namePrefix + "-" + poolNumber.getAndIncrement() + ":" + mCount.getAndIncrement();
        Thread thread = new Thread(r, threadName);
        thread.setPriority(3);
        return thread;
    }
}
