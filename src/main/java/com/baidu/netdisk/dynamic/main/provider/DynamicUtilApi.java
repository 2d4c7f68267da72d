package com.baidu.netdisk.dynamic.main.provider;

import com.baidu.netdisk.dynamic.PluginDisableUtils;

public class DynamicUtilApi {

    /**
     *  动态插件未被启用、插件的业务开关被关闭，禁止下载插件、安装插件
     *  缓存方式
     * @param pluginId 动态插件Id
     * @return true 表示禁止下载、安装动态插件
     */
    public static boolean isDisablePluginByBusinessWithCache(String pluginId){
        // Thin wrapper that exposes the cached business switch check to provider callers.
        return PluginDisableUtils.isDisablePluginByBusinessWithCache(pluginId);
    }

}
