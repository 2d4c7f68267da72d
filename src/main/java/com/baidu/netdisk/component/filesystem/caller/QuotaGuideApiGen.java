/*
 * Declares a single quota-status check tagged with a from string supplied by the caller.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.business.provider.QuotaGuideApi")
public interface QuotaGuideApiGen {

    void checkQuotaStatus(String from);

}
