/*
 * Adds up to three extra executor cells in stages as the normal queue's load rises, and removes
 * them one stage at a time as it falls. openLevel (0 to 3) counts the open stages: level 1 uses
 * normalExecutor1, level 2 adds normalExecutor2 and level 3 adds disasterExecutor. adjustLevel
 * moves the level by at most one step per call and posts its own follow-up check through
 * ElasticTaskScheduler. dispatch offers a task to the open cells in level order. Cells are created
 * lazily and kept after shutdown, so a later open reuses the same cell.
 */
package com.baidu.searchbox.elasticthread.scheduler;

import android.os.SystemClock;

import com.baidu.searchbox.elasticthread.ElasticConfig;
import com.baidu.searchbox.elasticthread.executor.BaseExecutorCell;
import com.baidu.searchbox.elasticthread.executor.DredgeExecutor;
import com.baidu.searchbox.elasticthread.statistic.Recordable;
import com.baidu.searchbox.elasticthread.task.ElasticTask;

/**
 * 四级多线程池管理器
 * 负责(1)管理多级线程池(2)分发多线程任务到合适的线程池(3)线程调度统计
 */
public class DredgeManager implements Recordable {

    private static final boolean DEBUG = false;

    private static final String TAG = "ElasticDredgeManager";

    private static final int STATE_CLOSED = 0;
    private static final int STATE_LEVEL_1 = 1;
    private static final int STATE_LEVEL_2 = 2;
    private static final int STATE_LEVEL_3 = 3;

    /**
     * Volatile so the double-checked lazy creation in the getters publishes fully built cells.
     */
    private volatile DredgeExecutor normalExecutor1;
    private volatile DredgeExecutor normalExecutor2;
    private volatile DredgeExecutor disasterExecutor;

    /**
     * Plain fields. adjustLevel and dispatch read and write them, and the shown callers run both
     * on the scheduler's handler thread.
     */
    private int openLevel = STATE_CLOSED; // 开启的等级
    private long lastSwitchTime = 0; // 上次切换等级的时间点

