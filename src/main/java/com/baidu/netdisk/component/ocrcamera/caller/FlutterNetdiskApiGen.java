/*
 * Declares entry points into Flutter-hosted pages and dialogs, among them search, workspaces, peer
 * and group search, gift cards, OCR rectification, VIP dialogs, speed test, conversation switching
 * and anti-check screens. Most calls return nothing. flutterBussinessIntent returns an Intent
 * instead, and enterprisePersonalCenter returns a Fragment for the caller to host. The
 * openWorkspace and openSearchActivity overloads grow by added arguments, with the shortest taking
 * only an Activity and a path or an Activity alone.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.device.AntiSharedCheckInfo;

import java.util.ArrayList;

@Caller(value = "com.baidu.flutter.netdisk.recyclebin.provider.FlutterNetdiskApi")
public interface FlutterNetdiskApiGen {

    void openSearchActivity(Activity activity);

    /**
     * Builds an Intent from the entry point and Bundle and returns it. openFlutterBusinessActivity
     * takes a Context with the same kind of arguments and returns nothing.
     */
    Intent flutterBussinessIntent(Activity activity, String entryPoint, Bundle parms);

    void openFlutterBusinessActivity(Context context, String entryPoint, Bundle params);

    void openWorkspace(Activity activity, String path);

    /**
     * Each openWorkspace overload adds to the previous one: first path only, then an enterprise
     * flag and id, then a card-package flag.
     */
    void openWorkspace(Activity activity, String path, boolean isEnterprise, String entId);

    void openWorkspace(Activity activity, String path, boolean isEnterprise, String entId, boolean isCardPackage);

    void openWorkspacePathSelect(Activity activity, String path);

    /**
     * Both searches take a requestCode and long identifiers, and the group form adds gid after
     * shareId.
     */
    void startCloudP2pPeopleSearchActivity(Activity activity, int requestCode, long extUk, long shareId);

    void startCloudP2pGroupSearchActivity(Activity activity, int requestCode, long extUk, long shareId, long gid);

    void startGiftCardReceivePage(Activity activity, String cardId, String cardCode, String senderName, String message, String source, String pageTag);

    void startBuyGiftCardPage(Activity activity, int requestCode);

    void previewWorkspaceImage(Activity activity, String md5, String path);

    /**
     * Carries the full search state: key, media-tab flag, selected category, sort type and
     * direction, a path list and a type.
     */
    void openSearchActivity(Activity activity, String key, boolean isMediaTab, String categorySelectedKey,
                               int sortType, boolean isReverse, ArrayList<String> pathList, int type);

    /**
     * Returns a Fragment rather than starting an Activity, so where and when it is shown is up to
     * the caller.
     */
    Fragment enterprisePersonalCenter();

    void openHomePageManageActivity(Activity activity, int mode);

    void openSpeedTestActivity(Activity activity, long currentUk, int penetrationType);

    void openConversationSwitchActivity(Activity activity, long wxUserId, String entryPoint, String from, String wxContactId);

    void openScanRecordActivity(Activity mActivity, String wxUserId);
    /**
     * Takes the source images as a URL list and an id list, together with width, height,
     * checkCount and a requestCode.
     */
    void openOCRRectifyActivity(Activity activity, ArrayList<String> srcUrlList, int width , int height, ArrayList<String> srcFsIds, int checkCount, int requestCode);
    void openVipOperationalActivityDialog(Activity activity, String activityId, String activityName);
    void openVipGiftReceiveDialog(Activity activity, String serverUrl, String pageUrl, int requestCode, String from, String mPageTag);

    /**
     * Both anti-check screens need only a Context and their info object, so no Activity is
     * required to open them.
     */
    void openAntiCheckActivity(Context context, AntiCheckInfo info);

    void openAntiSharedCheckActivity(Context context, AntiSharedCheckInfo info);

    void openFlutterDialogActivity(Activity activity, String url, Bundle bundle);
}
