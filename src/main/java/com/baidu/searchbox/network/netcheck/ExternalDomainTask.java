/*
 * Third step: unless the run is cancelled, it checks the given domains with checkExternalDomains
 * at 2 progress points per lookup and writes one log section, moving stepIndex by 1 to match its
 * weight.
 */
package com.baidu.searchbox.network.netcheck;

import java.util.List;

class ExternalDomainTask extends NetCheckTask.CheckTask {
    final NetCheckTask task;

    final List externalDomains;


    ExternalDomainTask(NetCheckTask task, NetCheckTask owner, List externalDomains) {
        task.super(owner);
        this.task = task;
        this.externalDomains = externalDomains;
    }

    @Override
    public void run() {
        if (owner.cancelled) {
            updateProgress(99);
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("外部域名检测").append("\r\n");
        // Unlike checkDomains, this method counts a 200 from the HTTP DNS lookup alone as a
        // redirect.
        String domainsString = task.checkExternalDomains(externalDomains, this, 2);
        builder.append(domainsString);

        task.stepIndex += 1;
        StringBuilder log = owner.log;
        if (log != null) {
            log.append(builder.toString()).append("======================\r\n");
        }
    }
}
