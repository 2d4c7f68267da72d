/*
 * Wraps android.os.AsyncTask in an abstract class whose subclasses override doInBackground and the
 * optional callbacks. A private AsyncTaskBridge subclass of AsyncTask does the real work. Each
 * instance creates its bridge in the constructor. The bridge forwards every AsyncTask callback to
 * its owner, and the owner's control methods (cancel, get, getStatus, isCancelled) forward back to
 * the bridge. execute uses the shared thread-pool executor on Honeycomb and later. publishProgress
 * goes through the bridge because AsyncTask.publishProgress is protected.
 */
package com.baidu.netdisk.kernel.task;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class CompatAsyncTask<Params, Progress, Result> {
    private final AsyncTaskBridge<Params, Progress, Result> bridge;

    public CompatAsyncTask() {
        bridge = new AsyncTaskBridge<Params, Progress, Result>(this);
    }

    /**
     * There is one bridge per instance and AsyncTask runs only once, so a second execute on the
     * same object throws IllegalStateException.
     */
    public final AsyncTask<Params, Progress, Result> execute(Params... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // 兼容低版本关键地代码
            return bridge.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            return bridge.execute(params);
        }

    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * Call from doInBackground; the values reach onProgressUpdate on the UI thread.
     */
    protected final void publishProgress(Progress... values) {
        bridge.publishProgressToUI(values);
    }

    protected void onCancelled(Result result) {
        onCancelled();

    }

    protected void onCancelled() {
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return bridge.cancel(mayInterruptIfRunning);
    }

    public final AsyncTask.Status getStatus() {
        return bridge.getStatus();
    }

    public final Result get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return bridge.get(timeout, unit);
    }

    public final Result get() throws InterruptedException, ExecutionException {
        return bridge.get();
    }

    public final boolean isCancelled() {
        return bridge.isCancelled();
    }

    /**
     * Runs a plain Runnable on AsyncTask's default executor, independent of any instance.
     */
    public static void execute(Runnable runnable) {
        AsyncTask.execute(runnable);
    }

    private static final class AsyncTaskBridge<P1, P2, R> extends AsyncTask<P1, P2, R> {
        private CompatAsyncTask<P1, P2, R> owner;

        private AsyncTaskBridge(final CompatAsyncTask<P1, P2, R> owner) {
            super();
            this.owner = owner;
        }

        @Override
        protected R doInBackground(final P1... params) {
            return owner.doInBackground(params);
        }

        @Override
        protected void onPreExecute() {
            // The base hook runs first, then the owner's, both on the UI thread.
            super.onPreExecute();
            owner.onPreExecute();
        }

        @Override
        protected void onPostExecute(final R result) {
            super.onPostExecute(result);
            owner.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(final P2... values) {
            super.onProgressUpdate(values);
            owner.onProgressUpdate(values);
        }

        /**
         * Calls the owner's onCancelled(Result), which forwards to the no-argument form unless a
         * subclass overrides it.
         */
        @Override
        protected void onCancelled(final R result) {
            owner.onCancelled(result);
        }

        @Override
        protected void onCancelled() {
            // Reached only when the platform calls the no-argument form directly, because the
            // bridge's onCancelled(R) above does not call super; both paths end in the owner's
            // onCancelled().
            super.onCancelled();
            owner.onCancelled();
        }

        private void publishProgressToUI(final P2... values) {
            // Exposes the protected AsyncTask.publishProgress to the owner.
            publishProgress(values);
        }
    }
}
