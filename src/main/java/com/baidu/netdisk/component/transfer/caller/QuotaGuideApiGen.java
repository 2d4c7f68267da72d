/*
 * Declares one call, for the provider named in @Caller, that checks quota status for a given
 * origin string.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.business.provider.QuotaGuideApi")
public interface QuotaGuideApiGen {
    /**
     * 下载或者转存时需要查询容量是否足够并弹框
     * @param from QuotaFrom
     */
    void checkQuotaStatus(String from);
}
