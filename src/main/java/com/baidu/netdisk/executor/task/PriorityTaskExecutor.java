package com.baidu.netdisk.executor.task;

import java.util.concurrent.Future;

/**
 * 子线程实现类.
 */
public class PriorityTaskExecutor extends BaseTaskExecutor {
    private final static int POOL_SIZE = 32;

    private PriorityTaskExecutor() {
        super(POOL_SIZE);
    }

    private static volatile PriorityTaskExecutor instance;

    /**
     * 双重检查加锁,实例化唯一对象
     */
    public static PriorityTaskExecutor getInstance() {
        // The volatile field lets the unlocked first check see a fully built instance.
        if (instance == null)
            synchronized (PriorityTaskExecutor.class) {
                if (instance == null) {
                    PriorityTaskExecutor executor = new PriorityTaskExecutor();
                    // Started before it is published, so no caller gets an instance that has not
                    // been started.
                    executor.start();
                    instance = executor;
                }
            }
        return instance;
    }

    /**
     * 设置任务优先级后,调用父类方法提交任务.
     *
     * @param baseTask 任务
     *
     * @return 任务为空时返回null
     */
    public Future<?> submitTask(UploadJob baseTask) {
        if (baseTask != null) {
            // Every job submitted through this method is forced to priority 1, overriding any
            // value given to its constructor, and its aging rise is reset.
            baseTask.setPriority(1);//设置任务优先级
            return submit(baseTask);
        }
        return null;
    }
}
