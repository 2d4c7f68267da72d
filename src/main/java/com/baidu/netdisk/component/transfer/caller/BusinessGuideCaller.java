/*
 * Forwards every guide, dialog and guide-check request to a BusinessGuideProviderGen proxy
 * obtained from CommunicationManager, so the class holds no state and needs no setup or call
 * order. Each method fetches the proxy afresh, checks it for null and passes its arguments on
 * unchanged. When no proxy is returned, the void methods do nothing and never invoke the callback
 * they were given. The query methods return fixed fallbacks instead: null for the LiveData checks,
 * -1L for the show time and false for isCoupons.
 */
package com.baidu.netdisk.component.transfer.caller;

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

public final class BusinessGuideCaller {

    /**
     * The proxy is not kept between calls, so the lookup on the next line runs every time this
     * method is invoked; source and both names are not checked here.
     */
    public static void showSVIPGuideDialog(FragmentActivity activity, int source, String serviceName, String packageName, IDialogGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        // A null proxy means the request is dropped without any signal to the caller: no dialog is
        // shown and the callback is never called.
        if (proxy != null) {
            proxy.showSVIPGuideDialog(activity, source, serviceName, packageName, callback);
        }
    }

    /**
     * The Activity and Fragment overloads forward identical arguments and differ only in the host
     * object the provider receives.
     */
    public static void showGuideDialog(FragmentActivity activity, int locationFrom, int family, String serviceName, IDialogGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showGuideDialog(activity, locationFrom, family, serviceName, callback);
        }
    }

    public static void showGuideDialog(Fragment fragment, int locationFrom, int family, String serviceName, IDialogGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showGuideDialog(fragment, locationFrom, family, serviceName, callback);
        }
    }

    /**
     * Same as the overload above, with jsonObject passed through as given; nothing here reads it
     * or checks it for null.
     */
    public static void showGuideDialog(Fragment fragment, int locationFrom, int family, String serviceName, JsonObject jsonObject, IDialogGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showGuideDialog(fragment, locationFrom, family, serviceName, jsonObject, callback);
        }
    }

    /**
     * The second argument is named actionType here but locationFrom in the Fragment overload
     * below, though both are passed in the same position to showGuide.
     */
    public static void showGuide(FragmentActivity activity, int actionType, int family, String serviceName, String typeStr, String sourceFrom, JsonObject jsonObject, IDialogGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showGuide(activity, actionType, family, serviceName, typeStr, sourceFrom, jsonObject, callback);
        }
    }

    public static void showGuide(Fragment fragment, int locationFrom, int family, String serviceName, String typeStr, String sourceFrom, JsonObject jsonObject, IDialogGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showGuide(fragment, locationFrom, family, serviceName, typeStr, sourceFrom, jsonObject, callback);
        }
    }

    /**
     * The ViewStub is passed on untouched; the provider alone decides whether to inflate it.
     */
    public static void showPresidentGuide(FragmentActivity activity, int parentViewType, ViewStub viewStub) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showPresidentGuide(activity, parentViewType, viewStub);
        }
    }

    public static void showPresidentGuide(FragmentActivity activity, int parentViewType, JsonObject jsonObject, ViewStub viewStub) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showPresidentGuide(activity, parentViewType, jsonObject, viewStub);
        }
    }

    public static void showPresidentGuide(Fragment fragment, int parentViewType, ViewStub viewStub) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showPresidentGuide(fragment, parentViewType, viewStub);
        }
    }

    public static void showPresidentGuide(Fragment fragment, int parentViewType, JsonObject jsonObject, ViewStub viewStub) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showPresidentGuide(fragment, parentViewType, jsonObject, viewStub);
        }
    }

    /**
     * Of the showPresidentGuide overloads, only this one takes an IViewGuideCallback, so it is the
     * only one that can report back to the caller.
     */
    public static void showPresidentGuide(Fragment fragment, int parentViewType, JsonObject jsonObject, ViewStub viewStub, IViewGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showPresidentGuide(fragment, parentViewType, jsonObject, viewStub, callback);
        }
    }

    /**
     * parentView is the container handed to the provider for the guide view, and it is passed as
     * is. Without a proxy, callback is never invoked.
     */
    public static void showViewGuide(FragmentActivity activity, int locationFrom, ViewGroup parentView, IViewGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showViewGuide(activity, locationFrom, parentView, callback);
        }
    }

    public static void showViewGuide(Fragment fragment, int locationFrom, ViewGroup parentView, IViewGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showViewGuide(fragment, locationFrom, parentView, callback);
        }
    }

    /**
     * Only an Activity form exists for this dialog; there is no Fragment overload.
     */
    public static void showSafeBoxSpaceLimitGuideDialog(FragmentActivity activity, String serviceName, IDialogGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showSafeBoxSpaceLimitGuideDialog(activity, serviceName, callback);
        }
    }

    /**
     * This overload and the Fragment one below take no callback, so callers get no notice of what
     * the dialog did.
     */
    public static void showSpaceLimitGuideDialog(FragmentActivity activity, String serviceName, String monthlyPackageName, String packageName) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showSpaceLimitGuideDialog(activity, serviceName, monthlyPackageName, packageName);
        }
    }

    public static void showSpaceLimitGuideDialog(Fragment fragment, String serviceName, String monthlyPackageName, String packageName) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showSpaceLimitGuideDialog(fragment, serviceName, monthlyPackageName, packageName);
        }
    }

    /**
     * Same as the Activity overload without a callback, plus an IDialogGuideCallback that is
     * called only if a proxy exists.
     */
    public static void showSpaceLimitGuideDialog(FragmentActivity activity, String serviceName, String monthlyPackageName, String packageName, IDialogGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showSpaceLimitGuideDialog(activity, serviceName, monthlyPackageName, packageName, callback);
        }
    }

    /**
     * Unlike the int locationFrom of the other guide methods, locationFrom is a String here.
     */
    public static void showTransferGuideDialog(FragmentActivity activity, String locationFrom, boolean isDownloadFunction, int transferType, int dialogType, String serviceName, IDialogGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showTransferGuideDialog(activity, locationFrom, isDownloadFunction, transferType, dialogType, serviceName, callback);
        }
    }

    /**
     * All nine arguments are forwarded in order, including totalCount as a long; none is validated
     * here.
     */
    public static void showOverdueGuide(FragmentActivity activity, int guideType, String typeStr, JsonObject extraJson, long totalCount, int displayDays, int viewType, String currentAction, IDialogGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            proxy.showOverdueGuide(activity, guideType, typeStr, extraJson, totalCount, displayDays, viewType, currentAction, callback);
        }
    }

    /**
     * Returns null, not an empty LiveData, when no proxy is found, so callers must null-check
     * before observing or they get a NullPointerException.
     */
    public static LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int privilegeId, int scene, JsonObject extraInfo) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            return proxy.checkToShowPrivilegeGuide(activity, privilegeId, scene, extraInfo);
        }
        return null;
    }

    /**
     * Same null return as the overload above; when it happens, callback is never called.
     */
    public static LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int privilegeId, int scene, JsonObject extraInfo, PrivilegeGuideCallback callback) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            return proxy.checkToShowPrivilegeGuide(activity, privilegeId, scene, extraInfo, callback);
        }
        return null;
    }

    /**
     * -1L marks the no-proxy case and cannot be told apart from a provider that itself returns -1.
     */
    public static long getVipOverdueShowTime() {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            return proxy.getVipOverdueShowTime();
        } else {
            return -1L;
        }
    }

    /**
     * false is returned both for "not coupons" and for "no proxy", so the two cases look the same
     * to the caller.
     */
    public static boolean isCoupons(String typeStr) {
        BusinessGuideProviderGen proxy = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (proxy != null) {
            return proxy.isCoupons(typeStr);
        }
        return false;
    }
}
