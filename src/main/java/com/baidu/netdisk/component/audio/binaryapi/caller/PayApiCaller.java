/*
 * Forwards payment calls to the PayCoreApiGen implementation that the CommunicationManager proxy
 * creates, with every argument passed through unchanged. Each method runs a fresh lookup,
 * null-checks the result and calls the method of the same name, so this class keeps no state and
 * its calls may come in any order. When no implementation is available, void methods do nothing
 * and the methods that return a value give false or null.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.Map;

public final class PayApiCaller {

    /**
     * The listener is passed through as is; when no implementation exists, this method never calls
     * it, so a caller waiting for initialisation gets no signal.
     */
    public static void init(Context context, String channel, IPayInitListener initListener) {
        PayCoreApiGen payCoreApiGen = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(payCoreApiGen != null){
            payCoreApiGen.init(context, channel, initListener);
        }
    }

    public static void openH5Module(Context context, String url, boolean needLogin) {
        PayCoreApiGen payCoreApiGen = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(payCoreApiGen != null){
            payCoreApiGen.openH5Module(context, url, needLogin);
        }
    }

    public static boolean isPaymentDomain(String url) {
        PayCoreApiGen payCoreApiGen = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(payCoreApiGen != null){
            return payCoreApiGen.isPaymentDomain(url);
        }
        // False is also the fallback when no implementation exists, so an unavailable module makes
        // every URL look outside the payment domain.
        return false;
    }

    public static boolean isPaymentDomain(String url, boolean ignoreVersion) {
        PayCoreApiGen payCoreApiGen = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(payCoreApiGen != null){
            return payCoreApiGen.isPaymentDomain(url, ignoreVersion);
        }
        return false;
    }

    /**
     * The outcome reaches the caller only through payCallback; with no implementation the request
     * is dropped and no callback fires.
     */
    public static void doPay(Context context, String params, IPayCallback payCallback) {
        PayCoreApiGen payCoreApiGen = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(payCoreApiGen != null){
            payCoreApiGen.doPay(context, params, payCallback);
        }
    }

    public static void doSwanPay(Context context, String params, IPayCallback payCallback) {
        PayCoreApiGen payCoreApiGen = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(payCoreApiGen != null){
            payCoreApiGen.doSwanPay(context, params, payCallback);
        }
    }

    /**
     * Unlike doPay and doSwanPay, the callback comes before params here, matching the
     * PayCoreApiGen signature it forwards to.
     */
    public static void doPolymerPay(Context context, IPayCallback callback, String params) {
        PayCoreApiGen payCoreApiGen = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(payCoreApiGen != null){
            payCoreApiGen.doPolymerPay(context, callback, params);
        }
    }

    public static Map<String, String> aliPayV2(Activity activity, String order) {
        PayCoreApiGen payCoreApiGen = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(payCoreApiGen != null){
            return payCoreApiGen.aliPayV2(activity, order);
        }
        // Null, not an empty map, means no implementation was found, so callers must check it
        // before reading keys.
        return null;
    }

    public static void initRIM(Context context, String channel) {
        PayCoreApiGen payCoreApiGen = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(payCoreApiGen != null){
            payCoreApiGen.initRIM(context, channel);
        }
    }

}
