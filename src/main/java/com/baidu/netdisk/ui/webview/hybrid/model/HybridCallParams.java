package com.baidu.netdisk.ui.webview.hybrid.model;

/**
 * H5调用Native的相关参数
 */
public class HybridCallParams {

    /** 返回到H5的CallbackId */
    public String callbackId;

    /** 要调用Native的功能key */
    public ActionKey key;

    /** 要调用Native的功能函数 */
    public String func;

    /** 调用所携带的Native参数 */
    public String mParams;
}
