package com.baidu.netdisk.component.transfer.caller;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.business.pay.IWebPayResultCallback;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionResult;

/**
 * Forwarded to the named provider. The success action runs through IActionResult.
 */
@Caller("com.baidu.netdisk.business.payment.component.provider.ProductApi")
public interface ProductApiGen {

    /**
     * 通过 tid 获得 vip业务的静态方法
     * productId action 传递给NA的商品id，目前主要是提供给NA购买未提供的商品
     * @param fragmentActivity FragmentActivity
     * @param actionResult     支付成功执行的action
     */
    void buyProductByTid(FragmentActivity fragmentActivity, String productId, String action, IActionResult actionResult);

    /**
     * 调用NA业务
     *
     * @param fragmentActivity FragmentActivity
     * @param productId        商品id
     * @param action           action
     */
    void buyProductNABusiness(FragmentActivity fragmentActivity, String productId, String action);

    /**
     * 购买商品，网盘自己做网页化
     *
     * @param fragmentActivity Fragment
     * @param actionResult 支付成功执行的action
     * @param webPayResultCallback 支付结果的回调
     * @param productId 产品id
     */
    void buyProduct(FragmentActivity fragmentActivity, IActionResult actionResult, IWebPayResultCallback webPayResultCallback, String productId);
}
