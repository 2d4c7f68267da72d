/*
 * Declares VIP page navigation calls resolved through @Caller. Some methods start a screen
 * directly, and some return an Intent for the caller to launch. The result-style calls report back
 * by request code, by a Kotlin Function0 callback, or by an Observer tied to a LifecycleOwner,
 * depending on the overload.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * VIP相关页面跳转的api
 */
@Caller("com.baidu.netdisk.main.business.provider.VipPageApi")
public interface VipPageApiGen {

    void openSVipPageForResult(Activity activity, String from, int requestCode);

    void openSVipPageForResult(Fragment fragment, String from, String vipStage, Function0<Unit> callback);

    void openProductSVIPPageForResult(LifecycleOwner lifecycleOwner, String productName, Observer<Boolean> observer);

    void openProductPage(Context activity, String from);

    void openProductPage(Context activity, String from, String productName);

    /**
     * Returns an Intent instead of starting anything; the caller must launch it.
     */
    Intent getVipIntent(Activity activity, String type, String from);

    void openProductPageForResult(Activity activity, String productKey, int requestCode);

    void openProductPageForResult(Activity activity, String productKey, String productName, int requestCode);

    /**
     * Another Intent builder, this one adding product name and extra strings. Starting the screen
     * is again left to the caller.
     */
    Intent getVipPageIntent(Context mContext, String from, String productName, String extra);

    void startBuyEnterpriseProductActivity(Activity activity, String from, String type, int requestCode);

    /**
     * 由富媒体页面转发进入VIP相关页面。
     *
     * @param mContext 上下文
     */
    Intent getRichMediaActivityIntent(Activity mContext, String url);

    /**
     * Returns a boolean, whereas the open methods above return nothing. Callers can branch on the
     * reported outcome.
     */
    boolean openByThirdPartyApp(Activity activity, String vipActivityType, String type, String subProduct);
}
