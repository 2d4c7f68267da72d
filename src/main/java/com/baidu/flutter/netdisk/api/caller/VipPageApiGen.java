package com.baidu.flutter.netdisk.api.caller;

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
 * com.baidu.netdisk.main.business.provider.VipPageApi
 */
@Caller("com.baidu.netdisk.main.business.provider.VipPageApi")
public interface VipPageApiGen {

    /**
     *  对应 {@link VipPageApi#getVipIntent(Activity, String, String)}
     *
     * @param activity
     * @param source
     * @param productId
     * @return
     */
    Intent getVipIntent(Activity activity, String source, String productId);

    /**
     *  对应 {@link VipPageApi#openProductPage(Context, String)}
     *
     * @param context
     * @param source
     */
    void openProductPage(Context context, String source);

    /**
     *  对应 {@link VipPageApi#openProductPage(Context, String, String)}
     *
     * @param context
     * @param productId
     * @param source
     */
    void openProductPage(Context context, String productId, String source);

    /**
     *  对应 {@link VipPageApi#openProductPageForResult(Activity, String, String, int)}
     *
     * @param activity
     * @param source
     * @param productId
     * @param requestCode
     */
    void openProductPageForResult(Activity activity, String source, String productId, int requestCode);

    /**
     *  对应 {@link VipPageApi#openProductPageForResult(Activity, String, int)}
     *
     * @param activity
     * @param source
     * @param requestCode
     */
    void openProductPageForResult(Activity activity, String source, int requestCode);

    /**
     *  对应 {@link VipPageApi#startBuyEnterpriseProductActivity(Activity, String, String, int)}
     *
     * @param activity
     * @param source
     * @param productId
     * @param requestCode
     */
    void startBuyEnterpriseProductActivity(Activity activity, String source, String productId, int requestCode);

    /**
     *  对应 {@link VipPageApi#getRichMediaActivityIntent(Activity, String)}
     *
     * @param activity
     * @param source
     * @return
     */
    Intent getRichMediaActivityIntent(Activity activity, String source);

    /**
     *  对应 {@link VipPageApi#openSVipPageForResult(Activity, String, int)}
     *
     * @param activity
     * @param productId
     * @param requestCode
     */
    void openSVipPageForResult(Activity activity, String productId, int requestCode);

    /**
     *  对应 {@link VipPageApi#openSVipPageForResult(Fragment, String, String, Function0)}
     *
     * @param fragment
     * @param source
     * @param productId
     * @param function0
     */
    void openSVipPageForResult(Fragment fragment,String source,String productId,Function0<Unit> function0);

    /**
     *  对应 {@link VipPageApi#getVipPageIntent(Context, String, String, String)}
     *
     * @param context
     * @param source
     * @param productId
     * @param param
     * @return
     */
    Intent getVipPageIntent(Context context, String source, String productId, String param);

    /**
     *  对应 {@link VipPageApi#openProductSVIPPageForResult(LifecycleOwner, String, Observer)}
     *
     * @param context
     * @param source
     * @param listener
     */
    void  openProductSVIPPageForResult(LifecycleOwner context, String source, Observer<Boolean> listener);

    /**
     *  对应 {@link VipPageApi#openByThirdPartyApp(Activity, String, String, String)}
     *
     * @param context
     * @param source
     * @param productId
     * @param param
     * @return
     */
    boolean openByThirdPartyApp(Activity context, String source, String productId, String param);
}
