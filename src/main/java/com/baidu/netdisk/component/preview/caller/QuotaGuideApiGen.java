/*
 * Declares one call that checks quota status, tagged with a from string. The @Caller value names
 * the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.business.provider.QuotaGuideApi")
public interface QuotaGuideApiGen {
    void checkQuotaStatus(String from);
}
