/*
 * Sixth step: unless cancelled, it appends the MTU check result to the log, sets progress to 98
 * and moves stepIndex by 1, its weight in start.
 */
package com.baidu.searchbox.network.netcheck;

class MtuTask extends NetCheckTask.CheckTask {
    final NetCheckTask task;

    MtuTask(NetCheckTask task, NetCheckTask owner) {
        task.super(owner);
        this.task = task;
    }

    @Override
    public void run() {
        if (owner.cancelled) {
            updateProgress(99);
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("MTU检测").append("\r\n");
        builder.append(NetCheckHelper.checkMtuUrls().getDetail()).append("\r\n");
        // The separator goes into this section itself because the log append below adds none.
        builder.append("======================\r\n");

        owner.currentProgress = 98;
        updateProgress(owner.currentProgress);

        task.stepIndex += 1;
        if (task.log != null) {
            task.log.append(builder.toString());
        }
    }

}
