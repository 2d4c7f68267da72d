/*
 * Forwards payment-related calls to a PayCoreApiGen implementation fetched from the
 * CommunicationManager proxy on each call. These cover setup, opening an H5 page, checking whether
 * a URL is a payment domain, several pay flows and RIM setup. Nothing is kept between calls, and
 * this class imposes no call order. When no implementation is found, the pay methods do nothing,
 * so their IPayCallback receives no result. In that case isPaymentDomain returns false and
 * aliPayV2 returns null.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.Map;

public final class PayCaller {
    public static void init(Context context, String activeQQ, IPayInitListener payInitListener){
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(api != null){
            api.init( context,  activeQQ,  payInitListener);
        }
    }

    public static void openH5Module(Context context, String url, boolean isShowRecommendPrivilege){
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(api != null){
            api.openH5Module( context,  url,isShowRecommendPrivilege);
        }
    }

    /**
     * Both isPaymentDomain overloads answer false when no implementation exists, so a non-payment
     * URL and a missing implementation look the same to the caller.
     */
    public static boolean isPaymentDomain(String url){
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(api != null){
            return api.isPaymentDomain(url);
        }
        return false;
    }

    public static boolean isPaymentDomain(String url, boolean isCertain){
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(api != null){
            return api.isPaymentDomain(url,isCertain);
        }
        return false;
    }


    /**
     * params is passed on untouched. If no implementation is found, callback is never handed on,
     * so code waiting on it gets no reply.
     */
    public static void doPay(Context context, String params, IPayCallback callback){
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(api != null){
            api.doPay( context,  params, callback);
        }
    }

    public static void doSwanPay(Context context, String orderInfo, IPayCallback callback){
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(api != null){
            api.doSwanPay( context,  orderInfo, callback);
        }
    }

    public static void doPolymerPay(Context context, IPayCallback callback, String jsonObject){
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(api != null){
            api.doPolymerPay( context,  callback, jsonObject);
        }
    }

    /**
     * Returns the result map from the implementation, or null when there is none.
     */
    public static Map<String,String> aliPayV2(Activity activity,String orderInfo){
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(api != null){
            return api.aliPayV2(activity,orderInfo);
        }
        return null;
    }

    public static void initRIM(Context context, String baiduUid){
        PayCoreApiGen api = CommunicationManager.getInstance().getProxy().create(PayCoreApiGen.class);
        if(api != null){
            api.initRIM( context,  baiduUid);
        }
    }



}
