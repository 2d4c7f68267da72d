/*
 * Declares one call, checkQuotaStatus, which takes a from string; its @Caller target sits in a
 * business provider package.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.business.provider.QuotaGuideApi")
public interface QuotaGuideApiGen {
    void checkQuotaStatus(String from);
}
