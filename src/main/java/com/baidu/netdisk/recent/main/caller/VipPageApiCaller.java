/*
 * Static wrappers over a VipPageApiGen implementation, fetched from the CommunicationManager proxy
 * on every call, for VIP and SVIP pages, product pages and related intents. Arguments are passed
 * on unchanged, so any checks on the from, source, productId and request-code values happen only
 * in the delegate. Without an implementation, intent getters return null, openByThirdPartyApp
 * returns false and the void openers do nothing. In that case nothing is launched, so a request
 * code given to a for-result method gets no matching activity result from this path.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VipPageApiCaller {
    /**
     * Differs from getVipIntent by taking a Context and an extra string; both return null when no
     * implementation is available.
     */
    public static Intent getVipPageIntent(Context context, String from, String productId, String extra) {
        Intent intent = null;
        VipPageApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (createObjectApiGen != null) {
            intent = createObjectApiGen.getVipPageIntent(context, from, productId, extra);
        }
        return intent;
    }

    /**
     * Two openProductPage overloads exist, and this one leaves out the source string that the next
     * one forwards.
     */
    public static void openProductPage(Context context, String productId) {
        VipPageApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.openProductPage(context, productId);
        }
    }

    public static void openProductPage(Context context, String productId, String source) {
        VipPageApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.openProductPage(context, productId, source);
        }
    }

    /**
     * For-result overload without a productId; requestCode is passed through unchanged for the
     * delegate to use.
     */
    public static void openProductPageForResult(Activity context, String source, int requestCode) {
        VipPageApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.openProductPageForResult(context, source, requestCode);
        }
    }

    /**
     * Same as the previous overload plus a productId, forwarded in the position the delegate's
     * signature expects.
     */
    public static void openProductPageForResult(Activity context, String productId, String source, int requestCode) {
        VipPageApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.openProductPageForResult(context, productId, source, requestCode);
        }
    }

    /**
     * SVIP counterpart of openProductPageForResult with the same source and requestCode
     * parameters.
     */
    public static void openSVipPageForResult(Activity context, String source, int requestCode) {
        VipPageApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.openSVipPageForResult(context, source, requestCode);
        }
    }

    /**
     * Reports back through an androidx Observer of Boolean tied to a LifecycleOwner rather than
     * through an activity result. With no implementation, the observer is never called.
     */
    public static void openProductSVIPPageForResult(LifecycleOwner viewLifecycleFragment, String from,
                                                    Observer<Boolean> observer) {
        VipPageApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.openProductSVIPPageForResult(viewLifecycleFragment, from, observer);
        }
    }

    /**
     * Takes a Kotlin Function0 callback instead of a request code. When no implementation exists,
     * the callback is never invoked.
     */
    public static void openSVipPageForResult(Fragment viewLifecycleFragment, String from, String productId,
                                             Function0<Unit> unitFunction0) {
        VipPageApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.openSVipPageForResult(viewLifecycleFragment, from, productId, unitFunction0);
        }
    }

    public static Intent getVipIntent(Activity context, String from, String productId) {
        Intent intent = null;
        VipPageApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (createObjectApiGen != null) {
            intent = createObjectApiGen.getVipIntent(context, from, productId);
        }
        return intent;
    }

    /**
     * resultCode is forwarded unchanged; this method gives it no meaning of its own.
     */
    public static void startBuyEnterpriseProductActivity(Activity activity, String from, String productId,
                                                         int resultCode) {
        VipPageApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (createObjectApiGen != null) {
            createObjectApiGen.startBuyEnterpriseProductActivity(activity, from, productId, resultCode);
        }
    }

    /**
     * Returns false both when no implementation exists and when the delegate reports false, and
     * callers cannot tell the two apart.
     */
    public static boolean openByThirdPartyApp(Activity activity,String from, String msg, String thirdPackage) {
        boolean isOpen = false;
        VipPageApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (createObjectApiGen != null) {
            isOpen = createObjectApiGen.openByThirdPartyApp(activity, from, msg, thirdPackage);
        }
        return isOpen;
    }

    /**
     * Yields null when no implementation is available, so check before calling startActivity.
     */
    public static Intent getRichMediaActivityIntent(Activity activity, String from) {
        Intent intent = null;
        VipPageApiGen createObjectApiGen =
                CommunicationManager.getInstance().getProxy().create(VipPageApiGen.class);
        if (createObjectApiGen != null) {
            intent = createObjectApiGen.getRichMediaActivityIntent(activity, from);
        }
        return intent;
    }
}
