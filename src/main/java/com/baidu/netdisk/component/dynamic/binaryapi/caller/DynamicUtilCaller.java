/*
 * Static wrapper that fetches a DynamicUtilApiGen proxy on each call and passes the dex name on to
 * it. When no proxy is available, it returns false.
 */
package com.baidu.netdisk.component.dynamic.binaryapi.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 动态插件对外的UtilCaller
 */
public final class DynamicUtilCaller {

    public static boolean isDisablePluginByBusinessWithCache(String dexName){
        DynamicUtilApiGen dynamicUtilApi = CommunicationManager.getInstance().getProxy().create(DynamicUtilApiGen.class);
        if (dynamicUtilApi != null){
            return dynamicUtilApi.isDisablePluginByBusinessWithCache(dexName);
        }
        return false;
    }

}
