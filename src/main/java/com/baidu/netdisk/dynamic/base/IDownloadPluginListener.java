package com.baidu.netdisk.dynamic.base;

/**
 * 下载插件回调.
 *
 */
public interface IDownloadPluginListener {
    /**
     * 进度更新回调.
     *
     * @param pluginId 插件id
     * @param current  当前进度
     * @param total    总进度
     * @param rate     速率
     */
    void onProgress(String pluginId, long current, long total, long rate);

    /**
     * 结束回调.
     *
     * @param pluginId  插件id
     * @param status    下载状态，
     * @param errorCode 错误码
     */
    void onFinish(String pluginId, int status, int errorCode);
}
