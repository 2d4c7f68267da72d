/*
 * Declares both ends of plugin flow reporting: the on methods receive start, download, install and
 * launch events for a plugin, and the send methods post them, with start and finish in forms both
 * with and without a plugin id. SyncPluginListener implements the send side by packing the
 * arguments into a Bundle, which its dispatcher turns back into on calls.
 */
package com.baidu.netdisk.dynamic;

public interface ILaunchPluginListener {

    void onStart(String pluginId);

    void onFinish(String pluginId, int status, int error);

    void onDownloadStart(String pluginId);

    /**
     * size and offset report progress; the fourth argument is named duration here and rate on
     * sendDownloadRate.
     */
    void onDownloadRate(String pluginId, long size, long offset, long duration);

    void onDownloadFinish(String pluginId, int status, int error);

    void onDownloadNeedConfirm(String pluginId, int retryTimes);

    void onInstallStart(String pluginId);

    void onInstallFinish(String pluginId, int status, int error);

    void onLaunchStart(String pluginId);

    void onLaunchFinish(String pluginId, int status, int error);

    /** start listener **/
    void sendStart();

    /** start listener **/
    void sendStart(String pluginId);

    /** finish listener **/
    void sendFinish(int state, int error);

    /** finish listener **/
    void sendFinish(String pluginId, int state, int error);

    /** downloading start **/
    void sendDownloadStart(String pluginId);

    /** sendDownloadRate */
    void sendDownloadRate(String pluginId, long size, long offsize, long rate);

    /** downloading finish **/
    void sendDownloadFinish(String pluginId, int state, int error);

    /** download need confirm **/
    void sendDownloadNeedConfirm(String pluginId,int retryCount);

    /** install start **/
    void sendInstallStart(String pluginId);

    /** install finish **/
    void sendInstallFinish(String pluginId, int state, int error);

    /** launch start **/
    void sendLaunchStart(String pluginId);

    /** launch finish **/
    void sendLaunchFinish(String pluginId, int state, int error);
}
