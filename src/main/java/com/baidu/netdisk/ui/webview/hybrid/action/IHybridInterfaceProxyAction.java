package com.baidu.netdisk.ui.webview.hybrid.action;

/**
 * Lets a page reach a Native interface through a callback id; results come back via
 * IInterfaceProxyResult.
 */
public interface IHybridInterfaceProxyAction {

    /**
     * 进行某个Native接口访问
     *
     * @param callbackId 获取数据后，resolve得到的key
     * @param params 参数
     * @param resultListener 获取Action处理结果的监听器
     * @param isFromNative 是否由Native直接调用
     */
    void fetchInterfaceProxy(String callbackId,
                             String params,
                             IInterfaceProxyResult resultListener,
                             boolean isFromNative);
}
