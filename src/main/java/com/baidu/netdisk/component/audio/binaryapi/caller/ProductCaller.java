/*
 * Static entry points for starting product purchases. Each one passes its arguments unchanged to
 * the ProductApiGen implementation obtained from the CommunicationManager proxy when it is called.
 * All three return void and do nothing when create yields null.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.business.pay.IWebPayResultCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionResult;

public final class ProductCaller {
    /**
     * If no implementation is found, neither iActionResult nor iWebPayResultCallback is called, so
     * a caller waiting on them should not block on a result.
     */
    public static void buyProduct(FragmentActivity fragmentActivity, IActionResult iActionResult, IWebPayResultCallback iWebPayResultCallback, String str) {
        ProductApiGen productApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ProductApiGen.class);
        if (productApiGen != null) {
            productApiGen.buyProduct(fragmentActivity, iActionResult, iWebPayResultCallback, str);
        }
    }

    public static void buyProductByTid(FragmentActivity fragmentActivity, String str, String str2, IActionResult iActionResult) {
        ProductApiGen productApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ProductApiGen.class);
        if (productApiGen != null) {
            productApiGen.buyProductByTid(fragmentActivity, str, str2, iActionResult);
        }
    }

    public static void buyProductNABusiness(FragmentActivity fragmentActivity, String str, String str2) {
        ProductApiGen productApiGen = CommunicationManager.getInstance()
                .getProxy()
                .create(ProductApiGen.class);
        if (productApiGen != null) {
            productApiGen.buyProductNABusiness(fragmentActivity, str, str2);
        }
    }

}
