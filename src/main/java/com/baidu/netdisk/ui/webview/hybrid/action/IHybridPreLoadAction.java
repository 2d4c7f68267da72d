package com.baidu.netdisk.ui.webview.hybrid.action;

/**
 * Preload source for a page; every getData call answers through IPreLoadResult.
 */
public interface IHybridPreLoadAction {

    /**
     * 读取数据
     *
     * @param callbackId 获取数据后，resolve得到的key
     * @param preLoadListener 数据读取结果的监听
     */
    void getData(String callbackId, IPreLoadResult preLoadListener);
}
