package com.baidu.netdisk.transfer.transmitter.statuscallback;

/**
 * Where a transmitter reports its task's progress and outcome.
 */
public interface IStatusCallback {

    /**
     * transferSize bytes are done, at speed bytes a second; returns the number of task rows
     * updated.
     */
    int onProgress(long transferSize, long speed);

    void onSuccess(String srcMd5);

    void onFailed(int transferType, int failCode, String error);
}
