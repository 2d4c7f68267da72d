/*
 * Static facade that routes guide dialogs, view guides and privilege checks to a
 * BusinessGuideProviderGen implementation, created through the CommunicationManager proxy on every
 * call. Most requests come in overloads that take either a FragmentActivity or a Fragment as host.
 * Each overload forwards its remaining arguments unchanged to the provider method with the same
 * signature. When no provider is created, the void methods do nothing and the value-returning ones
 * fall back to fixed defaults: null for the LiveData checks, -1 for the overdue show time and
 * false for the coupon test.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.business.guide.IDialogGuideCallback;
import com.baidu.netdisk.business.guide.IViewGuideCallback;
import com.baidu.netdisk.business.guide.PrivilegeGuideCallback;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.google.gson.JsonObject;

/**
 * Has no fields or instances. Overloads differ only in host type or in the optional JsonObject,
 * ViewStub and callback arguments. Each one maps one-to-one onto a provider overload, so Java
 * overload resolution at the call site decides which provider method runs.
 */
public final class BusinessGuideLauncher {
    public static void showSVIPGuideDialog(FragmentActivity activity, int guideType, String text, String text2,
                                           IDialogGuideCallback callback) {
        // The proxy is queried anew each time, so no provider reference outlives a single call.
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        // Without a provider the dialog is not shown and the callback is never invoked from here,
        // so code that waits on the callback will not be notified.
        if (providerImp != null) {
            providerImp.showSVIPGuideDialog(activity, guideType, text, text2, callback);
        }
    }

