/*
 * Runs one piece of work off the calling thread and delivers its progress and result back on the
 * main thread, in the style of Android's AsyncTask. execute moves the job from PENDING to RUNNING,
 * calls onPreExecute on the caller's thread and starts a BackgroundTask that runs doInBackground
 * with the stored parameters. Results and progress are wrapped with their job and posted to one
 * main-looper handler shared by every instance, which calls finish or onProgressUpdate. finish
 * picks onCancelled or onPostExecute and marks the job FINISHED.
 */
package com.baidu.netdisk.statistics;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.netdisk.kernel.log.Logger2;

public abstract class AsyncTaskJob<ParamsT, ProgressT, ResultT> {

    private static final String TAG = "AsyncTaskJob";

    /**
     * The runner's finally block posts the result even when doInBackground throws, so finish still
     * runs with a null result and the status still reaches FINISHED.
     */
    private final BackgroundTask jobRunner;

    private ParamsT[] mParams;

    /**
     * Written by execute on the caller's thread and by finish on the main thread, hence volatile.
     */
    private volatile Status status = Status.PENDING;

    /**
     * Created lazily by getMainHandler with double-checked locking; volatile makes the fully built
     * handler visible to other threads.
     */
    private volatile static MainThreadHandler mainHandler;

    public AsyncTaskJob(String name) {
        jobRunner = new BackgroundTask(name) {
            @Override
            protected void performExecute() {
                ResultT result = null;
                try {
                    result = doInBackground(mParams);
                    Binder.flushPendingCommands();
                } catch (Throwable tr) {
                    Logger2.e(TAG, tr.getMessage(), tr);
                    // Cancels the runner, which isCancelled reports, so finish hands the null
                    // result to onCancelled instead of onPostExecute.
                    cancel();
                } finally {
                    postResult(result);
                }
            }
        };
    }

    protected abstract ResultT doInBackground(ParamsT... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(ResultT result) {
    }

    @SuppressWarnings({"UnusedDeclaration"})
    protected void onProgressUpdate(ProgressT... values) {
    }

    protected void onCancelled(ResultT result) {
    }

    @SuppressWarnings({"UnusedDeclaration"})
    protected final void publishProgress(ProgressT... values) {
        // Progress published after cancellation is dropped rather than posted.
        if (!isCancelled()) {
            Message message = getMainHandler().obtainMessage(MainThreadHandler.MESSAGE_POST_PROGRESS,
                    new AsyncTaskResult<ProgressT>(this, values));
            message.sendToTarget();
        }
    }

    public final boolean isCancelled() {
        return jobRunner.isCancelled();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final Status getStatus() {
        return status;
    }

    /**
     * A job runs at most once: a second call throws whether the first run is still going or has
     * finished.
     */
    public final AsyncTaskJob<ParamsT, ProgressT, ResultT> execute(ParamsT... params) {
        if (status != Status.PENDING) {
            switch (status) {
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

        status = Status.RUNNING;
        mParams = params;

        // Runs on the calling thread before the background work can begin, since start is called
        // after it.
        onPreExecute();

        jobRunner.start();
        return this;
    }

    private ResultT postResult(ResultT result) {
        // The single result is wrapped as a one-element array, which the handler unwraps with
        // mData[0].
        Message message = getMainHandler().obtainMessage(MainThreadHandler.MESSAGE_POST_RESULT,
                new AsyncTaskResult<ResultT>(this, result));
        message.sendToTarget();
        return result;
    }

    /**
     * Runs on the main thread, reached only through the handler's result message.
     */
    private void finish(ResultT result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        status = Status.FINISHED;
    }

    private static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (AsyncTaskJob.class) {
                if (mainHandler == null) {
                    mainHandler = new MainThreadHandler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public static enum Status {
        PENDING,
        RUNNING,
        FINISHED,
    }

    /**
     * Carries the job along with its data because the handler is shared and must know which
     * instance to call back.
     */
    private static class AsyncTaskResult<DataT> {
        final AsyncTaskJob job;
        final DataT[] mData;

        AsyncTaskResult(AsyncTaskJob task, DataT... data) {
            job = task;
            mData = data;
        }
    }

    private static class MainThreadHandler extends Handler {

        private static final int MESSAGE_POST_RESULT = 0x1;
        private static final int MESSAGE_POST_PROGRESS = 0x2;

        @SuppressWarnings("rawtypes")
        @Override
        public void handleMessage(Message msg) {
            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            // Messages with any other code are ignored.
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    result.job.finish(result.mData[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.job.onProgressUpdate(result.mData);
                    break;
            }
        }

        public MainThreadHandler(Looper looper) {
            super(looper);
        }
    }
}
