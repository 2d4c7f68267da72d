/*
 * Opens membership and product purchase pages by forwarding to the VipPageApiGen implementation
 * that CommunicationManager's proxy creates on every call. The overloads differ in how a payment
 * result can come back: an int code passed with an Activity, an Observer<Boolean> bound to a
 * LifecycleOwner, or a Function0 callback. With no implementation the Intent getters return null,
 * openByThirdPartyApp returns false and the rest do nothing, so this class then delivers no code
 * or callback.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VipPageCaller {

    /**
     * All three strings are forwarded unchanged; the result is null when no implementation exists.
     */
    public static Intent getVipPageIntent(Context context, String from, String autoPayExt, String viewpager) {
        VipPageApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getVipPageIntent(context, from, autoPayExt, viewpager);
        }
        return null;
    }

    /**
     * This overload does not fill in a from value; it calls the implementation's separate
     * two-argument method.
     */
    public static void openProductPage(Context context, String bannerType) {
        VipPageApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (proxyUtil != null){
            proxyUtil.openProductPage(context,bannerType);
        }
    }

    public static void openProductPage(Context context, String bannerType, String from) {
        VipPageApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (proxyUtil != null){
            proxyUtil.openProductPage(context,bannerType,from);
        }
    }

    /**
     * paySuccessCode is forwarded unchanged; without an implementation nothing opens, so nothing
     * carrying that code comes back from this call.
     */
    public static void openProductPageForResult(Activity activity, String bannerType, int paySuccessCode) {
        VipPageApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (proxyUtil != null){
            proxyUtil.openProductPageForResult(activity,bannerType,paySuccessCode);
        }
    }

    /**
     * Same as the three-argument form, with from added between bannerType and the code.
     */
    public static void openProductPageForResult(Activity activity, String bannerType, String from, int paySuccessCode) {
        VipPageApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (proxyUtil != null){
            proxyUtil.openProductPageForResult(activity,bannerType,from,paySuccessCode);
        }
    }

    /**
     * Same contract as openProductPageForResult, but it calls the implementation's SVIP page
     * method.
     */
    public static void openSVipPageForResult(Activity activity, String bannerType, int paySuccessCode) {
        VipPageApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (proxyUtil != null){
            proxyUtil.openSVipPageForResult(activity,bannerType,paySuccessCode);
        }
    }

    /**
     * payStatusCallback is handed over together with lifecycleOwner; whether and when it fires is
     * up to the implementation, and with no implementation it is never invoked.
     */
    public static void openProductSVIPPageForResult(LifecycleOwner lifecycleOwner, String from, Observer<Boolean> payStatusCallback) {
        VipPageApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (proxyUtil != null){
            proxyUtil.openProductSVIPPageForResult(lifecycleOwner,from,payStatusCallback);
        }
    }

    /**
     * paySuccessCallBack is forwarded as a Kotlin Function0; with no implementation this class
     * never invokes it.
     */
    public static void openSVipPageForResult(Fragment fragment, String from, String autoPayExtra, Function0<Unit> paySuccessCallBack) {
        VipPageApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (proxyUtil != null){
            proxyUtil.openSVipPageForResult(fragment,from,autoPayExtra,paySuccessCallBack);
        }
    }

    /**
     * Returns null when no implementation exists, so check the result before starting an activity
     * with it.
     */
    public static Intent getVipIntent(Activity activity, String vipType, String from) {
        VipPageApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (proxyUtil != null)
        {
            return proxyUtil.getVipIntent(activity,vipType, from);
        }
        return null;
    }

    /**
     * requestCode is passed unchanged; with no implementation no activity starts and no result
     * arrives for it.
     */
    public static void startBuyEnterpriseProductActivity(Activity activity, String from, String autoPayExt, int requestCode) {
        VipPageApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (proxyUtil != null)
        {
            proxyUtil.startBuyEnterpriseProductActivity(activity,from,autoPayExt,requestCode);
        }
    }

    /**
     * Returns false when no implementation exists; a true result can only come from the
     * implementation.
     */
    public static boolean openByThirdPartyApp(Activity activity, String from, String autoPayExt, String viewpager) {
        VipPageApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.openByThirdPartyApp(activity,from, autoPayExt,viewpager);
        }
        return false;
    }

    /**
     * url is forwarded unchanged; the result is null when no implementation exists.
     */
    public static Intent getRichMediaActivityIntent(Activity activity, String url) {
        VipPageApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getRichMediaActivityIntent(activity,url);
        }
        return null;
    }
}
