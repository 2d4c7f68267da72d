/*
 * Hands guide and upgrade-prompt requests to whatever BusinessGuideProviderGen the
 * CommunicationManager proxy supplies. Every method takes the same path. It gets the singleton
 * manager, asks its proxy to create a BusinessGuideProviderGen, and, if the result is non-null,
 * forwards its own arguments unchanged and in the same order. Nothing is stored between calls, so
 * the lookup runs again on every call and no call order is needed at this level. When the proxy
 * yields null, void methods do nothing and value-returning methods return a fixed default (null,
 * -1L or false), which callers must be ready to receive.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
 * Final and holding only static methods, so it serves as a grouping of entry points rather than an
 * object with its own state.
 */
public final class BusinessGuideCaller {

    /**
     * The callback goes straight to the provider. If the lookup returns null, this code never
     * calls it, so a caller waiting on the callback can be left waiting.
     */
    public static void showSVIPGuideDialog(FragmentActivity activity, int position, String title, String subTitle, IDialogGuideCallback callback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            caller.showSVIPGuideDialog(activity, position, title, subTitle, callback);
        }
    }

    /**
     * The FragmentActivity and Fragment overloads differ only in which host object is forwarded.
     * This class gives position and authority no meaning and does not check them.
     */
    public static void showGuideDialog(FragmentActivity activity, int position, int authority, String from, IDialogGuideCallback callback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            caller.showGuideDialog(activity, position, authority, from, callback);
        }
    }

    public static void showGuideDialog(Fragment fragment, int position, int authority, String from, IDialogGuideCallback callback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            caller.showGuideDialog(fragment, position, authority, from, callback);
        }
    }

    /**
     * extraInfo is passed on as given. This method does not read, copy or validate it, so a null
     * JsonObject reaches the provider unchanged.
     */
    public static void showGuideDialog(Fragment fragment, int position, int authority, String from, JsonObject extraInfo, IDialogGuideCallback callback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            caller.showGuideDialog(fragment, position, authority, from, extraInfo, callback);
        }
    }

    /**
     * style and position are both plain ints passed through side by side. They share a type, so
     * swapping them still compiles, and any range check belongs to the provider.
     */
    public static void showGuide(FragmentActivity activity, int style, int position, String title, String privilege, String from, JsonObject extraInfo, IDialogGuideCallback dialogGuideCallback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);

        if (caller != null) {
            caller.showGuide(activity, style, position, title, privilege, from, extraInfo, dialogGuideCallback);
        }
    }

    public static void showGuide(Fragment fragment, int style, int position, String title, String privilege, String from, JsonObject extraInfo, IDialogGuideCallback dialogGuideCallback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);

        if (caller != null) {
            caller.showGuide(fragment, style, position, title, privilege, from, extraInfo, dialogGuideCallback);
        }
    }

    /**
     * The ViewStub is handed over as received. If no provider is found, this code leaves the stub
     * untouched, and nothing here inflates it.
     */
    public static void showPresidentGuide(FragmentActivity activity, int position, ViewStub vsLayer) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);

        if (caller != null) {
            caller.showPresidentGuide(activity, position, vsLayer);
        }
    }

    public static void showPresidentGuide(FragmentActivity activity, int position, JsonObject extraInfo, ViewStub vsLayer) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);

        if (caller != null) {
            caller.showPresidentGuide(activity, position, extraInfo, vsLayer);
        }
    }

    public static void showPresidentGuide(Fragment fragment, int position, ViewStub vsLayer) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);

        if (caller != null) {
            caller.showPresidentGuide(fragment, position, vsLayer);
        }
    }

    public static void showPresidentGuide(Fragment fragment, int position, JsonObject extraInfo, ViewStub vsLayer) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);

        if (caller != null) {
            caller.showPresidentGuide(fragment, position, extraInfo, vsLayer);
        }
    }

    /**
     * Of the five showPresidentGuide overloads, only this Fragment-plus-extraInfo form takes an
     * IViewGuideCallback. The other four give the caller no completion signal through this class.
     */
    public static void showPresidentGuide(Fragment fragment, int position, JsonObject extraInfo, ViewStub vsLayer, IViewGuideCallback callback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);

        if (caller != null) {
            caller.showPresidentGuide(fragment, position, extraInfo, vsLayer, callback);
        }
    }

    /**
     * anchorView and viewCallback are forwarded together. With no provider, this code leaves the
     * anchor unchanged and never calls viewCallback.
     */
    public static void showViewGuide(FragmentActivity activity, int position, ViewGroup anchorView, IViewGuideCallback viewCallback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            caller.showViewGuide(activity, position, anchorView, viewCallback);
        }

    }

    /**
     * Fragment-hosted counterpart of the method above, with the same null-lookup behaviour.
     */
    public static void showViewGuide(Fragment fragment, int position, ViewGroup anchorView, IViewGuideCallback viewCallback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            caller.showViewGuide(fragment, position, anchorView, viewCallback);
        }
    }

    /**
     * Only an Activity form exists for this dialog. A Fragment caller must pass its host activity.
     */
    public static void showSafeBoxSpaceLimitGuideDialog(FragmentActivity activity, String subTitle, IDialogGuideCallback guideCallback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            caller.showSafeBoxSpaceLimitGuideDialog(activity, subTitle, guideCallback);
        }
    }

    /**
     * There are three overloads: Activity and Fragment without a callback, and Activity with one.
     * A Fragment caller that needs the callback has no matching entry point in this class.
     */
    public static void showSpaceLimitGuideDialog(FragmentActivity activity, String title, String from, String filePosition) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            caller.showSpaceLimitGuideDialog(activity, title, from, filePosition);
        }
    }

    public static void showSpaceLimitGuideDialog(Fragment fragment, String title, String from, String filePosition) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            caller.showSpaceLimitGuideDialog(fragment, title, from, filePosition);
        }
    }

    /**
     * Same as the Activity overload above plus a callback. The callback is not invoked here when
     * the lookup fails.
     */
    public static void showSpaceLimitGuideDialog(FragmentActivity activity, String title, String from, String filePosition, IDialogGuideCallback callback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            caller.showSpaceLimitGuideDialog(activity, title, from, filePosition, callback);
        }
    }

    /**
     * Here position is a String, not the int used by the other guide methods. transferCover and
     * transferDuplicate are adjacent ints, so their order must match the declaration.
     */
    public static void showTransferGuideDialog(FragmentActivity activity, String subTitle, boolean isTransferSuccess, int transferCover, int transferDuplicate, String position, IDialogGuideCallback iBusinessServiceDialogGuideCallback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            caller.showTransferGuideDialog(activity, subTitle, isTransferSuccess, transferCover, transferDuplicate, position, iBusinessServiceDialogGuideCallback);
        }
    }

    /**
     * source, imageSource and position are ints and comboId is a long, all interleaved with
     * Strings and a JsonObject. Swapping two parameters of the same type still compiles, so
     * argument order must follow the declaration exactly.
     */
    public static void showOverdueGuide(FragmentActivity activity, int source, String subTitle, JsonObject extraParam, long comboId, int imageSource, int position, String from, IDialogGuideCallback iDialogGuideCallback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            caller.showOverdueGuide(activity, source, subTitle, extraParam, comboId, imageSource, position, from, iDialogGuideCallback);
        }
    }

    /**
     * Returns the provider's LiveData as it is. Without a provider the result is null rather than
     * an empty LiveData, so callers must null-check before observing it.
     */
    public static LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int code, int stage, JsonObject join) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            return caller.checkToShowPrivilegeGuide(activity, code, stage, join);
        }
        return null;
    }

    /**
     * Same as the overload above with an added PrivilegeGuideCallback. The null return also
     * applies here, and the callback is not called in that case.
     */
    public static LiveData<Boolean> checkToShowPrivilegeGuide(FragmentActivity activity, int code, int stage, JsonObject join, PrivilegeGuideCallback callback) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            return caller.checkToShowPrivilegeGuide(activity, code, stage, join, callback);
        }
        return null;
    }

    /**
     * -1L is returned only when the lookup fails. A caller comparing the result with a timestamp
     * should treat a negative value as unknown rather than as an early time.
     */
    public static long getVipOverdueShowTime() {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            return caller.getVipOverdueShowTime();
        }
        return -1L;
    }

    /**
     * Without a provider, every input, including null, is reported as not a coupon. Otherwise the
     * string goes through unchanged.
     */
    public static boolean isCoupons(String str) {
        BusinessGuideProviderGen caller = CommunicationManager.getInstance().getProxy().create(BusinessGuideProviderGen.class);
        if (caller != null) {
            return caller.isCoupons(str);
        }
        return false;
    }
}
