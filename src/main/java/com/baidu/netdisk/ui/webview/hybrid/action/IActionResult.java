package com.baidu.netdisk.ui.webview.hybrid.action;

/**
 * @description 业务方对Action处理结果的监听,主要是状态变化
 */

public interface IActionResult {

    /**
     * 状态变化
     *
     * @param status 交互状态
     */
    void onStatusChanged(int status);


    /**
     * 是否准备完毕
     */
    boolean isReady();


    /**
     * 刷新
     */
    void refresh();
}
