/*
 * Declares VIP and product page entry points. Some build an Intent for the caller to start, others
 * open pages directly, and the ForResult variants report back by request code, Observer or
 * callback. The @Caller value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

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
    Intent getRichMediaActivityIntent(Activity activity, String url);

    Intent getVipIntent(Activity activity, String from, String extra);

    Intent getVipPageIntent(Context context, String url, String from, String extra);

    boolean openByThirdPartyApp(Activity activity, String url, String from, String extra);

    void openProductPage(Context context, String from);

    void openProductPage(Context context, String from, String extra);

    void openProductPageForResult(Activity activity, String from, int requestCode);

    void openProductPageForResult(Activity activity, String from, String extra, int requestCode);

    /**
     * Returns void, so the Boolean result can only reach the caller through the Observer, which is
     * passed with the LifecycleOwner.
     */
    void openProductSVIPPageForResult(LifecycleOwner owner, String from, Observer<Boolean> observer);

    void openSVipPageForResult(Activity activity, String from, int requestCode);

    /**
     * This Fragment overload takes a Function0 callback instead of a request code.
     */
    void openSVipPageForResult(Fragment fragment, String from, String extra, Function0<Unit> onResult);

    void startBuyEnterpriseProductActivity(Activity activity, String from, String extra, int requestCode);
}
