/*
 * Builds worker threads with predictable names: each factory takes the next number from a counter
 * shared by all factories, and each thread takes the next number from its own factory's counter.
 * Threads join the security manager's thread group when one is installed, otherwise the creating
 * thread's group. They are always made non-daemon at normal priority.
 */
package com.baidu.netdisk.executor.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂类.
 */
public class ThreadFactories {
    /**
     * 创建线程方法类.
     */
    static public class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        public NamedThreadFactory() {
            this("default");
        }

        public NamedThreadFactory(String groupName) {
            SecurityManager securityManager = System.getSecurityManager();
            group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            // For example, the first factory built with "io" gets the prefix
            // "netdisk-io-pool-1-thread-", so its threads are named ...-thread-1, ...-thread-2 and
            // so on.
            namePrefix = "netdisk-" + groupName + "-pool-" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon())
                t.setDaemon(false);//非守护线程
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);//优先级
            return t;
        }
    }

}
