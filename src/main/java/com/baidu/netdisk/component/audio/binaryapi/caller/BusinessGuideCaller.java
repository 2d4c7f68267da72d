/*
 * Exposes guide dialogs, in-page guide views and a few guide-related queries as static calls
 * routed through CommunicationManager's proxy. Each method asks the proxy for a
 * BusinessGuideProviderGen at call time and forwards its arguments unchanged, in the same order.
 * When the proxy yields null, void methods do nothing, and the others return null, -1 or false.
 * The class declares no fields, so its methods share no state and need no particular call order.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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
     * Title and subtitle strings are passed through exactly as given. When no provider is found,
     * this method never touches guideCallback, so a caller waiting on that callback gets no
     * signal.
     */
    public static void showSVIPGuideDialog(FragmentActivity activity, int vipType, String title, String subTitle, IDialogGuideCallback guideCallback) {
        // The provider is looked up again on every call rather than kept in a field, so each call
        // uses whatever the proxy returns at that moment.
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        // A null provider turns the call into a silent no-op: no dialog is shown and no exception
        // is thrown.
        if (gen != null) {
            gen.showSVIPGuideDialog(activity, vipType, title, subTitle, guideCallback);
        }
    }

    /**
     * Activity-hosted form. The next overload passes the same arguments with a Fragment as host
     * instead.
     */
    public static void showGuideDialog(FragmentActivity activity, int vipType, int userType, String from, IDialogGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showGuideDialog(activity, vipType, userType, from, guideCallback);
        }
    }

    public static void showGuideDialog(Fragment fragment, int vipType, int userType, String from, IDialogGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showGuideDialog(fragment, vipType, userType, from, guideCallback);
        }
    }

    /**
     * Same as the previous Fragment overload, plus a JsonObject that is handed on untouched. A
     * null JsonObject is forwarded as null and is not replaced here.
     */
    public static void showGuideDialog(Fragment fragment, int vipType, int userType, String from, JsonObject jsonObject, IDialogGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showGuideDialog(fragment, vipType, userType, from, jsonObject, guideCallback);
        }
    }

    /**
     * Takes two separate ints, type and guideType, plus source identifiers. They reach the
     * provider in arrival order, so swapping the two ints at a call site compiles and is forwarded
     * without any check.
     */
    public static void showGuide(FragmentActivity activity, int type, int guideType, String sourceType, String sourceId, String from, JsonObject jsonObject, IDialogGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showGuide(activity, type, guideType, sourceType, sourceId, from, jsonObject, guideCallback);
        }
    }

    /**
     * Fragment-hosted twin of the showGuide above, with an identical argument list after the host.
     */
    public static void showGuide(Fragment fragment, int type, int guideType, String sourceType, String sourceId, String from, JsonObject jsonObject, IDialogGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showGuide(fragment, type, guideType, sourceType, sourceId, from, jsonObject, guideCallback);
        }
    }


    /**
     * Five showPresidentGuide overloads cover Activity and Fragment hosts, with or without a
     * JsonObject. Only the last Fragment form takes an IViewGuideCallback. The ViewStub is handed
     * to the provider, and this class never inflates it.
     */
    public static void showPresidentGuide(FragmentActivity activity, int vipType, ViewStub viewStub) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showPresidentGuide(activity, vipType, viewStub);
        }
    }

    public static void showPresidentGuide(FragmentActivity activity, int vipType, JsonObject jsonObject, ViewStub viewStub) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showPresidentGuide(activity, vipType, jsonObject, viewStub);
        }
    }

    public static void showPresidentGuide(Fragment fragment, int vipType, ViewStub viewStub) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showPresidentGuide(fragment, vipType, viewStub);
        }
    }

    public static void showPresidentGuide(Fragment fragment, int vipType, JsonObject jsonObject, ViewStub viewStub) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showPresidentGuide(fragment, vipType, jsonObject, viewStub);
        }
    }

    /**
     * The one showPresidentGuide form that reports back through a callback. With no provider, that
     * callback is not invoked.
     */
    public static void showPresidentGuide(Fragment fragment, int vipType, JsonObject jsonObject, ViewStub viewStub, IViewGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showPresidentGuide(fragment, vipType, jsonObject, viewStub, guideCallback);
        }
    }

    /**
     * Takes a parent ViewGroup instead of a ViewStub. The parent is passed on without being
     * changed here.
     */
    public static void showViewGuide(FragmentActivity activity, int vipType, ViewGroup parentView, IViewGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showViewGuide(activity, vipType, parentView, guideCallback);
        }
    }

    public static void showViewGuide(Fragment fragment, int vipType, ViewGroup parentView, IViewGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showViewGuide(fragment, vipType, parentView, guideCallback);
        }
    }

    /**
     * Exists only in an Activity-hosted form. The file name is forwarded as given.
     */
    public static void showSafeBoxSpaceLimitGuideDialog(FragmentActivity activity, String fileName, IDialogGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showSafeBoxSpaceLimitGuideDialog(activity, fileName, guideCallback);
        }
    }

    /**
     * There are three showSpaceLimitGuideDialog overloads: Activity and Fragment forms without a
     * callback, and an Activity form with an IDialogGuideCallback. No Fragment form takes a
     * callback.
     */
    public static void showSpaceLimitGuideDialog(FragmentActivity activity, String sourceType, String sourceId, String fileName) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showSpaceLimitGuideDialog(activity, sourceType, sourceId, fileName);
        }
    }

    public static void showSpaceLimitGuideDialog(Fragment fragment, String sourceType, String sourceId, String fileName) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showSpaceLimitGuideDialog(fragment, sourceType, sourceId, fileName);
        }
    }

    public static void showSpaceLimitGuideDialog(FragmentActivity activity, String sourceType, String sourceId, String fileName, IDialogGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showSpaceLimitGuideDialog(activity, sourceType, sourceId, fileName, guideCallback);
        }
    }

    /**
     * forceUpload is an int, unlike the boolean autoDetect. It is forwarded as the raw number with
     * no range check.
     */
    public static void showTransferGuideDialog(FragmentActivity activity, String sourceType, boolean autoDetect, int forceUpload, int vipType, String from, IDialogGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showTransferGuideDialog(activity, sourceType, autoDetect, forceUpload, vipType, from, guideCallback);
        }
    }

    /**
     * All nine arguments pass straight through in order. communitySize is a long, while
     * vipTotalFiles and vipExpiredDays are ints, so a value above Integer.MAX_VALUE cannot be
     * passed for the latter two without overflow at the call site.
     */
    public static void showOverdueGuide(FragmentActivity activity, int vipType, String sourceType, JsonObject jsonObject, long communitySize, int vipTotalFiles, int vipExpiredDays, String sourceId, IDialogGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            gen.showOverdueGuide(activity, vipType, sourceType, jsonObject, communitySize, vipTotalFiles, vipExpiredDays, sourceId, guideCallback);
        }
    }

    /**
     * Returns the provider's LiveData, or null when no provider exists. Calling observe on that
     * null result throws NullPointerException, so callers must check it first.
     */
    public static LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int vipType, int guideType, JsonObject from) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            return gen.checkToShowPrivilegeGuide(activity,vipType,guideType,from);
        }
        return null;
    }

    /**
     * Same lookup as the overload above, plus a PrivilegeGuideCallback. It can also return null.
     */
    public static LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int vipType, int guideType, JsonObject from, PrivilegeGuideCallback guideCallback) {
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            return gen.checkToShowPrivilegeGuide(activity,vipType,guideType,from,guideCallback);
        }
        return null;
    }

    public static long getVipOverdueShowTime(){
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            return gen.getVipOverdueShowTime();
        }
        // -1 is this wrapper's fallback when the proxy yields no provider. Callers must tell it
        // apart from the provider's own results.
        return -1;
    }

    /**
     * The productId is forwarded unchanged.
     */
    public static boolean isCoupons(String productId){
        BusinessGuideProviderGen gen = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (gen != null) {
            return gen.isCoupons(productId);
        }
        // Returning false here means a missing provider looks the same to the caller as the
        // provider answering false.
        return false;
    }
}
