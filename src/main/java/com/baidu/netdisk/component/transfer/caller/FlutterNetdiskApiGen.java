/*
 * Declares the calls that open Flutter-backed screens and dialogs through the class named in the
 * @Caller string. These include workspace, search, OCR, scan, anti-check, conversation, speed
 * test, VIP, gift card, P2P search and home page management. Most take the host Activity or a
 * Context with ids and strings and return void. The exceptions are flutterBussinessIntent, which
 * returns an Intent, and enterprisePersonalCenter, which returns a Fragment for the caller to
 * place.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.device.AntiSharedCheckInfo;

import java.util.ArrayList;

@Caller("com.baidu.flutter.netdisk.recyclebin.provider.FlutterNetdiskApi")
public interface FlutterNetdiskApiGen {

    /**
     * Builds an Intent from a url and Bundle without starting it, so the caller decides how to
     * launch it.
     */
    Intent flutterBussinessIntent(Activity activity, String url, Bundle bundle);

    void openSearchActivity(Activity activity);

    void openWorkspacePathSelect(Activity activity, String businessSpaceId);

    /**
     * The three openWorkspace overloads each extend the last by adding parameters: first isSelect
     * and searchKeyword, then isBusinessList.
     */
    void openWorkspace(Activity activity, String businessSpaceId);

    void openWorkspace(Activity activity, String businessSpaceId, boolean isSelect, String searchKeyword);

    void openWorkspace(Activity activity, String businessSpaceId, boolean isSelect, String searchKeyword, boolean isBusinessList);

    /**
     * This overload of openSearchActivity adds business and workspace filters; workspaceIds is a
     * list, and permission and sceneId are plain ints.
     */
    void openSearchActivity(
            Activity activity,
            String businessTitle,
            boolean isBusinessList,
            String path,
            int permission,
            boolean notBusinessSearch,
            ArrayList<String> workspaceIds,
            int sceneId
    );

    void previewWorkspaceImage(Activity activity, String businessFiles, String rootPath);

    /**
     * ocrImages and fileKeys are separate lists. mCurrentImageIndex is an int position whose
     * bounds are not checked by this interface.
     */
    void openOCRRectifyActivity(Activity activity, ArrayList<String> ocrImages, int mCurrentImageIndex, int mFromType, ArrayList<String> fileKeys, int errorCount, int mListType);

    void openScanRecordActivity(Activity activity, String filePath);

    void openAntiCheckActivity(Context context, AntiCheckInfo antiCheckInfo);

    void openAntiSharedCheckActivity(Context context, AntiSharedCheckInfo antiSharedCheckInfo);

    /**
     * conversationId is a long while name, avatarUrl and fromPage are adjacent Strings, so their
     * order must follow this signature.
     */
    void openConversationSwitchActivity(Activity activity, long conversationId, String name, String avatarUrl, String fromPage);

    /**
     * 打开纯Flutter Activity
     */
    void openFlutterBusinessActivity(Context context, String innerPath, Bundle queryParams);

    /**
     * 打开纯Flutter Dialog
     */
    void openFlutterDialogActivity(Activity activity, String innerPath, Bundle queryParams);

    /**
     * 打开网盘内速度测试页面
     *
     * @param activity      任意Activity实例
     */
    void openSpeedTestActivity(Activity activity, long fromNetdiskId, int businessId);

    void openVipGiftReceiveDialog(Activity activity, String uk, String code, int businessId, String giftType, String fromPage);

    void openVipOperationalActivityDialog(Activity activity, String fromPage, String activityExt);

    /**
     * from and appInstanceId come first in both P2P search calls, and the group variant adds gid
     * before uid.
     */
    void startCloudP2pGroupSearchActivity(Activity activity, int from, long appInstanceId, long gid, long uid);

    void startCloudP2pPeopleSearchActivity(Activity activity, int from, long appInstanceId, long uid);

    void startBuyGiftCardPage(Activity activity, int businessId);

    /**
     * Six String arguments follow the Activity in a fixed order, and nothing in the types prevents
     * them being swapped.
     */
    void startGiftCardReceivePage(Activity activity, String merchantNo, String bdussType, String fromPage, String type, String giftType, String shareInfo);

    /**
     * Takes no arguments and returns a Fragment, so the caller must attach it to a host.
     */
    Fragment enterprisePersonalCenter();

    void openHomePageManageActivity(Activity activity, int businessId);
}
