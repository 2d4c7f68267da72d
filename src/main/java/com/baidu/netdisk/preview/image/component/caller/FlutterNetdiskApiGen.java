package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.device.AntiCheckInfo;
import com.baidu.netdisk.device.AntiSharedCheckInfo;

import java.util.ArrayList;

/**
 * Calls are routed by this string to the Flutter provider, so it must match that class name
 * exactly.
 */
@Caller("com.baidu.flutter.netdisk.recyclebin.provider.FlutterNetdiskApi")
public interface FlutterNetdiskApiGen {

    /**
     * 打开企业个人中心fragment
     */
    Fragment enterprisePersonalCenter();


    /**
     * flutter业务启动
     */
    void openFlutterBusinessActivity(Context activity, String intentExtra, Bundle cloudFile);

    /**
     * 打开Flutter Dialog
     */
    void openFlutterDialogActivity(Activity activity, String intentExtra, Bundle cloudFile);

    /**
     * 企业工作群
     * @param activity
     * @param workspaceId
     */
    void openWorkspace(Activity activity, String workspaceId);

    /**
     * 企业工作群
     * @param activity
     * @param workspaceId
     * @param joinThroughLink
     * @param from
     */
    void openWorkspace(Activity activity, String workspaceId, boolean joinThroughLink, String from);

    /**
     * 企业工作群
     * @param activity
     * @param workspaceId
     * @param joinThroughLink
     * @param from
     * @param focusNotification
     */
    void openWorkspace(Activity activity, String workspaceId, boolean joinThroughLink, String from, boolean focusNotification);


    /**
     * 工作团队路径选择
     * @param activity
     * @param extra
     */
    void openWorkspacePathSelect(Activity activity, String extra);


    /**
     * 预览工作空间图片
     */
    void previewWorkspaceImage(Activity activity, String fsId, String files);

    /**
     * 获取flutter业务的Intent
     */
    Intent flutterBussinessIntent(Activity activity,String msg, Bundle extras);


    /**
     * 打开会话开关页面
     * @param activity
     * @param msgId
     */
    void openConversationSwitchActivity(Activity activity, long msgId, String msg, String from, String to);

    /**
     * 打开会员运营活动弹窗
     */
    void openVipOperationalActivityDialog(Activity activity,String source,String type);

    /**
     *  打开会员礼品领取弹窗
     * @param activity
     * @param source
     * @param type
     * @param orderNo
     */
    void openVipGiftReceiveDialog(Activity activity,String source,String type,int msgType, String orderNo, String logEvent);


    /**
     *  打开反作弊校验页面
     * @param activity
     * @param source
     */
    void openAntiCheckActivity(Context activity,AntiCheckInfo source);


    /**
     *  打开分享反作弊校验页面
     * @param activity
     * @param source
     */
    void openAntiSharedCheckActivity(Context activity, AntiSharedCheckInfo source);

    /**
     * Takes an int source code rather than a string, unlike most openers here.
     */
    void openHomePageManageActivity(Activity activity, int from);

    /**
     * 打开搜索页面
     */
    void openSearchActivity(Activity activity);

    /**
     * 打开搜索页面
     * @param activity
     * @param keyWord
     * @param isLocal
     * @param mContainerCategory
     * @param from
     * @param canLocalSearch
     * @param suffixList
     * @param filter
     */
    void openSearchActivity(Activity activity, String keyWord, boolean isLocal,
                            String mContainerCategory, int from,
                            boolean canLocalSearch, ArrayList<String> suffixList, int filter);

    /**
     *  打开扫描记录页面
     * @param activity
     * @param employee_card
     */
    void openScanRecordActivity(Activity activity, String employee_card);

    /**
     * defaultFileSize is a long, so sizes beyond int range are accepted.
     */
    void openSpeedTestActivity(Activity activity, long defaultFileSize, int entryType);

    /**
     * 打开
     * @param activity act
     * @param type
     * @param fromId
     * @param toId
     */
    void startCloudP2pPeopleSearchActivity(Activity activity, int type, long fromId, long toId);

    /**
     * 打开
     * @param activity act
     * @param type
     * @param fromId
     * @param toId
     * @param groupId
     */
    void startCloudP2pGroupSearchActivity(Activity activity, int  type, long fromId, long toId, long groupId);

    /**
     * 跳转礼品卡领取页面
     */
    void startGiftCardReceivePage(Activity act, String title, String  msg,String  packageId,String  phone,String userName, String shopNum);

    /**
     * 购卡页面
     */
    void startBuyGiftCardPage(Activity act, int activityId);


    /**
     * 打开 ocr的再识别
     */
    void openOCRRectifyActivity(Activity activity, ArrayList<String> imagePaths, int index, int type, ArrayList<String> results, int from, int requestCode);

}
