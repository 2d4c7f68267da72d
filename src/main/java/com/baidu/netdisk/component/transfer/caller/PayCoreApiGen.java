package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.Map;

/**
 * Forwarded to the named provider. Payment results come back through IPayCallback. init should be
 * called with the application context before the pay methods.
 */
@Caller("com.baidu.netdisk.business.payment.component.provider.PayCoreApi")
public interface PayCoreApiGen {

    /**
     * 进入支付逻辑
     * @param param
     */
    void doPay(Context applicationContext, String param, IPayCallback callback);

    /**
     * 聚合支付
     * @param context
     * @param params
     */
    void doPolymerPay(Context context, IPayCallback callback, String params);

    /**
     * 将打开H5页面的逻辑收敛到PayCore
     * @param url
     */
    void openH5Module(Context context, String url, boolean isLogin);

    /**
     * 初始化 支付相关服务基础数据，比如App/AppChannel
     */
    void init(Context applicationContext, String appDisplayName, IPayInitListener initListener);

    /**
     * remote interaction module 初始化
     * @param applicationContext
     * @param appDisplayName
     */
    void initRIM(Context applicationContext, String appDisplayName);

    /**
     * 预测url是否是支付域名(包括白名单和非白名单)
     * @param url 需要预测的url
     * @return true表示是，false表示不是
     */
    boolean isPaymentDomain(String url);

    /**
     * 预测url是否是支付域名。
     * @param url 需要预测的url
     * @param isAllowDomain 是否白名单域名
     * @return true表示是，false表示不是
     */
    boolean isPaymentDomain(String url, boolean isAllowDomain);

    /**
     * 阿里支付必须在IO线程里执行
     */
    Map<String, String> aliPayV2(Activity activity, String ali_trade_no);

    /**
     * 调用小程序支付
     * @param context
     * @param params 参数
     * @param callback 回调
     */
    void doSwanPay(Context context, String params, IPayCallback callback);
}
