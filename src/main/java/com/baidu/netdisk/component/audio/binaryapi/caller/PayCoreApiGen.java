/*
 * Declares payment calls without implementing them, and @Caller names the providing class only as
 * a string. IPayInitListener and IPayCallback are not imported, so Java resolves them in this same
 * package.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.Map;

@Caller("com.baidu.netdisk.business.payment.component.provider.PayCoreApi")
public interface PayCoreApiGen {
    void init(Context context, String appId, IPayInitListener iPayInitListener);
    Map<String, String> aliPayV2(Activity activity, String orderInfo);
    void doPay(Context context, String payInfo, IPayCallback iPayCallback);
    void doSwanPay(Context context, String payInfo, IPayCallback iPayCallback);
    /**
     * Unlike doPay and doSwanPay, the callback comes before payInfo here, so arguments must be
     * passed in this order.
     */
    void doPolymerPay(Context context, IPayCallback iPayCallback, String payInfo);
    void initRIM(Context context, String appId);
    void openH5Module(Context context, String url, boolean isVerticalScreen);
    boolean isPaymentDomain(String url, boolean isInterceptUrl);
    boolean isPaymentDomain(String url);
}
