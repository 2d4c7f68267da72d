/*
 * Wraps a private AsyncTask so subclasses override the usual callbacks while execution goes to the
 * shared thread pool. Public control methods delegate to the wrapped task. Each framework callback
 * on that task forwards back to the matching overridable method here. One wrapped task is made per
 * instance, so execute may succeed only once.
 */
package com.baidu.vast.utils;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ParallelAsyncTask<ParamsT, ProgressT, ResultT> {

    /**
     * Created once in the constructor and never replaced; AsyncTask rejects a second execute with
     * IllegalStateException, so a finished instance cannot be rerun.
     */
    private final InternalAsyncTask<ParamsT, ProgressT, ResultT> mTask;

    public ParallelAsyncTask() {
        mTask = new InternalAsyncTask<>(this);
    }

    /**
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see AsyncTask#doInBackground(Object[])
     */
    protected abstract ResultT doInBackground(ParamsT... params);

    /**
     * @see AsyncTask#onPreExecute()
     */
    protected void onPreExecute() {
    }

    /**
     * @see AsyncTask#onPostExecute(Object)
     */
    protected void onPostExecute(ResultT result) {
    }

    /**
     * @see AsyncTask#onProgressUpdate(Object[])
     */
    protected void onProgressUpdate(ProgressT... values) {
    }

    /**
     * @see AsyncTask#onCancelled(Object)
     */
    protected void onCancelled(ResultT result) {
        // Forwards to the no-argument form, so a subclass may override whichever one it needs and
        // is still called on cancellation.
        onCancelled();
    }

    /**
     * @see AsyncTask#onCancelled()
     */
    protected void onCancelled() {
    }

    /**
     * @see Build.VERSION_CODES#HONEYCOMB
     */
    public final AsyncTask<ParamsT, ProgressT, ResultT> execute(ParamsT... params) {
        // From API 11, plain AsyncTask.execute runs tasks one at a time on a serial executor, so
        // the thread pool is named to let several tasks run together. Older releases lack
        // executeOnExecutor and keep plain execute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }
        return mTask.execute(params);
    }

    /**
     * Runs a bare Runnable on AsyncTask's default executor, which is serial from API 11, unlike
     * the pool used by the instance execute.
     */
    public static void execute(Runnable runnable) {
        AsyncTask.execute(runnable);
    }

    /**
     * @see AsyncTask#publishProgress(Object...)
     */
    protected final void publishProgress(ProgressT... values) {
        // Call from doInBackground; the values are posted to the main thread and arrive in
        // onProgressUpdate there.
        mTask.publishProgressToUI(values);
    }

    /**
     * @see AsyncTask#cancel(boolean)
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return mTask.cancel(mayInterruptIfRunning);
    }

    /**
     * @see AsyncTask#getStatus()
     */
    public final AsyncTask.Status getStatus() {
        return mTask.getStatus();
    }

    /**
     * @see AsyncTask#get(long, TimeUnit)
     */
    public final ResultT get(long timeout, TimeUnit unit) throws
            InterruptedException, ExecutionException, TimeoutException {
        // Blocks the caller until the result is ready, throwing TimeoutException if the timeout
        // passes first.
        return mTask.get(timeout, unit);
    }

    /**
     * @see AsyncTask#get()
     */
    public final ResultT get() throws InterruptedException, ExecutionException {
        return mTask.get();
    }

    /**
     * @see AsyncTask#isCancelled()
     */
    public final boolean isCancelled() {
        return mTask.isCancelled();
    }

    /**
     * To invoke the protected method {@link android.os.AsyncTask#publishProgress(Object...)}
     * outside this package.
     */
    private static final class InternalAsyncTask<P1, P2, R> extends AsyncTask<P1, P2, R> {

        private ParallelAsyncTask<P1, P2, R> mParallelAsyncTask;

        private InternalAsyncTask(ParallelAsyncTask<P1, P2, R> parallelAsyncTask) {
            mParallelAsyncTask = parallelAsyncTask;
        }

        @Override
        protected R doInBackground(P1... params) {
            // Runs on the worker thread; the result reaches onPostExecute on the main thread
            // unless the task was cancelled.
            return mParallelAsyncTask.doInBackground(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mParallelAsyncTask.onPreExecute();
        }

        @Override
        protected void onPostExecute(R r) {
            super.onPostExecute(r);
            mParallelAsyncTask.onPostExecute(r);
        }

        @Override
        protected void onProgressUpdate(P2... values) {
            super.onProgressUpdate(values);
            mParallelAsyncTask.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled(R r) {
            // the outer onCancelled(result) falls through to onCancelled(), so it runs once
            mParallelAsyncTask.onCancelled(r);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mParallelAsyncTask.onCancelled();
        }

        private void publishProgressToUI(P2... progress) {
            publishProgress(progress);
        }

    }
}
