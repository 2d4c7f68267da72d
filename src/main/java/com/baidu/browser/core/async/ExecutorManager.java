/*
 * Runs BdExecutable work on a fixed pool of five threads and reports the outcome to a
 * TaskCallback. submitTask connects progress to the callback, calls onPreExecute, runs
 * doInBackground, then sends a thrown or returned Throwable to onError and anything else, null
 * included, to onSuccess. For a plain TaskCallback these calls happen on the pool thread. An
 * ErrorCallback is wrapped instead, so each call becomes a message that the main-looper handler
 * replays on the real callback.
 */
package com.baidu.browser.core.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.browser.core.util.BdLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ExecutorManager {

    /**
     * Size of mExecutor; a fixed thread pool queues any further tasks in an unbounded queue until
     * a thread is free.
     */
    public static final int MAX_THREADS = 5;

    private static ExecutorManager sInstance;

    /**
     * Bound to the main looper; this is where the methods of an ErrorCallback are called.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Every message sent here carries a CallbackMessage in obj, and its type field, not
            // msg.what, selects the method to call.
            final CallbackMessage message = (CallbackMessage) msg.obj;
            switch (message.type) {
            case CallbackMessage.MSG_SUCCESS:
                message.callback.onSuccess(message.data);
                break;

            case CallbackMessage.MSG_ERROR:
                message.callback.onError(message.data);
                break;

            case CallbackMessage.MSG_PROGRESS:
                message.callback.onProgress(message.data);
                break;

            case CallbackMessage.MSG_PRE_EXECUTE:
                message.callback.onPreExecute();
                break;

            default:
                break;
            }
        }
    };

    private ExecutorService mExecutor = Executors.newFixedThreadPool(MAX_THREADS);

    private ExecutorManager() {
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public synchronized static ExecutorManager getInstance() {
        if (sInstance == null) {
            sInstance = new ExecutorManager();
        }
        return sInstance;
    }

    /**
     * Returns the pool's Future, or null when runnable is null. With a null callback the work
     * still runs, but its result is not delivered anywhere.
     */
    public Future execute(final BdExecutable runnable, final TaskCallback callback) {
        if (runnable == null) {
            return null;
        }

        if (callback == null) {
            return submitTask(runnable, null);
        }

        if (callback instanceof ErrorCallback) {
            // This wrapper is built on the calling thread with async false, so its constructor
            // forwards no onPreExecute, and its own super calls are no-ops. The real callback runs
            // later from handleMessage.
            return submitTask(runnable, new TaskCallback(false) {

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    Message msg = mHandler.obtainMessage();
                    msg.obj = new CallbackMessage(callback, CallbackMessage.MSG_PRE_EXECUTE, null);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    Message msg = mHandler.obtainMessage();
                    msg.obj = new CallbackMessage(callback, CallbackMessage.MSG_SUCCESS, data);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onError(Object errorInfo) {
                    super.onError(errorInfo);
                    Message msg = mHandler.obtainMessage();
                    msg.obj = new CallbackMessage(callback, CallbackMessage.MSG_ERROR, errorInfo);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onProgress(Object progressInfo) {
                    super.onProgress(progressInfo);
                    Message msg = mHandler.obtainMessage();
                    msg.obj = new CallbackMessage(callback, CallbackMessage.MSG_PROGRESS, progressInfo);
                    mHandler.sendMessage(msg);
                }
            });
        } else {
            return submitTask(runnable, callback);
        }
    }

    /**
     * The submitted Runnable returns nothing, so the Future's get() yields null; the result
     * reaches only the callback.
     */
    private Future submitTask(final BdExecutable runnable, final TaskCallback callback) {
        return mExecutor.submit(new Runnable() {

            @Override
            public void run() {
                // Set on the pool thread before doInBackground, so notifyProgress calls made
                // during the work reach callback.onProgress on that thread. For a wrapped
                // ErrorCallback they are then relayed to the main thread.
                runnable.setProgressListener(new BdExecutable.ProgressChangedListener() {

                    @Override
                    public void onProgressChanged(Object info) {
                        if (callback != null) {
                            callback.onProgress(info);
                        }
                    }
                });

                // A callback built with async true has already run onPreExecute once in its
                // constructor, on the thread that built it, and gets a second call here.
                if (callback != null) {
                    callback.onPreExecute();
                }

                Object data = null;
                try {
                    data = runnable.doInBackground();
                } catch (Throwable t) {
                    // A thrown Throwable becomes the data, so the check below sends it to onError;
                    // a Throwable returned normally by doInBackground is sent the same way.
                    data = t;
                    BdLog.e("runner error", t);
                }

                if (callback != null) {
                    // Returning "ok" calls onSuccess("ok"), and returning null calls
                    // onSuccess(null). Throwing an IOException calls onError with that exception.
                    if (data != null && (data instanceof Throwable)) {
                        callback.onError(data);
                    } else {
                        callback.onSuccess(data);
                    }
                }
            }
        });
    }

    /**
     * Message payload: the real callback, which of its methods to call, and the argument.
     */
    private static class CallbackMessage {

        public static final int MSG_SUCCESS = 0;
        public static final int MSG_ERROR = 1;
        public static final int MSG_PRE_EXECUTE = 2;
        public static final int MSG_PROGRESS = 3;

        TaskCallback callback;
        int type;
        Object data;

        CallbackMessage(TaskCallback callback, int type, Object data) {
            this.callback = callback;
            this.type = type;
            this.data = data;
        }
    }
}
