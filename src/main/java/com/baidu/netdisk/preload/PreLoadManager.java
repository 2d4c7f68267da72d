/*
 * Runs preload tasks one at a time on a single low-priority background thread, paused while Wi-Fi
 * is off. The loop waits on resumeCondition while paused, has PriorityPreLoadManager run the next
 * task, then waits on taskAvailable until the queue is non-empty. Adding a task signals
 * taskAvailable through the shared taskLock, and resumePreLoad signals resumeCondition.
 * Interrupting the thread through stopPreLoad ends the loop.
 */
package com.baidu.netdisk.preload;

import android.content.Context;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PreLoadManager implements IPreLoadListener {
    private static final String TAG = "PreLoadManager";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PreLoadManager instance;

    private PriorityPreLoadManager taskManager;

    private Context mContext;

    private Thread schedulerThread;

    private Runnable schedulerRunnable;

    private AtomicBoolean paused;

    private final Lock lock = new ReentrantLock();
    private final Condition resumeCondition = lock.newCondition();

    /**
     * taskLock and taskAvailable are handed to PriorityPreLoadManager so both sides wait and
     * signal on the same condition.
     */
    private final Lock taskLock;
    private final Condition taskAvailable;

    private PreLoadManager(Context context) {
        mContext = context;
        taskLock = new ReentrantLock();
        taskAvailable = taskLock.newCondition();
        paused = new AtomicBoolean(false);

        schedulerRunnable = new Runnable() {
            @Override
            public void run() {
                Logger2.d(TAG, "开始调度预加载任务");
                while (!Thread.currentThread().isInterrupted()) {
                    if (isPaused()) {
                        lock.lock();
                        try {
                            // Loops because a wakeup can be spurious, or the manager can be paused
                            // again before this thread runs.
                            while (isPaused()) {
                                resumeCondition.await();
                            }
                        } catch (InterruptedException e) {
                            Logger2.e(TAG, e.getMessage(), e);
                            Thread.currentThread().interrupt();
                            break;
                        } finally {
                            lock.unlock();
                        }
                    }

                    if (Thread.currentThread().isInterrupted()) {
                        break;
                    }
                    Logger2.d(TAG, "非暂停状态，正常调度执行预加载任务");
                    // execute is called on this thread, so pause is checked only between tasks.
                    taskManager.executeNext();
                    taskLock.lock();
                    try {
                        while (taskManager.isQueueEmpty()) {
                            Logger2.d(TAG, "都没有任务，开始等待");
                            taskAvailable.await();
                            Logger2.d(TAG, "收到添加任务通知，停止等待");
                        }
                        Logger2.d(TAG, "有新增任务，继续循环调度");
                    } catch (InterruptedException e) {
                        Logger2.e(TAG, e.getMessage(), e);
                        // Restoring the interrupt flag lets the outer loop condition end the
                        // thread.
                        Thread.currentThread().interrupt();
                    } finally {
                        taskLock.unlock();
                    }
                }
            }
        };
        schedulerThread = new Thread(schedulerRunnable);
        // Priority 2 is below Thread.NORM_PRIORITY (5).
        schedulerThread.setPriority(2);
        taskManager = new PriorityPreLoadManager(context, taskAvailable, taskLock);
    }


    public static PreLoadManager getInstance() {
        if (instance == null) {
            synchronized (PreLoadManager.class) {
                if (instance == null) {
                    instance = new PreLoadManager(BaseApplication.mContext);
                }
            }
        }
        return instance;
    }

    private boolean isPaused() {
        return paused.get();
    }

    @Override
    public void startPreLoad(boolean isWifiConnected) {
        Logger2.d(TAG, "PreLoadManager startPreLoad isWifiConnected:" + isWifiConnected);
        // With Wi-Fi, paused is left as it was, so an earlier pause still holds until
        // resumePreLoad(true).
        if (!isWifiConnected) {
            paused.set(true);
        }
        // A Thread can only start once; after stopPreLoad ends it, a new thread takes its place.
        if (schedulerThread.getState() == Thread.State.TERMINATED) {
            schedulerThread = new Thread(schedulerRunnable);
            schedulerThread.setPriority(2);
        }
        if (!schedulerThread.isAlive()) {
            schedulerThread.start();
        }
    }

    @Override
    public void pausePreload() {
        Logger2.d(TAG, "PreLoadManager pausePreload");
        paused.set(true);
    }

    @Override
    public void resumePreLoad(boolean isWifiConnected) {
        Logger2.d(TAG, "resumePreLoad isWifiConnected:" + isWifiConnected);
        if (!isWifiConnected) {
            paused.set(true);
            return;
        }
        // paused is cleared before signalling so the woken thread's recheck sees false; signal
        // needs the lock held.
        paused.set(false);
        lock.lock();
        try {
            resumeCondition.signal();
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void stopPreLoad() {
        Logger2.d(TAG, "PreLoadManager stopPreLoad");
        taskManager.clearQueue();
        // Clears the queue, then interrupts the scheduling thread; a later startPreLoad builds a
        // new thread.
        schedulerThread.interrupt();
    }

    public void cancelAll() {
        taskManager.clearQueue();
    }


    public void onNetworkChanged(boolean isNetworkConnected, boolean isWifiConnected) {
        Logger2.d(TAG, "isNetworkConnected:" + isNetworkConnected + " isWifiConnected:" + isWifiConnected);
        // Only a connected Wi-Fi network resumes; any other state, including mobile data, pauses.
        if (isNetworkConnected && isWifiConnected) {
            resumePreLoad(isWifiConnected);
        } else {
            pausePreload();
        }
    }

    public PriorityPreLoadManager getTaskManager() {
        return taskManager;
    }


}
