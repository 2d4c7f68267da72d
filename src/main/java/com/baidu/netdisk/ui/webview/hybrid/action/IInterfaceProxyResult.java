/*
 * Callback that hands a proxied interface result back, keyed by callbackId.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

public interface IInterfaceProxyResult {

    /** Action处理结果 */
    void onInterfaceResult(String callbackId, String result);
}
