/*
 * Caller interface whose @Caller annotation names the provider class; DynamicPluginConstants
 * obtains a proxy of it to read three plugin status codes.
 */
package com.baidu.netdisk.component.dynamic.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.dynamic.main.provider.DynamicConstantApi")
public interface DynamicConstantApiGen {

    public int getDynamicPluginStatusFaild();

    public int getDisableInstallPluginByBusiness();

    public int getDisableDownloadPluginByBusiness();

}
