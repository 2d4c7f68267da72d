/*
 * Lists callbacks for each stage of a plugin launch: an overall start and finish; download start,
 * progress, finish and need-confirm; install start and finish; and launch start and finish. Finish
 * callbacks carry a status and an error code, and need-confirm carries a retry count.
 */
package com.baidu.netdisk.dynamic;

public interface ILaunchPluginCallBack {
    void onStart(String pluginId);

    void onFinish(String pluginId, int status, int error);
    /**
     * download starts
     */
    void onDownloadStart(String pluginId);
    /**
     * under downloading
     */
    void onDownloadRate(String pluginId, long size, long offset, long duration);
    /**
     * download finish
     */
    void onDownloadFinish(String pluginId, int status, int error);
    /**
     * download need confirm
     */
    void onDownloadNeedConfirm(String pluginId, int retryTimes);
    /**
     * install start
     */
    void onInstallStart(String pluginId);
    /**
     * install finish
     */
    void onInstallFinish(String pluginId, int status, int error);
    /**
     * launch start
     */
    void onLaunchStart(String pluginId);
    /**
     * launch finish
     */
    void onLaunchFinish(String pluginId, int status, int error);
}
