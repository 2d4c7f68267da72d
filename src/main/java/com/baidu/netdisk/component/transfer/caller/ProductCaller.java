/*
 * Starts product purchases by resolving a ProductApiGen from the CommunicationManager proxy on
 * each call and forwarding the activity, callbacks and params string unchanged. When create
 * returns null the call is dropped and none of the callbacks is passed on, so UI waiting on
 * IActionResult or IWebPayResultCallback hears nothing.
 */
package com.baidu.netdisk.component.transfer.caller;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.business.pay.IWebPayResultCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionResult;

public final class ProductCaller {

    public static void buyProduct(FragmentActivity activity, IActionResult callback, IWebPayResultCallback webcallback, String params) {
        ProductApiGen api = CommunicationManager.getInstance().getProxy().create(ProductApiGen.class);
        if (api != null) {
            api.buyProduct(activity, callback, webcallback, params);
        }
    }

    public static void buyProductByTid(FragmentActivity activity, String method, String params, IActionResult callback) {
        ProductApiGen api = CommunicationManager.getInstance().getProxy().create(ProductApiGen.class);
        if (api != null) {
            api.buyProductByTid(activity, method, params, callback);
        }
    }

    /**
     * Unlike the two methods above, this one takes no callback, so the caller cannot learn the
     * outcome through this wrapper.
     */
    public static void buyProductNABusiness(FragmentActivity activity, String method, String params) {
        ProductApiGen api = CommunicationManager.getInstance().getProxy().create(ProductApiGen.class);
        if (api != null) {
            api.buyProductNABusiness(activity, method, params);
        }
    }
}
