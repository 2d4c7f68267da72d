/*
 * Declares the VIP purchase page calls. They open product or SVIP pages directly, or build an
 * Intent for the caller to start. Results return in one of three ways: an Activity request code, a
 * Kotlin Function0 callback for a Fragment, or an Observer of Boolean tied to a LifecycleOwner.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Caller("com.baidu.netdisk.main.business.provider.VipPageApi")
public interface VipPageApiGen {

    void openProductPage(Context context, String pdType, String vipSource);

    void openProductPage(Context context, String pdType);

    void openProductPageForResult(Activity ctx, String pdType, int code);

    void openProductPageForResult(Activity ctx, String pdType, String source, int code);

    void openSVipPageForResult(Activity activity, String source, int code);

    Intent getRichMediaActivityIntent(Activity activity, String url);

    void startBuyEnterpriseProductActivity(Activity activity, String productLine, String vipSource, int requestCode);

    /**
     * Unlike the request-code versions, this one takes a Fragment and a Kotlin Function0 returning
     * Unit named onBuySucceed.
     */
    void openSVipPageForResult(Fragment fragment, String buyPageViewName, String source, Function0<Unit> onBuySucceed);

    void openProductSVIPPageForResult(LifecycleOwner lifecycleOwner, String vipSource, Observer<Boolean> observer);

    Intent getVipIntent(Activity activity, String productNames, String vipSource);

    /**
     * Returns a boolean and takes a download link, a package name and a source String.
     */
    boolean openByThirdPartyApp(Activity activity, String mDownloadLink, String mPkgName, String source);

    Intent getVipPageIntent(Context context, String pdType, String pdName, String vipSource);
}