    DredgeManager() {
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the cell exists, and the
     * second check inside the lock stops two racing threads from each creating a cell.
     */
    public DredgeExecutor getNormalExecutor1() {
        if (normalExecutor1 == null) {
            synchronized (this) {
                if (normalExecutor1 == null) {
                    normalExecutor1 = (DredgeExecutor) BaseExecutorCell.create(
                            ElasticConfig.DREDGE_NORMAL_POOL_1,
                            BaseExecutorCell.ExecutorType.DREDGE_NORMAL
                    );
                }
            }
        }
        return normalExecutor1;
    }

    public DredgeExecutor getNormalExecutor2() {
        if (normalExecutor2 == null) {
            synchronized (this) {
                if (normalExecutor2 == null) {
                    normalExecutor2 = (DredgeExecutor) BaseExecutorCell.create(
                            ElasticConfig.DREDGE_NORMAL_POOL_2,
                            BaseExecutorCell.ExecutorType.DREDGE_NORMAL
                    );
                }
            }
        }
        return normalExecutor2;
    }

    public DredgeExecutor getDisasterExecutor() {
        if (disasterExecutor == null) {
            synchronized (this) {
                if (disasterExecutor == null) {
                    disasterExecutor = (DredgeExecutor) BaseExecutorCell.create(
                            ElasticConfig.DREDGE_DISASTER_POOL,
                            BaseExecutorCell.ExecutorType.DREDGE_DISASTER
                    );
                }
            }
        }
        return disasterExecutor;
    }

    // 整个调用周期统计所有线程池
    @Override
    public void beginRecord() {
        // Going through the getters creates all three cells, including those whose level was never
        // opened.
        getNormalExecutor1().beginRecord();
        getNormalExecutor2().beginRecord();
        getDisasterExecutor().beginRecord();
    }

    @Override
    public void endRecord() {
        getNormalExecutor1().endRecord();
        getNormalExecutor2().endRecord();
        getDisasterExecutor().endRecord();
    }

    // 负载控制，根据队列负载开启/关闭线程池等级
    // 开启返回1，关闭返回-1，否则返回0
    public int adjustLevel() {
        // Opening takes precedence over closing within one call. With load at or above the open
        // threshold and the level below 3, it opens at once if load also reaches the urgent
        // threshold. Otherwise it opens only after more than OPEN_INTERVAL_MS since the last
        // switch; lastSwitchTime starts at 0, so the first comparison is against time since boot.
        // If nothing opens, a close may still happen. Each switch posts a recheck 10 ms after the
        // matching interval, so the next step is judged once that interval has passed.
        double queueLoad = ElasticTaskScheduler.getInstance().getNormalQueue().getLoadRatio();

        if (queueLoad >= ElasticConfig.OPEN_LOAD_THRESHOLD && STATE_LEVEL_3 != openLevel) {
            // 负载达到紧急阈值时立即开启下一级，否则需超过时间间隔才开启
            boolean immediate = queueLoad >= ElasticConfig.URGENT_LOAD_THRESHOLD;
            if (immediate || SystemClock.elapsedRealtime() - lastSwitchTime > ElasticConfig.OPEN_INTERVAL_MS) {
                openNextLevel();
                lastSwitchTime = SystemClock.elapsedRealtime();
                ElasticTaskScheduler.getInstance().checkDredgeDelayed(ElasticConfig.OPEN_INTERVAL_MS + 10);
                return 1;
            }
        }
        // Closing needs load below the close threshold and more than CLOSE_INTERVAL_MS since the
        // last switch of either kind, so a level that was just opened is not closed straight away.
        if (STATE_CLOSED != openLevel && queueLoad < ElasticConfig.CLOSE_LOAD_THRESHOLD) {
            // 负载低于关闭阈值且超过时间间隔才关闭最高一级
            if (SystemClock.elapsedRealtime() - lastSwitchTime > ElasticConfig.CLOSE_INTERVAL_MS) {
                closeTopLevel();
                lastSwitchTime = SystemClock.elapsedRealtime();
                ElasticTaskScheduler.getInstance().checkDredgeDelayed(ElasticConfig.CLOSE_INTERVAL_MS + 10);
                return -1;
            }
        }

        return 0;
    }

    /**
     * Steps one level up; at level 3 nothing changes, and adjustLevel never calls it in that
     * state.
     */
    private void openNextLevel() {
        if (STATE_CLOSED == openLevel) {
            getNormalExecutor1().open();
            openLevel  = STATE_LEVEL_1;
        } else if (STATE_LEVEL_1 == openLevel) {
            getNormalExecutor2().open();
            openLevel  = STATE_LEVEL_2;
        } else if (STATE_LEVEL_2 == openLevel) {
            getDisasterExecutor().open();
            openLevel  = STATE_LEVEL_3;
        }
    }

    /**
     * Shuts down only the highest open cell; at level 0 it changes nothing.
     */
    private void closeTopLevel() {
        if (STATE_LEVEL_1 == openLevel) {
            getNormalExecutor1().shutdown();
            openLevel = STATE_CLOSED;
        } else if (STATE_LEVEL_2 == openLevel) {
            getNormalExecutor2().shutdown();
            openLevel = STATE_LEVEL_1;
        } else if (STATE_LEVEL_3 == openLevel) {
            getDisasterExecutor().shutdown();
            openLevel = STATE_LEVEL_2;
        }
    }

    // 分发任务到池中，如果接收返回true，否则返回false
    public boolean dispatch(ElasticTask task) {
        // Tries the cells from normalExecutor1 upward, but only those open at the current level.
        // Returns false when the manager is closed or every open cell refuses.
        if (STATE_CLOSED == openLevel) {
            return false;
        } else if (STATE_LEVEL_1 == openLevel) {
            if (getNormalExecutor1().dispatch(task)) {
                return true;
            }
        } else if (STATE_LEVEL_2 == openLevel) {
            if (getNormalExecutor1().dispatch(task)) {
                return true;
            }
            if (getNormalExecutor2().dispatch(task)) {
                return true;
            }
        } else if (STATE_LEVEL_3 == openLevel) {
            if (getNormalExecutor1().dispatch(task)) {
                return true;
            }
            if (getNormalExecutor2().dispatch(task)) {
                return true;
            }
            if (getDisasterExecutor().dispatch(task)) {
                return true;
            }
        }
        return false;
    }
}
