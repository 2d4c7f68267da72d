/*
 * Callbacks that report preloaded data, or a failure, for one callbackId.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

public interface IPreLoadResult {

    /** 数据获取成功 */
    void onPreLoaded(String callbackId, String data);

    /** 获取失败 */
    void onPreLoadFailed(String callbackId);
}
