package com.baidu.netdisk.executor.task;

/**
 * 提供Callable调用的callable类.继承至UploadJob类.
 */
public abstract class BaseCallable extends UploadJob {

    private static final String TAG = "BaseCallable";

    /**
     * 重载callable类方法,执行任务.
     */
    @Override
    public Object call() throws Exception {
        // Returns the job itself, so a Future obtained by submitting this callable yields the
        // UploadJob once runTask has finished.
        return execute();
    }

    /**
     * 启动任务.并执行
     */
    public final UploadJob execute() {
        // Final so subclasses cannot skip runTask and its cancel check, timing and finish
        // bookkeeping.
        return runTask();
    }

    /**
     * 构造方法,传入任务名称
     *
     * @param name 任务名称
     */
    public BaseCallable(String name) {
        super(name);
    }

    /**
     * 构造方法
     *
     * @param initialPriority 初始优先级
     * @param timeout         任务超时时间
     * @param agingEnabled    优先级是否可以上升
     * @param name            任务名称
     */
    public BaseCallable(int initialPriority, int timeout, boolean agingEnabled, String name) {
        super(initialPriority, timeout, agingEnabled, name);
    }
}
