package com.baidu.netdisk.dynamic.base;

/**
 * 执行插件回调.
 *
 */
public interface IExecutePluginListener {
    /**
     * 结束回调.
     *
     * @param pluginId  插件id
     * @param status    状态
     * @param errorCode 执行结果
     */
    void onFinish(String pluginId, int status, int errorCode);
}
