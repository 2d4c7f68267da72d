/*
 * Runs a Params-to-Result job on a background executor and delivers progress and the final result
 * on the main thread. executeOnExecutor moves the task from PENDING to RUNNING, calls onPreExecute
 * on the caller's thread, stores the parameters in the worker and hands the FutureTask to an
 * executor. The worker runs doInBackground and posts the result through the shared main-looper
 * handler. That handler calls finish, which runs onPostExecute or onCancelled and then marks the
 * task FINISHED. On cancellation the future's done hook posts null only when the worker never ran,
 * so a task cancelled before it started still reaches onCancelled.
 */
package com.baidu.browser.core.async;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.baidu.browser.core.util.BdLog;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AsyncTask<Params, Progress, Result> {

    private static final String LOG_TAG = "AsyncTask";

    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors the pool keeps 5 core threads and may grow to 9 (4 * 2 + 1), but only once
     * the work queue is full.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Threads beyond the core size end after being idle this long; the unit, seconds, is given
     * where the pool is built.
     */
    private static final int KEEP_ALIVE = 1;

    /**
     * Names each thread "AsyncTask #n", with n counting from 1 across all three executors that
     * share this factory.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {

        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
        }
    };

    /**
     * Holds at most 128 waiting tasks. ThreadPoolExecutor adds threads above the core size only
     * when this queue is full, and rejects new work once both the queue and the maximum pool are
     * full.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(
            128);

    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);

    /**
     * On API level 11 and up, tasks go through SerialExecutor, which feeds THREAD_POOL_EXECUTOR
     * one task at a time. Below that level, a dedicated single-thread executor gives the same
     * one-at-a-time order.
     */
    public static final Executor SERIAL_EXECUTOR = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
            new SerialExecutor() : Executors.newSingleThreadExecutor(sThreadFactory);
    public static final Executor FIXED_POOL_EXECUTOR = Executors.newFixedThreadPool(2, sThreadFactory);

    /**
     * Bound to the main looper so that finish and onProgressUpdate run on the main thread
     * whichever thread posts the message.
     */
    private static final InternalHandler sInternalHandler = new InternalHandler(Looper.getMainLooper());

    /**
     * Volatile so that a change made by setDefaultExecutor on one thread is seen by execute2 and
     * the static execute on other threads.
     */
    private static volatile Executor sDefaultExecutor = SERIAL_EXECUTOR;

    private final WorkerCallable<Params, Result> mWorker;
    private volatile Status mStatus = Status.PENDING;

    /**
     * Indicates whether the task was actually executed.
     */
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    private final FutureTask<Result> mFuture;
    private final AtomicBoolean mCancelled = new AtomicBoolean();

    {
        mWorker = new WorkerCallable<Params, Result>() {
            public Result call() throws Exception {
                // Set before doInBackground so that done() in the future can tell a task that ran
                // from one cancelled before it started.
                mTaskInvoked.set(true);

                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                // The posted value is also the callable's return value, so get() hands back the
                // same result that finish receives.
                return postResult(doInBackground(mParams));
            }
        };

        mFuture = new FutureTask<Result>(mWorker) {
            @Override
            @SuppressWarnings("unchecked")
            protected void done() {
                // get() does not block here, because done() runs only after the future has
                // completed.
                try {
                    final Result result = get();
                    postResultIfNotInvoked(result);
                } catch (InterruptedException e) {
                    android.util.Log.w(LOG_TAG, e);
                } catch (ExecutionException e) {
                    android.util.Log.w(LOG_TAG, e);
                    // doInBackground threw, so the worker never reached postResult; posting null
                    // lets finish still run and the task reach FINISHED.
                    postResult(null);
                } catch (CancellationException e) {
                    // If the worker already ran, it posts its own result when it returns; so only
                    // a task that never started posts null here to reach onCancelled.
                    postResultIfNotInvoked(null);
                } catch (Throwable t) {
                    android.util.Log.w(LOG_TAG, t);
                }
            }
        };

    }

    /**
     * Prevents a second result message: once the worker has started, posting the result is its
     * job.
     */
    private void postResultIfNotInvoked(Result result) {
        final boolean wasTaskInvoked = mTaskInvoked.get();
        if (!wasTaskInvoked) {
            postResult(result);
        }
    }

    /**
     * Wraps the task and result in a TaskMessage so the static handler knows which task to finish.
     * It returns the result unchanged so the worker can use it as its own return value.
     */
    private Result postResult(Result result) {
        @SuppressWarnings("unchecked")
        Message message = sInternalHandler.obtainMessage(MESSAGE_POST_RESULT,
                new TaskMessage<Result>(this, result));
        message.sendToTarget();
        return result;
    }

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED,
    }

    /**
     * Calling any static method forces class initialisation, which creates the executors and the
     * main-looper handler ahead of first use.
     */
    public static void init() {
        sInternalHandler.getLooper();
    }

    public static void setDefaultExecutor(Executor exec) {
        sDefaultExecutor = exec;
    }

    public AsyncTask() {
        super();
    }

    public final Status getStatus() {
        return mStatus;
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * Delegates to the no-argument onCancelled, so a subclass may override either form.
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * Sets the flag before cancelling the future, so finish, which runs later on the main thread,
     * picks onCancelled even if the worker already produced a result. The return value is the
     * future's, which is false when the future had already completed.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * Blocks until the future completes; a cancelled task makes this throw CancellationException.
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    public final Result get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, java.util.concurrent.TimeoutException {
        return mFuture.get(timeout, unit);
    }

    /**
     * Uses whatever sDefaultExecutor holds at call time, which is SERIAL_EXECUTOR unless
     * setDefaultExecutor changed it.
     */
    public final AsyncTask<Params, Progress, Result> execute2(Params... params) {
        return executeOnExecutor(sDefaultExecutor, params);
    }

    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec,
            Params... params) {
        // Only PENDING may start, and nothing sets the status back to PENDING, so each instance
        // runs at most once.
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
            default:
                break;
            }
        }

        // Set before onPreExecute so that a second call made from inside onPreExecute fails with
        // the RUNNING message.
        mStatus = Status.RUNNING;

        onPreExecute();

        mWorker.mParams = params;
        // An exception from the executor, such as rejection by a full pool, is logged here instead
        // of being thrown to the caller.
        try {
        	exec.execute(mFuture);
        } catch (Exception e) {
            BdLog.d("executeOnExecutor exception " + e);
        }
        return this;
    }

    /**
     * Sends a plain Runnable through the default executor, with no status checks and no
     * main-thread callbacks.
     */
    public static void execute(Runnable runnable) {
        try {
        	sDefaultExecutor.execute(runnable);
        } catch (Exception e) {
            BdLog.d("execute exception " + e);
        }
    }

    /**
     * Meant to be called from doInBackground; the values reach onProgressUpdate on the main
     * thread, and nothing is posted once the task is cancelled.
     */
    protected final void publishProgress(Progress... values) {
        if (!isCancelled()) {
            sInternalHandler
                    .obtainMessage(MESSAGE_POST_PROGRESS, new TaskMessage<Progress>(this, values))
                    .sendToTarget();
        }
    }

    /**
     * Runs on the main thread from the handler. Exceptions from either callback are logged, so the
     * status still reaches FINISHED.
     */
    private void finish(Result result) {
        try {
            if (isCancelled()) {
                onCancelled(result);
            } else {
                onPostExecute(result);
            }
        } catch (Throwable t) {
            android.util.Log.w(LOG_TAG, t);
        }
        mStatus = Status.FINISHED;
    }

    /**
     * Carries the parameters from executeOnExecutor to call(); they are written before the future
     * is queued.
     */
    private static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        Params[] mParams;
    }

    /**
     * Pairs a task with its payload: a one-element array for a result, or the full varargs array
     * for progress.
     */
    private static class TaskMessage<Data> {
		final AsyncTask task;
        final Data[] mData;

        TaskMessage(AsyncTask task, Data... data) {
            this.task = task;
            this.mData = data;
        }
    }

    private static class InternalHandler extends Handler {
        public InternalHandler(Looper looper) {
            super(looper);
        }

        @SuppressWarnings({ "unchecked", "RawUseOfParameterizedType" })
        @Override
        public void handleMessage(Message msg) {
            TaskMessage result = (TaskMessage) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // A result message carries exactly one element, the one wrapped by postResult.
                    result.task.finish(result.mData[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.mData);
                    break;
            }
        }
    }

    /**
     * Runs tasks one after another. mActive is null when nothing is running; a task the pool
     * rejects is dropped.
     */
    private static class SerialExecutor implements Executor {

        final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
        Runnable mActive;

        /**
         * Wraps r so that its end, normal or by exception, pulls the next queued task. Only a call
         * made while nothing is active starts the chain.
         */
        public synchronized void execute(final Runnable r) {
            mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            if (mActive == null) {
                scheduleNext();
            }
        }

        /**
         * Synchronized with execute so that mActive and the queue change together. It is called
         * both from execute and from a pool thread when a task ends.
         */
        protected synchronized void scheduleNext() {
            if ((mActive = mTasks.poll()) != null) {
                try {
                	THREAD_POOL_EXECUTOR.execute(mActive);
                } catch (Throwable t) {
                    BdLog.d("scheduleNext exception " + t);
                    mActive = null;
                }
            }
        }
    }
}
