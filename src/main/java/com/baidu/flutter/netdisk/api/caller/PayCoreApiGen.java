package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.Map;

/**
 * com.baidu.netdisk.business.payment.component.provider.PayCoreApi
 */
@Caller("com.baidu.netdisk.business.payment.component.provider.PayCoreApi")
public interface PayCoreApiGen {

    /**
     *  对应 {@link PayCoreApi#isPaymentDomain(String)}
     *
     * @param h5url
     * @return
     */
    boolean isPaymentDomain(String h5url);

    /**
     *  对应 {@link PayCoreApi#isPaymentDomain(String, boolean)}
     *
     * @param h5url
     * @param strictCheck
     * @return
     */
    boolean isPaymentDomain(String h5url, boolean strictCheck);

    /**
     *  对应 {@link PayCoreApi#aliPayV2(Activity, String)}
     *
     * @param activity
     * @param orderInfo
     * @return
     */
    Map<String, String> aliPayV2(Activity activity, String orderInfo);

    /**
     *  对应 {@link PayCoreApi#doPay(Context, String, IPayCallback)}
     *
     * @param context
     * @param payInfo
     * @param callback
     */
    void doPay(Context context, String payInfo, IPayCallback callback);

    /**
     *  对应 {@link PayCoreApi#doPolymerPay(Context, IPayCallback, String)}
     *
     * @param context
     * @param callback
     * @param payInfo
     */
    void doPolymerPay(Context context, IPayCallback callback, String payInfo);

    /**
     *  对应 {@link PayCoreApi#doSwanPay(Context, String, IPayCallback)}
     *
     * @param context
     * @param payInfo
     * @param callback
     */
    void doSwanPay(Context context, String payInfo, IPayCallback callback);

    /**
     *  对应 {@link PayCoreApi#init(Context, String, IPayInitListener)}
     *
     * @param context
     * @param params
     * @param listener
     */
    void init(Context context, String params, IPayInitListener listener);

    /**
     *  对应 {@link PayCoreApi#initRIM(Context, String)}
     *
     * @param context
     * @param params
     */
    void initRIM(Context context, String params);

    /**
     *  对应 {@link PayCoreApi#openH5Module(Context, String, boolean)}
     *
     * @param context
     * @param url
     * @param showTitleBar
     */
    void openH5Module(Context context, String url, boolean showTitleBar);

}
