package com.baidu.netdisk.transfer.task;

import android.os.Bundle;
import android.os.Handler;

import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;

/**
 * The answer to adding transfer tasks: a success or a failure result, delivered while the caller
 * that is held weakly still exists.
 */
public abstract class TaskResultReceiver<T> extends WeakRefResultReceiver<T> {

    public TaskResultReceiver(T reference, Handler handler) {
        super(reference, handler);
    }

    @Override
    protected void onHandlerSuccessResult(T reference, Bundle resultData) {
        onSuccess();
    }

    @Override
    protected void onHandlerFailedResult(T reference, Bundle resultData) {
        onFailed();
    }

    public void sendSuccess() {
        send(1, null);
    }

    public void sendFailed() {
        send(2, null);
    }

    public abstract void onSuccess();

    public abstract void onFailed();
}
