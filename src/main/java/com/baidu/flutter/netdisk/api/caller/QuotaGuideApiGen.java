package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * com.baidu.netdisk.main.business.provider.QuotaGuideApi
 */
@Caller("com.baidu.netdisk.main.business.provider.QuotaGuideApi")
public interface QuotaGuideApiGen {

    /**
     *  对应 {@link QuotaGuideApi#checkQuotaStatus(String)}
     *
     * @param remoteFilePath
     */
    void checkQuotaStatus(String remoteFilePath);

}
