/*
 * Exposes plugin-related integer codes through instance getters, so a caller needs a
 * DynamicConstantApi object to read an error code or the failure status.
 */
package com.baidu.netdisk.dynamic.main.provider;

public class DynamicConstantApi {

    /**
     * 插件的业务开关被关闭、禁止下载插件时的错误码
     */
    public int getDisableDownloadPluginByBusiness(){
        return 1108;
    }

    /**
     * 插件的业务开关被关闭、禁止安装插件时的错误码
     */
    public int getDisableInstallPluginByBusiness(){
        return 1210;
    }

    /**
     * 动态插件失败状态常量
     */
    public int getDynamicPluginStatusFaild(){
        return 1;
    }

}
