/*
 * Last queued step: it has no cancelled check, reports 99, and hands completion to
 * FinishTaskRunnable on the main thread.
 */
package com.baidu.searchbox.network.netcheck;

class FinishTask extends NetCheckTask.CheckTask {
    final NetCheckTask task;


    FinishTask(NetCheckTask task, NetCheckTask owner) {
        task.super(owner);
        this.task = task;
    }

    @Override
    public void run() {
        updateProgress(99);
        owner.mMainHandler.post(new FinishTaskRunnable(this));
    }
}
