/*
 * Caller interface whose @Caller annotation names the provider that answers
 * isDisablePluginByBusinessWithCache for a dex name.
 */
package com.baidu.netdisk.component.dynamic.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.dynamic.main.provider.DynamicUtilApi")
public interface DynamicUtilApiGen {

    public boolean isDisablePluginByBusinessWithCache(String dexName);
}
