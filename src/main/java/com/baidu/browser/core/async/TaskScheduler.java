/*
 * Runs BdRunnable work on a five-thread pool, holding back a DependentRunnable until all of its
 * dependencies have ended. Queued dependency checks, the pending list and delayed posts are
 * handled on the handler of the "threadpool" worker thread from ThreadCache, so mPendingTasks is
 * only read and changed on that thread. When a BdRunnable ends, it calls checkPending, which
 * rescans the list and submits each task whose dependencies are now done. Separate helpers post
 * runnables to the main thread.
 */
package com.baidu.browser.core.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskScheduler {
    private static final int MSG_CHECK_PENDING = 0;
    private static final int MSG_ENQUEUE = 1;
    private static final int MSG_POST_DELAYED = 2;

    private static TaskScheduler sInstance;

    private List<DependentRunnable> mPendingTasks = new ArrayList<DependentRunnable>();
    private ExecutorService mThreadPool = Executors.newFixedThreadPool(5);
    private ExecutorService mSingleThreadPool = Executors.newSingleThreadExecutor();

    /**
     * Built along with the singleton, which starts or reuses the named worker thread; messages
     * sent to mHandler are handled there one at a time, in order.
     */
    private Handler mHandler = new SchedulerHandler(ThreadCache.getThread("threadpool").getLooper());
    private Handler mUIHandler = new Handler(Looper.getMainLooper());

    private class SchedulerHandler extends Handler {

        SchedulerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK_PENDING:
                    if (mPendingTasks != null) {
                        Iterator<DependentRunnable> iterator = mPendingTasks.iterator();
                        while (iterator.hasNext()) {
                            DependentRunnable runnable = iterator.next();
                            // A task whose dependencies are still running stays in the list until
                            // a later check.
                            if (areDependenciesDone(runnable)) {
                                mThreadPool.submit(runnable);
                                iterator.remove();
                            }
                        }
                    }
                    break;

                case MSG_ENQUEUE:
                    if (msg.obj instanceof DependentRunnable) {
                        if (areDependenciesDone((DependentRunnable) msg.obj)) {
                            mThreadPool.submit((DependentRunnable) msg.obj);
                        } else {
                            mPendingTasks.add((DependentRunnable) msg.obj);
                        }
                    }
                    break;

                case MSG_POST_DELAYED:
                    if (msg.obj instanceof BdRunnable) {
                        post((BdRunnable) msg.obj);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Only drops the static reference; the next getInstance builds a fresh scheduler.
     */
    public static void destroy() {
        if (sInstance != null) {
            sInstance = null;
        }
    }

    /**
     * Creates the scheduler on first use, checking again under the class lock so that concurrent
     * first callers share one instance.
     */
    public static TaskScheduler getInstance() {
        if (sInstance == null) {
            synchronized (TaskScheduler.class) {
                if (sInstance == null) {
                    sInstance = new TaskScheduler();
                }
            }
        }
        return sInstance;
    }

    private TaskScheduler() {
    }

    public void execute(BdRunnable task) {
        if (task == null) {
            return;
        }

        // Dependencies are first checked on the caller's thread. A task that must wait goes to the
        // scheduler thread, which checks again before adding it to the pending list, in case a
        // dependency ended in between.
        if (task instanceof DependentRunnable) {
            if (areDependenciesDone((DependentRunnable) task)) {
                mThreadPool.submit(task);
            } else {
                mHandler.obtainMessage(MSG_ENQUEUE, task).sendToTarget();
            }
        } else {
            // A rejected submission is reported through the task's own onException, which also
            // triggers checkPending.
            try {
                mThreadPool.submit(task);
            } catch (Exception e) {
                task.onException(e);
            } catch (Error e) {
                task.onError(e);
            }
        }
    }

    /**
     * Only the post is delayed. When it fires, the handler posts the task to its own looper, so it
     * runs on the scheduler thread rather than in mThreadPool, and a DependentRunnable's
     * dependencies are not checked.
     */
    public void executeDelayed(BdRunnable task, long delayMillis) {
        Message msg = mHandler.obtainMessage(MSG_POST_DELAYED, task);
        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    public void postToMainThread(BdRunnable runnable) {
        mUIHandler.post(runnable);
    }

    public void postToMainThreadDelayed(BdRunnable runnable, long delayMills) {
        mUIHandler.postDelayed(runnable, delayMills);
    }

    /**
     * Removing any queued check before sending a new one collapses a burst of completions into a
     * single rescan. That is enough, because each scan looks at every pending task.
     */
    void checkPending() {
        mHandler.removeMessages(MSG_CHECK_PENDING);
        mHandler.sendEmptyMessage(MSG_CHECK_PENDING);
    }

    /**
     * A null task, a null or empty list and null entries all count as done. For example,
     * dependencies [A COMPLETE, B RUNNING] give false until B ends.
     */
    private boolean areDependenciesDone(DependentRunnable task) {
        if (task != null) {
            List<BdRunnable> dependencies = task.getDependencies();
            if (dependencies != null) {
                for (int i = 0; i < dependencies.size(); i++) {
                    BdRunnable r = dependencies.get(i);
                    if (r != null && !r.isEnd()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
