/*
 * Contract for posting delayed tasks to a priority-ranked elastic pool or to a serial queue.
 */
package com.baidu.searchbox.reader.interfaces;

public interface IExecutor {
    // 优先级最高
    public static final int TASK_PRIORITY_HIGHEST = 0;
    // 优先级比较高
    public static final int TASK_PRIORITY_HIGH = 1;
    // 优先级普通
    public static final int TASK_PRIORITY_NORMAL = 2;
    // 优先级低
    public static final int TASK_PRIORITY_LOW = 3;

    /**
     * Lower priority values rank higher, and 0 is the highest.
     */
    void delayPostOnElastic(Runnable runnable, String name, int priority, long delay);

    void delayPostOnSerial(Runnable runnable, String name, long delay);

}
