/*
 * Forwards payment operations to the implementation of PayCoreApiGen that the communication proxy
 * creates on every call. Nothing is stored in this class, so init and initRIM leave no state here.
 * When no implementation is available, the void methods return silently, both isPaymentDomain
 * overloads report false, and aliPayV2 returns null.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.Map;

public final class PayCaller {

    public static void init(Context context, String debugKey, IPayInitListener listener) {
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PayCoreApiGen.class);
        if (api != null) {
            api.init(context, debugKey, listener);
        }
    }

    public static void openH5Module(Context context, String url, boolean useWebView) {
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PayCoreApiGen.class);
        if (api != null) {
            api.openH5Module(context, url, useWebView);
        }
    }

    public static boolean isPaymentDomain(String url) {
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PayCoreApiGen.class);
        if (api != null) {
            return api.isPaymentDomain(url);
        }
        // False is the default when no implementation exists, so no URL is then treated as a
        // payment domain.
        return false;
    }

    /**
     * The two-argument overload forwards paramValid as given, and it has the same false fallback
     * as the one-argument form.
     */
    public static boolean isPaymentDomain(String url, boolean paramValid) {
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PayCoreApiGen.class);
        if (api != null) {
            return api.isPaymentDomain(url, paramValid);
        }
        return false;
    }

    /**
     * If the proxy yields no implementation, callback is never invoked, so a caller waiting on it
     * gets neither a success nor a failure.
     */
    public static void doPay(Context context, String params, IPayCallback callback) {
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PayCoreApiGen.class);
        if (api != null) {
            api.doPay(context, params, callback);
        }
    }

    public static void doSwanPay(Context context, String params, IPayCallback callback) {
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PayCoreApiGen.class);
        if (api != null) {
            api.doSwanPay(context, params, callback);
        }
    }

    /**
     * Unlike doPay and doSwanPay, callback comes before params here, and the arguments are
     * forwarded in that same order.
     */
    public static void doPolymerPay(Context context, IPayCallback callback, String params) {
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PayCoreApiGen.class);
        if (api != null) {
            api.doPolymerPay(context, callback, params);
        }
    }

    /**
     * Callers must null-check the map before reading keys, since null is returned when no
     * implementation exists.
     */
    public static Map<String, String> aliPayV2(Activity activity, String orderInfo) {
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PayCoreApiGen.class);
        if (api != null) {
            return api.aliPayV2(activity, orderInfo);
        }
        return null;
    }

    public static void initRIM(Context context, String appId) {
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PayCoreApiGen.class);
        if (api != null) {
            api.initRIM(context, appId);
        }
    }
}
