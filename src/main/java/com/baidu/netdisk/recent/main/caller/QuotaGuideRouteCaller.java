/*
 * Forwards a capacity value, held as a String, to QuotaGuideApiGen, which is resolved from
 * CommunicationManager's proxy. When create returns null, nothing happens and the caller is not
 * told.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 提供给调用方使用
 */
public final class QuotaGuideRouteCaller {

    public static void checkQuotaStatus(String totalCapacity) {
        QuotaGuideApiGen api = CommunicationManager.getInstance().getProxy().create(QuotaGuideApiGen.class);
        if (api != null) {
            api.checkQuotaStatus(totalCapacity);
        }
    }

}
