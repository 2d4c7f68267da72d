/*
 * Opens membership purchase pages and builds their intents through a VipPageApiGen implementation
 * that CommunicationManager's proxy supplies on each call. Every method forwards its arguments
 * unchanged, including overloads that differ only by an extra from or product-id parameter. When
 * create returns null, launch methods do nothing, intent getters return null and
 * openByThirdPartyApp returns false. The ForResult variants take an int request code, an Observer
 * or a Function0, all forwarded as given, so no result comes back when no implementation exists.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// 会员
public final class VipPageCaller {

    public static Intent getVipPageIntent(Context context, String uk, String prodId, String from) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            return vipPageApiGen.getVipPageIntent(context, uk, prodId, from);
        }
        // Null when no implementation is available, so callers must check before starting the
        // intent.
        return null;
    }

    public static void openProductPage(Context context, String path) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            vipPageApiGen.openProductPage(context, path);
        }
    }

    public static void openProductPage(Context context, String path, String from) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // This three-argument overload adds from, and otherwise behaves like the two-argument
            // one above.
            vipPageApiGen.openProductPage(context, path, from);
        }
    }

    public static void openProductPageForResult(Activity activity, String path, int requestPaySVipFile) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // requestPaySVipFile is forwarded as the request code, and with no implementation
            // nothing is launched, so no result will arrive for it.
            vipPageApiGen.openProductPageForResult(activity, path, requestPaySVipFile);
        }
    }

    public static void openProductPageForResult(Activity activity, String path, String sourceProductID, int requestPay) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            vipPageApiGen.openProductPageForResult(activity, path, sourceProductID, requestPay);
        }
    }

    public static void openSVipPageForResult(Activity activity, String path, int requestPaySVip) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            vipPageApiGen.openSVipPageForResult(activity, path, requestPaySVip);
        }
    }

    /**
     * 跳转SVIP购买页面，结果通过 callback 回传
     *
     * @param callback {@link Observer}
     */
    public static void openProductSVIPPageForResult(LifecycleOwner owner, String requestPaySpeed, Observer<Boolean> callback) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // The callback is forwarded together with the LifecycleOwner. When no implementation
            // exists it is never invoked, so a waiting caller gets no answer.
            vipPageApiGen.openProductSVIPPageForResult(owner, requestPaySpeed, callback);
        }
    }

    public static void openSVipPageForResult(Fragment fragment, String source, String path, Function0<Unit> action) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // This Fragment overload of openSVipPageForResult takes a Function0 action instead of
            // an int request code, and forwards source, path and action as given.
            vipPageApiGen.openSVipPageForResult(fragment, source, path, action);
        }
    }

    public static Intent getVipIntent(Activity activity, String zone, String path) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            return vipPageApiGen.getVipIntent(activity, zone, path);
        }
        return null;
    }

    public static void startBuyEnterpriseProductActivity(Activity activity, String billSource, String productId, int requestCode) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // requestCode is forwarded as given along with billSource and productId, and nothing
            // starts without an implementation.
            vipPageApiGen.startBuyEnterpriseProductActivity(activity, billSource, productId, requestCode);
        }
    }

    public static boolean openByThirdPartyApp(Activity context, String serviceType, String from, String path) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            return vipPageApiGen.openByThirdPartyApp(context, serviceType, from, path);
        }
        // Gives false when no implementation is available.
        return false;
    }

    public static Intent getRichMediaActivityIntent(Activity activity, String bduss) {
        VipPageApiGen vipPageApiGen = CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (vipPageApiGen != null) {
            // bduss is forwarded untouched, and null is returned when no implementation answers.
            return vipPageApiGen.getRichMediaActivityIntent(activity, bduss);
        }
        return null;
    }
}
