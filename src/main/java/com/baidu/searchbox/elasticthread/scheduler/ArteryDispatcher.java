/*
 * Holds serial tasks in an ArteryTaskQueue and passes them, one per dispatchOne call, to a
 * single-thread SERIAL executor cell. ElasticTaskScheduler calls enqueue and dispatchOne from its
 * handler thread. A task leaves the queue only after the executor accepts it.
 */
package com.baidu.searchbox.elasticthread.scheduler;

import com.baidu.searchbox.elasticthread.executor.BaseExecutorCell;
import com.baidu.searchbox.elasticthread.executor.SerialExecutor;
import com.baidu.searchbox.elasticthread.queue.ArteryTaskQueue;
import com.baidu.searchbox.elasticthread.statistic.Recordable;
import com.baidu.searchbox.elasticthread.task.ElasticTask;

/**
 * 串行任务队列
 * 任务先进入本队列，再逐个分发到单线程的串行执行器
 */
public class ArteryDispatcher implements Recordable {

    private ArteryTaskQueue arteryQueue;
    private BaseExecutorCell arteryExecutor;

    public ArteryDispatcher() {
        arteryQueue = new ArteryTaskQueue();
        arteryExecutor = BaseExecutorCell.create(1, BaseExecutorCell.ExecutorType.SERIAL);
    }

    public void enqueue(Runnable runnable, String taskName, int priority) {
        arteryQueue.enqueue(runnable, taskName, priority);
    }

    /**
     * Takes the queue's next task. If the executor refuses it, the task stays queued and false is
     * returned, which ends the flush loop in ElasticTaskScheduler.
     */
    public boolean dispatchOne() {
        ElasticTask task = arteryQueue.nextTask();
        if (task == null) {
            return false;
        }
        if (arteryExecutor.dispatch(task)) {
            arteryQueue.remove(task);
            return true;
        }
        return false;
    }

    public boolean isIdle() {
        // The cast relies on the SERIAL cell created in the constructor being a SerialExecutor.
        return ((SerialExecutor)arteryExecutor).isIdle();
    }

    @Override
    public void beginRecord() {
        arteryExecutor.beginRecord();
    }

    @Override
    public void endRecord() {
        arteryExecutor.endRecord();
    }
}
