/*
 * Central scheduler: each public post, schedule, check and record method only sends a message, and
 * the single HandlerThread started in initialize does all queue, dispatch and record work, so the
 * sub-modules are touched from one thread. Normal tasks enter NormalTaskQueue and drain through
 * ArteryScheduler first, then DredgeManager. Serial tasks go through ArteryDispatcher. After each
 * drain a load check lets DredgeManager open or close extra pools, and an opening triggers another
 * drain.
 */
package com.baidu.searchbox.elasticthread.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.baidu.searchbox.elasticthread.ElasticConfig;
import com.baidu.searchbox.elasticthread.queue.NormalTaskQueue;
import com.baidu.searchbox.elasticthread.statistic.RecordManager;
import com.baidu.searchbox.elasticthread.statistic.RecordStatistics;
import com.baidu.searchbox.elasticthread.statistic.Recordable;
import com.baidu.searchbox.elasticthread.task.ElasticTask;

/**
 * 总调度器，在独立的调度线程上协调不同线程池的任务分发和统计
 * 调度普通任务，分流到ArteryScheduler和DredgeManager
 * 调度串行任务，交给ArteryDispatcher
 * 更新各个线程池状态
 */
public class ElasticTaskScheduler {

    private static final boolean DEBUG = false;

    private static final String TAG = "ElasticTaskScheduler";

    private static final int MSG_ENQUEUE_TASK = 0x01;
    private static final int MSG_SCHEDULE = 0x02;
    private static final int MSG_CHECK_DREDGE = 0x03;
    private static final int MSG_ENQUEUE_ARTERY = 0x04;
    private static final int MSG_SCHEDULE_ARTERY = 0x05;
    private static final int MSG_FLUSH_ARTERY = 0x06;
    private static final int MSG_BEGIN_RECORD = 0x07;
    private static final int MSG_END_RECORD = 0x08;
    private static final int MSG_RESET_RECORD = 0x09;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * scheduler, with its handler already set.
     */
    private static volatile ElasticTaskScheduler instance;
    private Handler handler;
    private HandlerThread handlerThread;

    private ArteryDispatcher arteryDispatcher; // 串行任务排队与分发
    private ArteryScheduler arteryScheduler; // 按优先级分发任务的线程池组
    private DredgeManager dredgeManager; // 多线程池管理器
    private NormalTaskQueue normalQueue; // 普通任务排队队列
    private RecordManager recordManager; // 记录调度状态

