/*
 * Forwards three purchase entry points to a ProductApiGen proxy, which CommunicationManager is
 * asked to create on each call. Each method returns early when the proxy is null, so none of the
 * callbacks passed in is invoked in that case and the caller gets no result at all.
 */
package com.baidu.flutter.netdisk.api.caller;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.business.pay.IWebPayResultCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionResult;

public final class ProductPurchaseCaller {

    /**
     * All four arguments are forwarded unchanged and in the same order; request stays a plain
     * string and is not parsed or checked here.
     */
    public static void buyProduct(FragmentActivity activity, IActionResult callback, IWebPayResultCallback iWebPayResultCallback, String request) {
        ProductApiGen productApi = CommunicationManager.getInstance().getProxy().create(ProductApiGen.class);
        if (productApi == null) {
            return;
        }
        productApi.buyProduct(activity, callback, iWebPayResultCallback, request);
    }

    public static void buyProductByTid(FragmentActivity context, String tid, String type, IActionResult callback) {
        ProductApiGen productApi = CommunicationManager.getInstance().getProxy().create(ProductApiGen.class);
        if (productApi == null) {
            return;
        }
        productApi.buyProductByTid(context, tid, type, callback);
    }

    /**
     * Unlike the other two, this one takes no callback, so a null proxy leaves no visible trace.
     */
    public static void buyProductNABusiness(FragmentActivity activity, String params, String channel) {
        ProductApiGen productApi = CommunicationManager.getInstance().getProxy().create(ProductApiGen.class);
        if (productApi == null) {
            return;
        }
        productApi.buyProductNABusiness(activity, params, channel);
    }
}
