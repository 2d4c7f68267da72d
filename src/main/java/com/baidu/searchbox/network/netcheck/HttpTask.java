/*
 * Fourth step: unless cancelled, it fetches each configured diagnose URL through checkHttp and
 * writes one log section, then sets progress to 75 whatever the per-URL increments reached. Failed
 * fetches collect in the owner's result lists, which getErrorCodes turns into code 10.
 */
package com.baidu.searchbox.network.netcheck;

import java.util.List;

class HttpTask extends NetCheckTask.CheckTask {
    final NetCheckTask task;

    HttpTask(NetCheckTask task, NetCheckTask owner) {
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
        builder.append("HTTP检测").append("\r\n");

        // Spreads the gap to 75 over 4 increments using integer division: from 29, force is (75 -
        // 29) / 4 = 11, and each URL adds 2 × 11.
        int force = (75 - task.currentProgress) / 4;

        List<String> idcDiagnoseUrls = NetCheckConfig.getIdcDiagnoseUrls();
        for (String url : idcDiagnoseUrls) {
            String str = task.checkHttp(url, true, NetCheckTask.readTimeout, NetCheckTask.connectTimeout, this, force);
            builder.append(str);
        }

        task.stepIndex += 1;
        List<String> cdnDiagnoseUrls = NetCheckConfig.getCdnDiagnoseUrls();
        for (String url : cdnDiagnoseUrls) {
            // These URLs skip the proxy and pass connectTimeout for both the read and the connect
            // limit.
            String str = task.checkHttp(url, false, NetCheckTask.connectTimeout, NetCheckTask.connectTimeout, this, force);
            builder.append(str);
        }

        task.stepIndex += 1;
        task.currentProgress = 75;
        updateProgress(task.currentProgress);
        StringBuilder log = owner.log;
        if (log != null) {
            log.append(builder.toString()).append("======================\r\n");
        }
    }
}