    public static ElasticTaskScheduler getInstance() {
        if (instance == null) {
            synchronized (ElasticTaskScheduler.class) {
                if (instance == null) {
                    instance = new ElasticTaskScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * initConfig, setInitialized and the creation of every sub-module all run while holding
     * ElasticConfig's lock.
     */
    private ElasticTaskScheduler() {
        synchronized (ElasticConfig.getLock()) {
            initialize();
        }
    }

    // 初始化配置和各子模块，并启动调度线程
    private void initialize() {
        ElasticConfig.initConfig();
        ElasticConfig.setInitialized(true);
        arteryScheduler = new ArteryScheduler();
        dredgeManager = new DredgeManager();
        normalQueue = new NormalTaskQueue();
        arteryDispatcher = new ArteryDispatcher();
        recordManager = new RecordManager();
        handlerThread = new HandlerThread("ElasticSchedulerThread");
        handlerThread.start();
        // Bound to handlerThread's looper, so each case below runs one at a time on that thread.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_ENQUEUE_TASK:
                        // A message whose object is not a PendingTask still triggers a drain.
                        if (msg.obj instanceof PendingTask) {
                            PendingTask task = (PendingTask) msg.obj;
                            normalQueue.enqueue(task.runnable, task.taskName, task.priority);
                        }
                        dispatchAll();
                        break;
                    case MSG_SCHEDULE:
                        dispatchAll();
                        break;
                    case MSG_CHECK_DREDGE:
                        // Only an opening (a positive result) adds capacity, so only then is
                        // another drain run; a close or no change leaves queued tasks where they
                        // are.
                        if (dredgeManager.adjustLevel() > 0) {
                            dispatchAll();
                        }
                        break;
                    case MSG_ENQUEUE_ARTERY:
                        if (msg.obj instanceof PendingTask) {
                            PendingTask task = (PendingTask) msg.obj;
                            arteryDispatcher.enqueue(task.runnable, task.taskName, task.priority);
                            // One dispatch per enqueue: if the serial executor refuses, the task
                            // waits for MSG_SCHEDULE_ARTERY or MSG_FLUSH_ARTERY.
                            dispatchArtery();
                        }
                        break;
                    case MSG_SCHEDULE_ARTERY:
                        dispatchArtery();
                        break;
                    case MSG_FLUSH_ARTERY:
                        // Repeats until the serial queue is empty or the executor refuses a task.
                        while (dispatchArtery()) {
                            // 逐个分发队列中所有等待的串行任务
                        }
                        break;
                    case MSG_BEGIN_RECORD:
                        doBeginRecord();
                        break;
                    case MSG_END_RECORD:
                        doEndRecord();
                        break;
                    case MSG_RESET_RECORD:
                        RecordStatistics.getInstance().reset();
                        scheduleReset(ElasticConfig.RESET_DELAY_MS);
                        break;
                }
            }
        };

        scheduleReset(ElasticConfig.RESET_DELAY_MS);
    }

    public void post(Runnable runnable, String taskName, int priority) {
        postDelayed(runnable, taskName, priority, 0);
    }

    /**
     * The delay applies before the task even enters the queue. PendingTask carries the arguments
     * over to the handler thread.
     */
    public void postDelayed(Runnable runnable, String taskName, int priority, long delayMillis) {
        Message msg = Message.obtain();
        msg.what = MSG_ENQUEUE_TASK;
        msg.obj = new PendingTask(runnable, taskName, priority);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void postArtery(Runnable runnable, String taskName, int priority) {
        postArteryDelayed(runnable, taskName, priority, 0);
    }

    public void postArteryDelayed(Runnable runnable, String taskName, int priority, long delayMillis) {
        Message msg = Message.obtain();
        msg.what = MSG_ENQUEUE_ARTERY;
        msg.obj = new PendingTask(runnable, taskName, priority);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void scheduleArtery() {
        scheduleArteryDelayed(0);
    }

    public void scheduleArteryDelayed(long delayMillis) {
        Message msg = Message.obtain();
        msg.what = MSG_SCHEDULE_ARTERY;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void flushArtery() {
        flushArteryDelayed(0);
    }

    public void flushArteryDelayed(long delayMillis) {
        Message msg = Message.obtain();
        msg.what = MSG_FLUSH_ARTERY;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void schedule() {
        scheduleDelayed(0);
    }

    public void scheduleDelayed(long delayMillis) {
        Message msg = Message.obtain();
        msg.what = MSG_SCHEDULE;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void checkDredge() {
        checkDredgeDelayed(0);
    }

    public void checkDredgeDelayed(long delayMillis) {
        Message msg = Message.obtain();
        msg.what = MSG_CHECK_DREDGE;
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void beginRecord() {
        Message msg = Message.obtain();
        msg.what = MSG_BEGIN_RECORD;
        handler.sendMessage(msg);
    }

    public void endRecord() {
        Message msg = Message.obtain();
        msg.what = MSG_END_RECORD;
        handler.sendMessage(msg);
    }

    private boolean dispatchOne() {
        // Offers the queue's next task to the artery pools first, and to the dredge pools only if
        // every artery pool it may use refuses. The task is removed only after a pool accepts it,
        // so a refused task stays queued.
        ElasticTask task = normalQueue.nextTask();
        if (task == null) {
            return false;
        }
        if (arteryScheduler.dispatch(task)) {
            normalQueue.remove(task);
            return true;
        }
        if (dredgeManager.dispatch(task)) {
            normalQueue.remove(task);
            return true;
        }
        return false;
    }

    /**
     * Drains until the queue is empty or its next task is refused, so tasks behind a refused one
     * wait for a later drain. The posted check runs dispatchAll again when it opens a level, and
     * that drain posts another check. The chain stops once adjustLevel returns 0 or -1. For
     * example, a heavy load opens level 1, the drain fills it, the next check opens level 2, and
     * so on until level 3 or the load eases.
     */
    private int dispatchAll() {
        int count = 0;
        while (dispatchOne() == true) {
            count++;
        }
        // 负载是动态变化的，检查是否需要调整多线程池等级
        checkDredge();
        return count;
    }

    private boolean dispatchArtery() {
        return arteryDispatcher.dispatchOne();
    }


    private void doBeginRecord() {
        if (ElasticConfig.isRecordDisabled()) {
            return;
        }

        // Beginning while already recording is allowed: it logs a warning and then begins again.
        if (recordManager.getStatus() == Recordable.RecordStatus.RECORDING) {
            Log.w(TAG, "BeginRecord is called inside a record life cycle. The data in last " +
                    "record life cycle would be cleared and a new record life cycle would begin " +
                    "based on the time of this call");
        }
        // recordManager starts first and then each component; doEndRecord keeps the same order.
        recordManager.beginRecord();
        arteryScheduler.beginRecord();
        dredgeManager.beginRecord();
        normalQueue.beginRecord();
        arteryDispatcher.beginRecord();
    }

    private void doEndRecord() {
        if (ElasticConfig.isRecordDisabled()) {
            return;
        }
        // An end without a matching begin only logs a warning, so no component's endRecord runs
        // outside a cycle.
        if (recordManager.getStatus() != Recordable.RecordStatus.RECORDING) {
            Log.w(TAG, "EndRecord is called outside of a record life cycle. This call will do " +
                    "noting.Please call BeginRecord first.");
            return;
        }
        recordManager.endRecord();
        arteryScheduler.endRecord();
        dredgeManager.endRecord();
        normalQueue.endRecord();
        arteryDispatcher.endRecord();

        // Only cycles whose duration exceeds 30 * 1000 in recordManager's units are flushed;
        // shorter cycles end without a flush.
        if (recordManager.getDuration() > 30 * 1000) {
            recordManager.flush();
        }
    }

    private void scheduleReset(long delayMillis) {
    }

    /**
     * DredgeManager.adjustLevel reads the load ratio through this.
     */
    public NormalTaskQueue getNormalQueue() {
        return normalQueue;
    }

    public ArteryScheduler getArteryScheduler() {
        return arteryScheduler;
    }

    public DredgeManager getDredgeManager() {
        return dredgeManager;
    }

    public ArteryDispatcher getArteryDispatcher() {
        return arteryDispatcher;
    }

    /**
     * Carries the posted arguments from the calling thread to the handler thread inside
     * Message.obj.
     */
    private static class PendingTask {
        public Runnable runnable;
        public String taskName;
        public int priority;

        public PendingTask(Runnable runnable, String taskName, int priority) {
            this.runnable = runnable;
            this.taskName = taskName;
            this.priority = priority;
        }
    }

}
