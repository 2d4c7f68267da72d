/*
 * Opens VIP and SVIP purchase pages, or builds Intents for them, by delegating each call to a
 * VipPageApiGen created through CommunicationManager's proxy. Results come back in different ways
 * depending on the method: a returned Intent, a requestCode for the caller's activity, an Observer
 * bound to a LifecycleOwner, or a Function0 callback. When create returns null, void methods open
 * nothing, Intent getters return null and boolean methods return false.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 开通VIP页面通信Caller
 *
 */
public final class VipPageCaller {
    /**
     * 获取开通VIP的Intent
     * @param src
     * @param fullScreenTitle
     * @param subject1
     * @param subject2
     * @return
     */
    public static Intent getVipPageIntent(Context src, String fullScreenTitle,
                                          String subject1, String subject2) {
        // Every method here repeats this lookup. No VipPageApiGen is kept in a field, so each call
        // goes through the proxy again.
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // A null Intent means no provider was created, so check it before passing it to
            // startActivity.
            return vipPageApiGen.getVipPageIntent(src, fullScreenTitle, subject1, subject2);
        }
        return null;
    }

    /**
     * 打开VIP购买
     *
     * @param context              来源页面context
     * @param fullScreenTitle
     */
    public static void openProductPage(Context context, String fullScreenTitle){
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // No page opens when create returns null.
            vipPageApiGen.openProductPage(context, fullScreenTitle);
        }
    }

    /**
     * 打开VIP购买
     *
     * @param context              来源页面context
     * @param from
     * @param fullScreenTitle
     */
    public static void openProductPage(Context context, String from, String fullScreenTitle){
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // Same as the two-argument overload, except that from is also forwarded, placed before
            // fullScreenTitle.
            vipPageApiGen.openProductPage(context, from, fullScreenTitle);
        }
    }

    /**
     * 打开VIP购买，用于接收购买结果
     *
     * @param activity
     * @param fullScreenTitle
     * @param requestCode
     */
    public static void openProductPageForResult(Activity activity, String fullScreenTitle, int requestCode){
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // When create returns null nothing is opened, so no result for requestCode will ever
            // come back to the activity.
            vipPageApiGen.openProductPageForResult(activity, fullScreenTitle, requestCode);
        }
    }

    /**
     * 打开VIP购买，用于接收购买结果
     *
     * @param activity
     * @param showPage
     * @param fullScreenTitle
     * @param requestCode
     */
    public static void openProductPageForResult(Activity activity, String showPage, String fullScreenTitle, int requestCode){
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // Adds showPage to the three-argument overload; the other arguments are forwarded in
            // the same order.
            vipPageApiGen.openProductPageForResult(activity, showPage, fullScreenTitle, requestCode);
        }
    }

    /**
     * 打开SVIP购买页面
     *
     * @param activity
     * @param fullScreenTitle
     * @param requestCode
     */
    public static void openSVipPageForResult(Activity activity, String fullScreenTitle, int requestCode) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // This is the Activity-based variant. The Fragment overload below takes a subject1
            // text and a back callback instead of a requestCode.
            vipPageApiGen.openSVipPageForResult(activity, fullScreenTitle, requestCode);
        }
    }

    /**
     * 打开SVIP商品购买
     *
     * @param lifecycleOwner       owner
     * @param fullScreenTitle
     * @param observer			   观察者，返回购买成功与否状态
     */
    public static void openProductSVIPPageForResult(LifecycleOwner lifecycleOwner,
                                                    String fullScreenTitle, Observer<Boolean> observer) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // Without a provider the observer is never notified, so code waiting on a purchase
            // outcome receives neither true nor false.
            vipPageApiGen.openProductSVIPPageForResult(lifecycleOwner, fullScreenTitle, observer);
        }
    }

    /**
     * 打开Fragment的SVIP商品购买
     *
     * @param fragment             Fragment
     * @param fullScreenTitle
     * @param subject1			   购买商品文案
     * @param backClickCallback    返回逻辑回调
     */
    public static void openSVipPageForResult(Fragment fragment, String fullScreenTitle,
                                             String subject1, Function0<Unit> backClickCallback) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // backClickCallback is never invoked when create returns null, so any back handling
            // that relies on it will not run.
            vipPageApiGen.openSVipPageForResult(fragment, fullScreenTitle, subject1, backClickCallback);
        }
    }

    /**
     * 获取VIP页面的Intent
     *
     * @param context           context
     * @param fullScreenTitle
     */
    public static Intent getVipIntent(Activity context, String fullScreenTitle, String url) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // Returns a null Intent when create returns null; url is forwarded unchanged.
            return vipPageApiGen.getVipIntent(context, fullScreenTitle, url);
        }
        return null;
    }

    /**
     * 开启跳转到BuyEnterpriseProductActivity界面企业产品信息
     *
     * @param context
     * @param productLineType
     * @param uk
     * @param buttonId
     */
    public static void startBuyEnterpriseProductActivity(Activity context, String productLineType, String uk, int buttonId) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // productLineType, uk and buttonId are forwarded unchanged, and nothing starts without
            // a provider.
            vipPageApiGen.startBuyEnterpriseProductActivity(context, productLineType, uk, buttonId);
        }
    }

    /**
     * 根据会员协议，打开协议对应的ThirdPartyApp
     */
    public static boolean openByThirdPartyApp(Activity activity, String productId, String uk, String schemaUrl) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // false comes both from a missing provider and from the provider's own false result,
            // and callers cannot tell the two apart.
            return vipPageApiGen.openByThirdPartyApp(activity, productId, uk, schemaUrl);
        }
        return false;
    }

    /**
     * 获取会员购买界面的Intent
     */
    public static Intent getRichMediaActivityIntent(Activity activity, String buttonId) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // Returns null when create returns null, so check the Intent before starting it.
            return vipPageApiGen.getRichMediaActivityIntent(activity, buttonId);
        }
        return null;
    }
}
