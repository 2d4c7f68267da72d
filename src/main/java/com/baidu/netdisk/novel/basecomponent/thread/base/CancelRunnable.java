package com.baidu.netdisk.novel.basecomponent.thread.base;

/**
 * A task that can be canceled before it runs.
 */
public interface CancelRunnable extends Runnable {

    boolean isCanceled();

    void onCancel();
}
