/*
 * Second step: unless an earlier step cancelled the run, it checks both domain lists through
 * checkDomains at 2 progress points per lookup, so each domain adds 4, and appends the results as
 * one log section. Redirect and hijack findings land in the owner's shared maps, which
 * getErrorCodes reads.
 */
package com.baidu.searchbox.network.netcheck;

import java.util.List;

class DomainTask extends NetCheckTask.CheckTask {
    final NetCheckTask task;
    final List externalDomains;

    final List domains;


    DomainTask(NetCheckTask task, NetCheckTask owner, List domains, List externalDomains) {
        task.super(owner);
        this.task = task;
        this.domains = domains;
        this.externalDomains = externalDomains;
    }

    @Override
    public void run() {
        if (owner.cancelled) {
            updateProgress(99);
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("核心域名检测").append("\r\n");
        // Example: starting from progress 5, three domains raise it to 17.
        String domainsString = task.checkDomains(domains, this, 2);
        builder.append(domainsString);

        task.stepIndex += 1;
        String externalDomainsString = task.checkDomains(externalDomains, this, 2);
        builder.append(externalDomainsString);

        task.stepIndex += 1;
        StringBuilder log = owner.log;
        if (log != null) {
            log.append(builder.toString()).append("======================\r\n");
        }
    }
}
