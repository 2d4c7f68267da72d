/*
 * First diagnostic step: it writes device details and a network check into the shared log, and
 * moves stepIndex by 4, which matches the weight start gives it. A failed network check sets
 * owner.cancelled, so each later checking task skips its work and reports 99.
 */
package com.baidu.searchbox.network.netcheck;

class BasicInfoTask extends NetCheckTask.CheckTask {
    final NetCheckTask task;


    BasicInfoTask(NetCheckTask task, NetCheckTask owner) {
        task.super(owner);
        this.task = task;
    }

    @Override
    public void run() {
        StringBuilder builder = new StringBuilder();
        builder.append("基本信息").append("\r\n");

        task.stepIndex += 1;
        task.currentProgress += 5;
        updateProgress(task.currentProgress);

        builder.append(NetCheckHelper.buildDeviceInfo()).append("\r\n");

        task.stepIndex += 2;

        NetCheckResult networkResult = NetCheckHelper.checkNetwork();
        builder.append(networkResult.getDetail()).append("\r\n");
        if (networkResult.isFailed()) {
            // Only code 101 probes airplane mode; getErrorCodes then reports 2, plus 1 when the
            // mode is on.
            if (networkResult.getCode() == 101) {
                owner.flyMode = NetCheckHelper.isAirplaneModeOn();
                owner.flyModeDetected = true;
                builder.append("FlyMode: ").append(owner.flyMode).append("\r\n");
            }
            owner.cancelled = true;
            updateProgress(99);
        } else {
            owner.currentProgress = 5;
            updateProgress(owner.currentProgress);
        }

        task.stepIndex += 1;
        StringBuilder log = owner.log;
        // log is null after reset or cancel, so a late run writes nothing.
        if (log != null) {
            log.append(builder.toString()).append("======================\r\n");
        }
    }

}
