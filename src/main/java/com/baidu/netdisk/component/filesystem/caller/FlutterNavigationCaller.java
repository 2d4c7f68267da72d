/*
 * Opens Flutter-backed screens and dialogs by asking CommunicationManager's proxy for a
 * FlutterNetdiskApiGen implementation and forwarding each call's arguments to the same-named
 * method on it. No state is kept, and the proxy is looked up again in every method. If the lookup
 * returns null, navigation methods do nothing. The Fragment-returning and Intent-returning methods
 * return null instead, so a missing implementation shows up only as a screen that never opens.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.device.AntiSharedCheckInfo;

import java.util.ArrayList;

public final class FlutterNavigationCaller {

    /**
     * The two trailing ints are passed through without checks, alongside the path and polygon
     * lists. This method neither validates the lists nor compares their sizes.
     */
    public static void openOCRRectifyActivity(Activity activity,
                                              ArrayList<String> filePaths,
                                              int ocrRecord,
                                              int ocrUseType,
                                              ArrayList<String> polygonList,
                                              int startActivityForResult,
                                              int resultOk) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openOCRRectifyActivity(activity, filePaths, ocrRecord, ocrUseType, polygonList
                    , startActivityForResult, resultOk);
        }
    }

    /**
     * The check info object is forwarded as is. A Context, rather than an Activity, is enough
     * here, unlike most methods in this class.
     */
    public static void openAntiCheckActivity(Context context,  AntiCheckInfo antiCheckInfo) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openAntiCheckActivity(context, antiCheckInfo);
        }
    }

    public static void openAntiSharedCheckActivity(Context context,  AntiSharedCheckInfo antiSharedCheckInfo) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openAntiSharedCheckActivity(context, antiSharedCheckInfo);
        }
    }

    /**
     * The uk string goes through unchanged, with no empty or null check.
     */
    public static void openScanRecordActivity(Activity activity,String uk) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openScanRecordActivity(activity,uk);
        }
    }
    /**
     * tabIndex is not range-checked here, so any bounds rule belongs to the implementation.
     */
    public static void openHomePageManageActivity(Activity activity, int tabIndex) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openHomePageManageActivity(activity, tabIndex);
        }
    }

    /**
     * The five values are passed on in the order they arrive. otherUk, fileMd5 and paramsMode are
     * all Strings, so swapping them would compile but send wrong data.
     */
    public static void openConversationSwitchActivity(Activity activity, long originalGid, String otherUk, String fileMd5, String paramsMode) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openConversationSwitchActivity(activity, originalGid, otherUk, fileMd5, paramsMode);
        }
    }

    /**
     * fileSize and recentTraceRouteHop are forwarded without validation, so zero or negative
     * values reach the implementation unchanged.
     */
    public static void openSpeedTestActivity(Activity activity, long fileSize, int recentTraceRouteHop) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openSpeedTestActivity(activity, fileSize, recentTraceRouteHop);
        }
    }

    /**
     * router and bundle form the same pair that openFlutterDialogActivity and
     * flutterBussinessIntent accept. This one needs only a Context.
     */
    public static void openFlutterBusinessActivity(Context context, String router, Bundle bundle) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openFlutterBusinessActivity(context, router, bundle);
        }
    }

    /**
     * The full search overload passes eight arguments by position. stage and classificationType
     * are both ints and the two flags are both booleans, so the argument order must match the API
     * exactly.
     */
    public static void openSearchActivity(Activity activity, String search_word, boolean isAddHistory, String invoke_source, int stage, boolean isSearchAll, ArrayList<String> params, int classificationType) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openSearchActivity(activity, search_word, isAddHistory, invoke_source, stage, isSearchAll, params, classificationType);
        }
    }

    /**
     * This short overload supplies only the activity and leaves every other search option to the
     * implementation.
     */
    public static void openSearchActivity(Activity activity) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openSearchActivity(activity);
        }
    }

    public static void openWorkspacePathSelect(Activity activity, String path) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openWorkspacePathSelect(activity, path);
        }
    }

    /**
     * Returns a Fragment for embedding rather than launching a screen. Callers must handle null,
     * which comes back when the proxy lookup yields null.
     */
    public static Fragment enterprisePersonalCenter(){
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            return apiClass.enterprisePersonalCenter();
        }else {
            return null;
        }
    }

    /**
     * Each of the three openWorkspace overloads maps to the implementation overload with the same
     * parameters. This one passes only the space id.
     */
    public static void openWorkspace(Activity activity, String spaceId) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openWorkspace(activity, spaceId);
        }
    }

    /**
     * Adds a writeable flag and a tabs JSON string. The JSON is passed as raw text and is not
     * parsed or checked here.
     */
    public static void openWorkspace(Activity activity, String spaceId, boolean writeable, String tabsJson) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openWorkspace(activity, spaceId, writeable, tabsJson);
        }
    }

    /**
     * Same as the four-argument form, plus receiveTip, forwarded unchanged.
     */
    public static void openWorkspace(Activity activity, String spaceId, boolean writeable, String tabsJson, boolean receiveTip) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openWorkspace(activity, spaceId, writeable, tabsJson, receiveTip);
        }
    }

    /**
     * Builds an Intent from router and bundle without starting it. A null result means the proxy
     * lookup failed.
     */
    public static Intent flutterBussinessIntent(Activity activity, String router, Bundle bundle) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            return apiClass.flutterBussinessIntent(activity, router, bundle);
        }else {
            return null;
        }
    }

    /**
     * json and fileInfo are raw strings forwarded without parsing, so malformed content is
     * detected, if at all, only by the implementation.
     */
    public static void previewWorkspaceImage(Activity context, String json, String fileInfo) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.previewWorkspaceImage(context, json, fileInfo);
        }
    }

    /**
     * gid, uk and selectedPermissionMode are all longs passed by position, so transposing them is
     * a silent error.
     */
    public static void startCloudP2pGroupSearchActivity(Activity activity, int resultCode, long gid, long uk, long selectedPermissionMode) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.startCloudP2pGroupSearchActivity(activity, resultCode, gid, uk, selectedPermissionMode);
        }
    }

    /**
     * shareKeyId and uk are both longs and easy to swap, so keep their order.
     */
    public static void startCloudP2pPeopleSearchActivity(Activity activity, int resultCode, long shareKeyId, long uk) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.startCloudP2pPeopleSearchActivity(activity, resultCode, shareKeyId, uk);
        }
    }

    /**
     * Six String values follow the activity and are forwarded by position with no null checks.
     * Note that amount arrives as text, not as a number.
     */
    public static void startGiftCardReceivePage(Activity activity, String id, String key, String uk, String giftUk, String username, String amount) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.startGiftCardReceivePage(activity, id, key, uk, giftUk, username, amount);
        }
    }

    /**
     * num goes through unchecked, so rejecting zero or negative counts is left to the
     * implementation.
     */
    public static void startBuyGiftCardPage(Activity activity, int num) {
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.startBuyGiftCardPage(activity, num);
        }
    }

    /**
     * Takes the same router and bundle pair as openFlutterBusinessActivity, but requires an
     * Activity.
     */
    public static void openFlutterDialogActivity(Activity activity, String router, Bundle bundle){
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openFlutterDialogActivity(activity, router, bundle);
        }
    }

    /**
     * Both ids are Strings, forwarded in activity_id, product_id order.
     */
    public static void openVipOperationalActivityDialog(Activity activity, String activity_id,
                                              String product_id){
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openVipOperationalActivityDialog(activity, activity_id, product_id);
        }
    }

    /**
     * price is an int and currencyCode a separate String. The caller supplies both, and this
     * method does no conversion or formatting.
     */
    public static void openVipGiftReceiveDialog(Activity activity, String activity_id,
                                                        String product_id, int price, String currencyCode,
                                                        String source){
        FlutterNetdiskApiGen apiClass = CommunicationManager.getInstance()
                .getProxy().create(FlutterNetdiskApiGen.class);
        if (apiClass != null) {
            apiClass.openVipGiftReceiveDialog(activity, activity_id, product_id, price, currencyCode, source);
        }
    }
}
