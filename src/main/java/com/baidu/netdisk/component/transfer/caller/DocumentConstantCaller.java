/*
 * Fetches two string values from a DCConstantApiGen that the CommunicationManager proxy creates.
 * Either value is null when no provider is created, so calling equals on a result needs a null
 * check first.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 转换常量获取接口调用
 */
public final class DocumentConstantCaller {

    public static String getFromLink() {
        DCConstantApiGen provider = CommunicationManager.getInstance().getProxy().create(DCConstantApiGen.class);
        if (provider != null) {
            return provider.getFromLink();
        }
        return null;
    }

    public static String getActionStart() {
        DCConstantApiGen provider = CommunicationManager.getInstance().getProxy().create(DCConstantApiGen.class);
        if (provider != null) {
            return provider.getActionStart();
        }
        return null;
    }

}
