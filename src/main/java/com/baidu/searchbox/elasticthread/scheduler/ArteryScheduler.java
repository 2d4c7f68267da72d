/*
 * Routes a task by its priority into one of three ARTERY executor cells sized from ElasticConfig,
 * and falls back to lower cells when a preferred one refuses. ElasticTaskScheduler offers each
 * normal task here before it tries DredgeManager. Recording starts and ends on all three cells
 * together.
 */
package com.baidu.searchbox.elasticthread.scheduler;

import com.baidu.searchbox.elasticthread.ElasticConfig;
import com.baidu.searchbox.elasticthread.executor.BaseExecutorCell;
import com.baidu.searchbox.elasticthread.statistic.Recordable;
import com.baidu.searchbox.elasticthread.task.ElasticTask;

/**
 * 主干线程池调度器，
 * 负责：（1）按优先级把任务分流到合适的线程池（2）线程调度统计
 */
public class ArteryScheduler implements Recordable {
    private BaseExecutorCell highCell;
    private BaseExecutorCell mediumCell;
    private BaseExecutorCell lowCell;

    ArteryScheduler() {
        highCell = BaseExecutorCell.create(
                ElasticConfig.ARTERY_HIGH_POOL,
                BaseExecutorCell.ExecutorType.ARTERY
        );
        mediumCell = BaseExecutorCell.create(
                ElasticConfig.ARTERY_MEDIUM_POOL,
                BaseExecutorCell.ExecutorType.ARTERY
        );
        lowCell = BaseExecutorCell.create(
                ElasticConfig.ARTERY_LOW_POOL,
                BaseExecutorCell.ExecutorType.ARTERY
        );
    }

    public BaseExecutorCell getHighCell() {
        return highCell;
    }

    public BaseExecutorCell getMediumCell() {
        return mediumCell;
    }

    public BaseExecutorCell getLowCell() {
        return lowCell;
    }

    // 整个调用周期统计所有线程池
    @Override
    public void beginRecord() {
        highCell.beginRecord();
        mediumCell.beginRecord();
        lowCell.beginRecord();
    }

    @Override
    public void endRecord() {
        highCell.endRecord();
        mediumCell.endRecord();
        lowCell.endRecord();
    }


    /**
     * Cascade by priority: 0 and 1 try high, then medium, then low; 2 tries medium, then low; 3
     * tries only low. For example, a priority-2 task that mediumCell refuses lands in lowCell,
     * while a priority-3 task never reaches high or medium. Any other priority matches no case and
     * returns false. Refusal by every cell tried also returns false, which leaves the task in the
     * caller's queue.
     */
    public boolean dispatch(ElasticTask task) {
        switch (task.getPriority()) {
            case 0:
            case 1:
                if (highCell.dispatch(task)) {
                    return true;
                }
                if (mediumCell.dispatch(task)) {
                    return true;
                }
                if (lowCell.dispatch(task)) {
                    return true;
                }
                break;
            case 2:
                if (mediumCell.dispatch(task)) {
                    return true;
                }
                if (lowCell.dispatch(task)) {
                    return true;
                }
                break;
            case 3:
                if (lowCell.dispatch(task)) {
                    return true;
                }
                break;
        }

        return false;
    }
}
