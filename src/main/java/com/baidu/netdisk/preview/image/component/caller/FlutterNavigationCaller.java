/*
 * Opens Flutter-based screens and dialogs, or builds their intents and fragments, by handing each
 * request to the object the communication proxy creates for FlutterNetdiskApiGen. Every method
 * repeats one lookup, skips the call when the lookup yields null, and otherwise forwards its
 * arguments in the same order. Nothing is cached between calls, and no argument is validated here.
 * The methods that return a Fragment or an Intent fall back to null when the lookup fails, so
 * their callers must be ready for a missing result.
 */
package com.baidu.netdisk.preview.image.component.caller;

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
 * flutter导航调用器
 *
 */
public final class FlutterNavigationCaller {

    /**
     * 拉起flutter ocr图片文档矫正页面
     *
     * @param originPicPathList 传递的原图列表
     * @param fromWhere         请求的来源
     */
    public static void openOCRRectifyActivity(Activity activity, ArrayList<String> originPicPathList, int fromWhere,
                                              int operationType, ArrayList<String> pageInfoList, int position,
                                              int totalPage) {
        // All seven arguments go through in declared order; position and totalPage are not
        // range-checked against each other or against the list sizes here.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openOCRRectifyActivity(activity, originPicPathList, fromWhere, operationType, pageInfoList, position, totalPage);
        }
    }

    /**
     * Takes a Context rather than an Activity; this wrapper adds nothing of its own and drops the
     * request when the lookup yields null.
     */
    public static void openAntiCheckActivity(Context context, AntiCheckInfo antiCheckInfo) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openAntiCheckActivity(context, antiCheckInfo);
        }
    }

    /**
     * Shared-check counterpart of openAntiCheckActivity, with the same behaviour on a null lookup.
     */
    public static void openAntiSharedCheckActivity(Context context, AntiSharedCheckInfo antiSharedCheckInfo) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openAntiSharedCheckActivity(context, antiSharedCheckInfo);
        }
    }

    /**
     * path is forwarded unchanged, with no null or empty check.
     */
    public static void openScanRecordActivity(Activity activity, String path) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openScanRecordActivity(activity, path);
        }
    }

    /**
     * fromWhich is forwarded as given; no value is checked here.
     */
    public static void openHomePageManageActivity(Activity activity, int fromWhich) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openHomePageManageActivity(activity, fromWhich);
        }
    }

    /**
     * uk, avatar, userName and pInfo pass through in this order; swapping the String arguments
     * would still compile, so every call site must keep the order.
     */
    public static void openConversationSwitchActivity(Activity activity, long uk, String avatar, String userName,
                                                      String pInfo) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openConversationSwitchActivity(activity, uk, avatar, userName, pInfo);
        }
    }

    /**
     * maxCommonSpeed and downloadThread are forwarded without range checks, so a zero or negative
     * downloadThread reaches the interface as is.
     */
    public static void openSpeedTestActivity(Activity context, long maxCommonSpeed, int downloadThread) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openSpeedTestActivity(context, maxCommonSpeed, downloadThread);
        }
    }

    /**
     * route and params are passed on untouched; a null params is not replaced with an empty Bundle
     * here.
     */
    public static void openFlutterBusinessActivity(Context context, String route, Bundle params) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openFlutterBusinessActivity(context, route, params);
        }
    }

    /**
     * 打开flutter搜索页
     *
     * @param keyword             搜索关键词
     * @param showRecentSearch    是否展示最近搜索
     * @param defaultFileCategory 默认分类筛选
     * @param searchScene         搜索场景
     */
    public static void openSearchActivity(Activity activity,
                                          String keyword,
                                          boolean showRecentSearch,
                                          String defaultFileCategory,
                                          int searchScene,
                                          boolean showSearchBreak,
                                          ArrayList<String> bannerHintText,
                                          int requestCode) {
        // All eight arguments are forwarded in order; bannerHintText may be null or empty, and
        // neither case is handled here.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openSearchActivity(activity, keyword, showRecentSearch,
                    defaultFileCategory, searchScene, showSearchBreak, bannerHintText,
                    requestCode);
        }
    }

    /**
     * 打开flutter搜索页
     */
    public static void openSearchActivity(Activity activity) {
        // This no-argument variant reaches a separate one-argument interface method rather than
        // filling defaults into the full overload, so the interface decides all defaults.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openSearchActivity(activity);
        }
    }

    /**
     * 打开空间路径选择器
     */
    public static void openWorkspacePathSelect(Activity activity, String path) {
        // path is handed on unchanged, with no null or empty check.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openWorkspacePathSelect(activity, path);
        }
    }

    /**
     * Returns the interface's Fragment, or null when the lookup fails; a caller that adds the
     * result to a FragmentManager must check for null first.
     */
    public static Fragment enterprisePersonalCenter() {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            return flutterNetdiskApiGen.enterprisePersonalCenter();
        }
        return null;
    }

    /**
     * Each openWorkspace overload maps to the interface overload with the same parameter list, so
     * no defaults for directToPath, filePath or uploadWsNow are filled in here.
     */
    public static void openWorkspace(Activity activity, String tabName) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openWorkspace(activity, tabName);
        }
    }

    /**
     * filePath is passed even when directToPath is false, because this wrapper does not link the
     * two.
     */
    public static void openWorkspace(Activity activity, String tabName, boolean directToPath, String filePath) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openWorkspace(activity, tabName, directToPath, filePath);
        }
    }

    /**
     * Adds uploadWsNow and is otherwise identical to the four-argument overload.
     */
    public static void openWorkspace(Activity activity, String tabName, boolean directToPath, String filePath,
                                     boolean uploadWsNow) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openWorkspace(activity, tabName, directToPath, filePath, uploadWsNow);
        }
    }

    /**
     * 构造flutter业务activity的intent
     */
    public static Intent flutterBussinessIntent(Activity context, String route, Bundle params) {
        // Builds an Intent instead of starting anything, so the caller decides how to launch it;
        // the result is null when the lookup fails and must be checked before use.
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            return flutterNetdiskApiGen.flutterBussinessIntent(context, route, params);
        }
        return null;
    }

    /**
     * imageUrl and imageName are forwarded unchanged, with no URL check here.
     */
    public static void previewWorkspaceImage(Activity activity, String imageUrl, String imageName) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.previewWorkspaceImage(activity, imageUrl, imageName);
        }
    }

    /**
     * cloudStartTime and cloudEndTime are not checked for order, so an end time before the start
     * time reaches the interface as given.
     */
    public static void startCloudP2pGroupSearchActivity(Activity activity, int requestCode, long searchId, long cloudStartTime, long cloudEndTime) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.startCloudP2pGroupSearchActivity(activity, requestCode, searchId, cloudStartTime, cloudEndTime);
        }
    }

    /**
     * Same pattern as the group search above, with ownerUk in place of the time range.
     */
    public static void startCloudP2pPeopleSearchActivity(Activity activity, int requestCode, long searchId, long ownerUk) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.startCloudP2pPeopleSearchActivity(activity, requestCode, searchId, ownerUk);
        }
    }

    /**
     * Six String arguments follow one another, so call sites must keep their order; cardNum and
     * cardPwd are passed straight through and are neither stored nor logged here.
     */
    public static void startGiftCardReceivePage(Activity activity, String title, String description, String
            cardNum, String cardPwd, String bannerMessage, String backgroundUrl) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.startGiftCardReceivePage(activity, title, description, cardNum, cardPwd,
                    bannerMessage, backgroundUrl);
        }
    }

    /**
     * tabIndex is forwarded without a range check.
     */
    public static void startBuyGiftCardPage(Activity activity, int tabIndex) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.startBuyGiftCardPage(activity, tabIndex);
        }
    }

    /**
     * Dialog counterpart of openFlutterBusinessActivity: it takes the same route and params but
     * requires an Activity instead of a Context.
     */
    public static void openFlutterDialogActivity(Activity activity, String route, Bundle params) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openFlutterDialogActivity(activity, route, params);
        }
    }

    /**
     * uri and appParams are forwarded as Strings without any parsing.
     */
    public static void openVipOperationalActivityDialog(Activity activity, String uri, String appParams) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openVipOperationalActivityDialog(activity, uri, appParams);
        }
    }

    /**
     * displayLevel is the only non-String argument; the rest keep the order they have in the
     * signature.
     */
    public static void openVipGiftReceiveDialog(Activity activity, String giftId, String title, int displayLevel, String bannerMessage, String backgroundUrl) {
        FlutterNetdiskApiGen flutterNetdiskApiGen = CommunicationManager.getInstance().getProxy().create(FlutterNetdiskApiGen.class);
        if (flutterNetdiskApiGen != null) {
            flutterNetdiskApiGen.openVipGiftReceiveDialog(activity, giftId, title, displayLevel, bannerMessage, backgroundUrl);
        }
    }
}