    public static void showGuideDialog(FragmentActivity activity, int guideType, int subType, String text,
                                       IDialogGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showGuideDialog(activity, guideType, subType, text, callback);
        }
    }

    /**
     * Fragment-hosted twin of the FragmentActivity overload above; the static type of the host
     * alone picks which provider overload is called.
     */
    public static void showGuideDialog(Fragment fragment, int guideType, int subType, String text,
                                       IDialogGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showGuideDialog(fragment, guideType, subType, text, callback);
        }
    }

    /**
     * Adds a JsonObject that this class never reads; a null extra is handed on as is.
     */
    public static void showGuideDialog(Fragment fragment, int guideType, int subType, String text, JsonObject extra,
                                       IDialogGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showGuideDialog(fragment, guideType, subType, text, extra, callback);
        }
    }

    /**
     * Takes three Strings in a row plus extra. Their order must match the provider's, because the
     * compiler cannot tell them apart.
     */
    public static void showGuide(FragmentActivity activity, int guideType, int subType, String text, String text2,
                                 String text3, JsonObject extra, IDialogGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showGuide(activity, guideType, subType, text, text2, text3, extra, callback);
        }
    }

    public static void showGuide(Fragment fragment, int guideType, int subType, String text, String text2,
                                 String text3, JsonObject extra, IDialogGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showGuide(fragment, guideType, subType, text, text2, text3, extra, callback);
        }
    }

    /**
     * The ViewStub is only passed along and is never inflated here, so whether it appears on
     * screen depends entirely on the provider.
     */
    public static void showPresidentGuide(FragmentActivity activity, int guideType, ViewStub stub) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showPresidentGuide(activity, guideType, stub);
        }
    }

    public static void showPresidentGuide(FragmentActivity activity, int guideType, JsonObject extra, ViewStub stub) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showPresidentGuide(activity, guideType, extra, stub);
        }
    }

    public static void showPresidentGuide(Fragment fragment, int guideType, ViewStub stub) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showPresidentGuide(fragment, guideType, stub);
        }
    }

    public static void showPresidentGuide(Fragment fragment, int guideType, JsonObject extra, ViewStub stub) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showPresidentGuide(fragment, guideType, extra, stub);
        }
    }

    /**
     * The only showPresidentGuide overload that accepts an IViewGuideCallback, and it needs a
     * Fragment host. No FragmentActivity variant takes a callback.
     */
    public static void showPresidentGuide(Fragment fragment, int guideType, JsonObject extra, ViewStub stub,
                                          IViewGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showPresidentGuide(fragment, guideType, extra, stub, callback);
        }
    }

    /**
     * Container and callback pass through unchanged; on the null-provider path the callback is
     * never called.
     */
    public static void showViewGuide(FragmentActivity activity, int guideType, ViewGroup container,
                                     IViewGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showViewGuide(activity, guideType, container, callback);
        }
    }

    public static void showViewGuide(Fragment fragment, int guideType, ViewGroup container,
                                     IViewGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showViewGuide(fragment, guideType, container, callback);
        }
    }

    public static void showSafeBoxSpaceLimitGuideDialog(FragmentActivity activity, String text,
                                                        IDialogGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showSafeBoxSpaceLimitGuideDialog(activity, text, callback);
        }
    }

    /**
     * Of the three showSpaceLimitGuideDialog overloads, only the FragmentActivity one further
     * below accepts an IDialogGuideCallback. This one and the Fragment version give the caller no
     * completion signal.
     */
    public static void showSpaceLimitGuideDialog(FragmentActivity activity, String text, String text2,
                                                 String text3) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showSpaceLimitGuideDialog(activity, text, text2, text3);
        }
    }

    public static void showSpaceLimitGuideDialog(Fragment fragment, String text, String text2, String text3) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showSpaceLimitGuideDialog(fragment, text, text2, text3);
        }
    }

    public static void showSpaceLimitGuideDialog(FragmentActivity activity, String text, String text2,
                                                 String text3, IDialogGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showSpaceLimitGuideDialog(activity, text, text2, text3, callback);
        }
    }

    /**
     * Seven positional arguments mixing Strings, a boolean and two ints go to the provider in the
     * same order. The two ints guideType and subType can be swapped without a compile error.
     */
    public static void showTransferGuideDialog(FragmentActivity activity, String text, boolean flag,
                                               int guideType, int subType, String text2,
                                               IDialogGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showTransferGuideDialog(activity, text, flag, guideType, subType, text2, callback);
        }
    }

    /**
     * With nine arguments, including a long time followed by two ints, positional order is the
     * only link to the provider's parameters.
     */
    public static void showOverdueGuide(FragmentActivity activity, int guideType, String text, JsonObject extra,
                                        long time, int value, int value2, String text2,
                                        IDialogGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            providerImp.showOverdueGuide(activity, guideType, text, extra, time, value, value2, text2, callback);
        }
    }

    /**
     * Returns the provider's LiveData, or null when no provider is created. Callers must
     * null-check the result before observing it, or they will hit a NullPointerException.
     */
    public static LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int guideType, int subType,
                                                              JsonObject extra) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            return providerImp.checkToShowPrivilegeGuide(activity, guideType, subType, extra);
        }
        // null rather than an empty LiveData signals that no provider was available.
        return null;
    }

    /**
     * Same as the overload above plus a PrivilegeGuideCallback, which is never called on the
     * null-provider path.
     */
    public static LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int guideType, int subType,
                                                              JsonObject extra, PrivilegeGuideCallback callback) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            return providerImp.checkToShowPrivilegeGuide(activity, guideType, subType, extra, callback);
        }
        return null;
    }

    /**
     * -1L is the fallback when no provider exists. A check such as getVipOverdueShowTime() < now
     * is true for that fallback, so callers should treat -1 as no value before comparing.
     */
    public static long getVipOverdueShowTime() {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            return providerImp.getVipOverdueShowTime();
        }
        return -1L;
    }

    /**
     * Returns false both when the provider answers no and when there is no provider, so a false
     * result cannot tell those cases apart.
     */
    public static boolean isCoupons(String text) {
        BusinessGuideProviderGen providerImp = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (providerImp != null) {
            return providerImp.isCoupons(text);
        }
        return false;
    }
}
