/*
 * Fifth step: unless cancelled, it writes the multiple-IP check result as a log section, sets
 * progress to an absolute 85 and moves stepIndex by 1.
 */
package com.baidu.searchbox.network.netcheck;

class MultipleIpTask extends NetCheckTask.CheckTask {
    final NetCheckTask task;

    MultipleIpTask(NetCheckTask task, NetCheckTask owner) {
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
        builder.append("多IP检测").append("\r\n");
        builder.append(NetCheckHelper.checkMultipleIpUrls().getDetail()).append("\r\n");
        builder.append("======================\r\n");

        // A fixed value, not an increment, so progress lands between HttpTask's 75 and MtuTask's
        // 98.
        owner.currentProgress = 85;
        updateProgress(owner.currentProgress);

        task.stepIndex += 1;
        StringBuilder log = owner.log;
        if (log != null) {
            log.append(builder.toString());
        }
    }

}
