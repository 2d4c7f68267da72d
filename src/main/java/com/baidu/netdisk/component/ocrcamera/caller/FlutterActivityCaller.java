/*
 * Static pass-through methods that fetch a FlutterNetdiskApiGen implementation from the
 * CommunicationManager proxy on every call and hand their arguments to it unchanged. No state is
 * kept between calls. Each method repeats the lookup, so an implementation can be missing at one
 * call and present at a later one. When create returns null, the void methods do nothing and the
 * two value-returning methods return null, so callers must handle a screen that never opens or a
 * missing Intent. Many parameters share types, so arguments must keep the interface's order
 * exactly: a swap would still compile.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.device.AntiSharedCheckInfo;

import java.util.ArrayList;

/**
 * Holds no fields; every method reads the proxy afresh and keeps nothing from the result.
 */
public final class FlutterActivityCaller {

    /**
     * Seven arguments are forwarded by position. Because the two lists and the four ints share
     * types, reordering them here would still compile, so keep the interface order exactly when
     * changing either signature.
     */
    public static void openOCRRectifyActivity(Activity activity, ArrayList<String> list, int firstValue,
            int secondValue, ArrayList<String> otherList, int thirdValue, int fourthValue) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        // Null guard: with no registered implementation the screen just does not open, and the
        // caller gets no return value or exception telling it so.
        if (api != null) {
            api.openOCRRectifyActivity(activity, list, firstValue, secondValue, otherList, thirdValue, fourthValue);
        }
    }

    /**
     * Takes a Context rather than an Activity, so code without an Activity can call it; the info
     * object is passed through as-is.
     */
    public static void openAntiCheckActivity(Context context, AntiCheckInfo info) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openAntiCheckActivity(context, info);
        }
    }

    public static void openAntiSharedCheckActivity(Context context, AntiSharedCheckInfo info) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openAntiSharedCheckActivity(context, info);
        }
    }

    /**
     * The extra string is forwarded without any check here, so null or empty values reach the
     * implementation untouched.
     */
    public static void openScanRecordActivity(Activity activity, String extra) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openScanRecordActivity(activity, extra);
        }
    }

    public static void openHomePageManageActivity(Activity activity, int value) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openHomePageManageActivity(activity, value);
        }
    }

    public static void openConversationSwitchActivity(Activity activity, long id, String first, String second, String third) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openConversationSwitchActivity(activity, id, first, second, third);
        }
    }

    public static void openSpeedTestActivity(Activity activity, long value, int type) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openSpeedTestActivity(activity, value, type);
        }
    }

    /**
     * Neither name nor bundle is checked here; both go through untouched, and a null bundle is
     * passed on as null.
     */
    public static void openFlutterBusinessActivity(Context context, String name, Bundle bundle) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openFlutterBusinessActivity(context, name, bundle);
        }
    }

    /**
     * This eight-argument overload and the one-argument overload below each call their own
     * interface method; neither fills in defaults for the other.
     */
    public static void openSearchActivity(Activity activity, String first, boolean firstFlag, String second, int value, boolean secondFlag, ArrayList<String> list, int otherValue) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openSearchActivity(activity, first, firstFlag, second, value, secondFlag, list, otherValue);
        }
    }

    public static void openSearchActivity(Activity activity) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openSearchActivity(activity);
        }
    }

    public static void openWorkspacePathSelect(Activity activity, String path) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openWorkspacePathSelect(activity, path);
        }
    }

    /**
     * Returns null both when no implementation is registered and when the implementation itself
     * returns null, so callers cannot tell these cases apart and must check before adding the
     * Fragment.
     */
    public static Fragment enterprisePersonalCenter() {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        return api == null ? null : api.enterprisePersonalCenter();
    }

    /**
     * Each of the three openWorkspace overloads calls the matching interface overload; none
     * delegates to another here, so any defaults for omitted flags are set by the implementation.
     */
    public static void openWorkspace(Activity activity, String first) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openWorkspace(activity, first);
        }
    }

    public static void openWorkspace(Activity activity, String first, boolean flag, String second) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openWorkspace(activity, first, flag, second);
        }
    }

    public static void openWorkspace(Activity activity, String first, boolean flag, String second, boolean otherFlag) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openWorkspace(activity, first, flag, second, otherFlag);
        }
    }

    /**
     * Same arguments as openFlutterBusinessActivity, but it returns the Intent instead of starting
     * anything. A null result means no implementation was found or it gave none, so check before
     * use.
     */
    public static Intent flutterBussinessIntent(Activity activity, String name, Bundle bundle) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        return api == null ? null : api.flutterBussinessIntent(activity, name, bundle);
    }

    public static void previewWorkspaceImage(Activity activity, String first, String second) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.previewWorkspaceImage(activity, first, second);
        }
    }

    /**
     * The int and the three longs are forwarded by position; the people-search variant below takes
     * one long fewer and calls a separate interface method.
     */
    public static void startCloudP2pGroupSearchActivity(Activity activity, int type, long first, long second, long third) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.startCloudP2pGroupSearchActivity(activity, type, first, second, third);
        }
    }

    public static void startCloudP2pPeopleSearchActivity(Activity activity, int type, long first, long second) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.startCloudP2pPeopleSearchActivity(activity, type, first, second);
        }
    }

    /**
     * Six string arguments in a row: only their position tells them apart, so a call site that
     * swaps two still compiles.
     */
    public static void startGiftCardReceivePage(Activity activity, String first, String second, String third, String fourth, String fifth, String sixth) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.startGiftCardReceivePage(activity, first, second, third, fourth, fifth, sixth);
        }
    }

    public static void startBuyGiftCardPage(Activity activity, int value) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.startBuyGiftCardPage(activity, value);
        }
    }

    /**
     * Mirrors openFlutterBusinessActivity but needs an Activity and calls the dialog entry point
     * of the interface.
     */
    public static void openFlutterDialogActivity(Activity activity, String name, Bundle bundle) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openFlutterDialogActivity(activity, name, bundle);
        }
    }

    public static void openVipOperationalActivityDialog(Activity activity, String first, String second) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openVipOperationalActivityDialog(activity, first, second);
        }
    }

    /**
     * The int sits between the second and third strings; it is forwarded in that same slot.
     */
    public static void openVipGiftReceiveDialog(Activity activity, String first, String second, int value, String third, String fourth) {
        FlutterNetdiskApiGen api = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (api != null) {
            api.openVipGiftReceiveDialog(activity, first, second, value, third, fourth);
        }
    }
}
