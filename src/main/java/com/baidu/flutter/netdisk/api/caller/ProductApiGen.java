package com.baidu.flutter.netdisk.api.caller;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionResult;

/**
 * com.baidu.netdisk.business.payment.component.provider.ProductApi
 *
 */
@Caller("com.baidu.netdisk.business.payment.component.provider.ProductApi")
public interface ProductApiGen {

    /**
     *  对应 {@link ProductApi#buyProduct(FragmentActivity, IActionResult, com.baidu.netdisk.business.pay.IWebPayResultCallback, String)}
     *
     * @param activity
     * @param result
     * @param back
     * @param productId
     */
    void buyProduct(FragmentActivity activity, IActionResult result, com.baidu.netdisk.business.pay.IWebPayResultCallback back, String productId);

    /**
     *  对应 {@link ProductApi#buyProductNABusiness(FragmentActivity, String, String)}
     *
     * @param activity
     * @param productId
     * @param profileId
     */
    void buyProductNABusiness(FragmentActivity activity, String productId, String profileId);

    /**
     *  对应 {@link ProductApi#buyProductByTid(FragmentActivity, String, String, IActionResult)}
     *
     * @param activity
     * @param tid
     * @param productId
     * @param actionResult
     */
    void buyProductByTid(FragmentActivity activity, String tid, String productId, IActionResult actionResult);

}
