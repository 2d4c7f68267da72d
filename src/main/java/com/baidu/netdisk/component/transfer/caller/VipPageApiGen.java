/*
 * Opens VIP, product and rich-media pages through the provider named in @Caller. Some methods
 * return an Intent for the caller to start. Others launch directly and report back through a
 * requestCode, a Kotlin Function0 callback or a LiveData Observer.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Caller(value = "com.baidu.netdisk.main.business.provider.VipPageApi")
public interface VipPageApiGen {

    /**
     * Returns an Intent for the url rather than starting it.
     */
    Intent getRichMediaActivityIntent(Activity activity, String url);

    /**
     * needVipNumber is passed as a String, not a number.
     */
    Intent getVipIntent(Activity activity, String from, String needVipNumber);
    /**
     * invoke open vip with return callback
     */
    void openSVipPageForResult(Activity activity, String buySourceType, int requestCode);
    /**
     * invoke open vip with return callback
     */
    void openSVipPageForResult(Fragment fragment, String buyVipFromC, String activityModuleId, Function0<Unit> submitCompleted);

    /**
     * Takes three Strings in the order from, sceneExtend, sceneId.
     */
    Intent getVipPageIntent(Context context, String from, String sceneExtend, String sceneId);

    void openProductPage(Context context, String showProductId);

    /**
     * Adds an extraInfo String to the overload above.
     */
    void openProductPage(Context context, String showProductId, String extraInfo);

    void openProductPageForResult(Activity activity,String showProductId, int requestCode);

    /**
     * The requestCode stays last in both forResult overloads, with extraInfo inserted before it.
     */
    void openProductPageForResult(Activity activity,String showProductId, String extraInfo, int requestCode);

    /**
     * The outcome arrives as a Boolean to the given Observer, tied to the LifecycleOwner, instead
     * of through a requestCode.
     */
    void openProductSVIPPageForResult(LifecycleOwner activity, String fromType, Observer<Boolean> onActivityResult);
    /**
     * Returns a boolean for whether the third-party app path was taken.
     */
    boolean openByThirdPartyApp(Activity context, String packageName, String clickUrl, String extraInfo);

    /**
     * Uses an organId and a requestCode, like the forResult methods above.
     */
    void startBuyEnterpriseProductActivity(Activity activity, String organId, String extraInfo, int requestCode);
}
