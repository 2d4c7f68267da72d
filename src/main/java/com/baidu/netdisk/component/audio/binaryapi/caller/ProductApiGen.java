/*
 * Declares three purchase calls, each taking a FragmentActivity and a source string; every method
 * returns void, so any result comes back through a callback parameter.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionResult;

@Caller("com.baidu.netdisk.business.payment.component.provider.ProductApi")
public interface ProductApiGen {
    /**
     * The second callback type is written fully qualified rather than imported.
     */
    void buyProduct(FragmentActivity activity, IActionResult cb, com.baidu.netdisk.business.pay.IWebPayResultCallback cb2, String source);
    void buyProductByTid(FragmentActivity activity, String tid, String source, IActionResult iActionResult);
    void buyProductNABusiness(FragmentActivity activity, String tid, String source);
}
