/*
 * Static readers for three plugin status codes. Each reader fetches a DynamicConstantApiGen proxy
 * on every call and returns the provider's value.
 */
package com.baidu.netdisk.component.dynamic.binaryapi.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 动态插件获取常量数据Caller
 */
public final class DynamicPluginConstants {

    public static int getDynamicPluginStatusFaild(){
        DynamicConstantApiGen dynamicConstantApi = CommunicationManager.getInstance().getProxy().create(DynamicConstantApiGen.class);
        if (dynamicConstantApi != null){
            return dynamicConstantApi.getDynamicPluginStatusFaild();
        }
        // -1 is the fallback when no proxy is available, so a caller cannot tell that case apart
        // from a provider that itself returns -1. The other two readers use the same fallback.
        return -1;
    }

    public static int getDisableInstallPluginByBusiness(){
        DynamicConstantApiGen dynamicConstantApi = CommunicationManager.getInstance().getProxy().create(DynamicConstantApiGen.class);
        if (dynamicConstantApi != null){
            return dynamicConstantApi.getDisableInstallPluginByBusiness();
        }
        return -1;
    }

    public static int getDisableDownloadPluginByBusiness(){
        DynamicConstantApiGen dynamicConstantApi = CommunicationManager.getInstance().getProxy().create(DynamicConstantApiGen.class);
        if (dynamicConstantApi != null){
            return dynamicConstantApi.getDisableDownloadPluginByBusiness();
        }
        return -1;
    }

}
