package com.baidu.netdisk.dynamic.base;

/**
 * 安装插件回调.
 *
 */
public interface IInstallPluginListener {
    /**
     * 结束回调.
     *
     * @param pluginId  插件id
     * @param status    安装状态，0为成功，1为失败
     * @param errorCode 错误码
     */
    void onFinish(String pluginId, int status, int errorCode);
}
