/*
 * Launches screens and dialogs across the app by forwarding each call to the MUIRouterApiGen
 * implementation that the CommunicationManager proxy supplies. These cover permission prompts,
 * settings, user pages, follow lists, album and timeline pages, web and offline H5 pages,
 * file-open helpers and notices. Every method looks the proxy up afresh, checks it for null and
 * passes its arguments through unchanged, so the methods share no state and can be called in any
 * order. With no implementation the void methods do nothing,
 * isShowWifiOnlyConfigDialogByAddTaskOn2G3G returns false and showSelfStartGuideDialog returns
 * null.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.swan.model.SwanCloudFile;

import java.util.ArrayList;

public final class UiRouterApiCaller {

    /**
     * 跳转显示权限申请弹窗
     * @param activity
     * @param permissionsName
     * @param function
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissionsName, int function){
        // Without an implementation no permission prompt appears, and the caller cannot tell from
        // this call whether it did.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPermissionDialogActivity(activity, permissionsName, function);
        }
    }

    /**
     * 跳转到个人设置界面
     * @param activity
     */
    public static void startSettingActivity(Activity activity){
        // Only the activity is passed; the settings screen receives no extra arguments from here.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startSettingActivity(activity);
        }
    }

    /**
     * 分享收藏笔记url
     * @param activity
     * @param url
     */
    public static void shareNoteFavoriteUrl(Activity activity,String url){
        // The url is passed on as given; this method does not check it for null or format.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.shareNoteFavoriteUrl(activity,url);
        }
    }

    public static void startNavigateActivity(Activity activity){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startNavigateActivity(activity);
        }
    }

    /**
     * The incoming intent is handed over untouched, so any extras it carries reach the
     * implementation as they arrived.
     */
    public static void startNavigateActivityFromWeixin(Activity activity, Intent intent){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startNavigateActivityFromWeixin(activity, intent);
        }
    }

    /**
     * 跳转到音乐专辑属性fragment
     * @param activity
     * @param file 专辑文件的CloudFile
     * @param src 跳转来源
     */
    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile file, int src){
        // The src code names where the jump came from and is passed through as a plain int with no
        // range check here.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, file, src);
        }
    }

    /**
     * Forwards only the activity, and the call returns nothing to confirm it ran.
     */
    public static void onPopFragmentSupportAudioPlayerActivity(Activity activity){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.onPopFragmentSupportAudioPlayerActivity(activity);
        }
    }

    /**
     * 打开他人分享
     */
    public static void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile cloudFile){
        // The shared CloudFile is forwarded as is, with no null check before the directory is
        // opened.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startMyNetdiskActivityShareToMeDirectory(activity, cloudFile);
        }
    }


    /**
     * 打开二级授权列表
     * @param activity
     * @param permissionNames
     * @param function
     */
    public static void startPermissionListActivity(Activity activity, String[] permissionNames, int function){
        // This overload and the one-argument form below share a name; Java picks between them at
        // compile time by argument count, and each routes separately to the implementation.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPermissionListActivity(activity, permissionNames, function);
        }
    }

    /**
     * 默认打开二级授权列表
     * @param activity
     */
    public static void startPermissionListActivity(Activity activity){
        // Passes no permission list or function code, so the defaults are left to the
        // implementation.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPermissionListActivity(activity);
        }
    }

    /**
     * 设置相册封面
     * @param hostActivity
     * @param albumId
     * @param cloudFile
     * @param useTime
     */
    public static void startSelectAlbumCoverActivityForResult(Activity hostActivity, Fragment fragment, long albumId, CloudFile cloudFile, int useTime, int from){
        // Both hostActivity and fragment are forwarded together, and which of them hosts the cover
        // picker is up to the implementation; albumId, useTime and from pass through unchecked.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startSelectAlbumCoverActivityForResult(hostActivity, fragment, albumId, cloudFile, useTime, from);
        }
    }

    /**
     * 绑定手机
     * @param hostActivity
     * @param from
     * @param sourceType
     */
    public static void startBindPhoneActivityForResult(Activity hostActivity, int from, int sourceType){
        // from and sourceType are both forwarded as raw ints without any mapping.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startBindPhoneActivityForResult(hostActivity, from, sourceType);
        }
    }

    /**
     * 拉起普通webview页面
     * @param hostActivity
     * @param url
     */
    public static void startCommonWebViewActivity(Context hostActivity, String url){
        // Takes a Context rather than an Activity, so this signature accepts callers that hold no
        // activity.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startCommonWebViewActivity(hostActivity, url);
        }
    }

    /**
     * 用户详情
     * @param fragment
     * @param uk
     * @param fsid
     * @param shareId
     * @param source
     * @param requestCode
     */
    public static void startUserInfoActivityForResult(Fragment fragment, long uk, long fsid, long shareId, String source, int requestCode){
        // uk, fsid and shareId are longs passed straight through, and requestCode is forwarded
        // too; this method validates none of them.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startUserInfoActivityForResult(fragment, uk, fsid, shareId, source, requestCode);
        }
    }

    /**
     * 跳转到用户详情页
     */
    public static void startUserInfoActivity(Context hostActivity,long uk){
        // Unlike the fragment variant above, this one takes only a Context and uk and passes no
        // request code.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startUserInfoActivity(hostActivity, uk);
        }
    }


    /**
     * 拉起AI应用选择弹框（单文件）
     * @param activity
     * @param cloudFile
     * @param source
     */
    public static void startAiAppsSelectDialog(Context activity, CloudFile cloudFile, String source){
        // Single-file overload; the ArrayList<SwanCloudFile> overload below handles several files,
        // and the static type of the second argument chooses between them.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startAiAppsSelectDialog(activity, cloudFile, source);
        }
    }

    /**
     * 拉起AI应用选择弹框（多文件）
     * @param activity
     * @param swanCloudFileList
     * @param source
     */
    public static void startAiAppsSelectDialog(Context activity, ArrayList<SwanCloudFile> swanCloudFileList, String source){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startAiAppsSelectDialog(activity, swanCloudFileList, source);
        }
    }

    /**
     * 根据文件打开第三方appactivity
     * @param cloudFile 单个文件cloudfile
     * @param activity
     * @param appId 第三方app的app key
     */
    public static void startOpenFileHelperOpenActivityWithFiles(CloudFile cloudFile, Context activity, ArrayList<String> appId){
        // The id list and the file are both forwarded unchanged; an empty or null list is not
        // handled here.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOpenFileHelperOpenActivityWithFiles(cloudFile, activity, appId);
        }
    }

    /**
     * 根据文件intent 方式打开第三方appactivity
     * @param cloudFile 单个文件cloudfile
     * @param activity
     * @param titleComeFromNetDisk  是否将网盘字串标题添加到弹框中
     * @param activeAppIds
     * @param activeAppSelectedId
     */
    public static void startOpenFileHelperOpenIntentActivity(CloudFile cloudFile, Context activity, boolean titleComeFromNetDisk, ArrayList<String> activeAppIds, int activeAppSelectedId){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // titleComeFromNetDisk and activeAppSelectedId are forwarded alongside the id list,
            // and this method does not check that the selected id belongs to that list.
            api.startOpenFileHelperOpenIntentActivity(cloudFile,activity,titleComeFromNetDisk, activeAppIds, activeAppSelectedId);
        }
    }

    /**
     * OpenFileHelper 跳转到CloudFileDirActivity
     * @param activity
     * @param cloudFile
     */
    public static void startOpenFileHelperOpenDirWithPropertyActivity(Activity activity, CloudFile cloudFile){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOpenFileHelperOpenDirWithPropertyActivity(activity, cloudFile);
        }
    }

    /**
     * Unlike the method above, this one also forwards a requestCode.
     */
    public static void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile cloudFile, int requestCode){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOpenFileHelper2OpenDirActivityForResult(activity, cloudFile, requestCode);
        }
    }

    /**
     *  跳转到关注界面
     */
    public static void startBaiduYunFollowTabActivity(Activity activity,Bundle bundle){
        // The bundle is passed through as is, so whatever keys the follow screen reads must
        // already be set by the caller.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startBaiduYunFollowTabActivity(activity,bundle);
        }
    }

    /**
     * Accepts a Context and an Intent and forwards both; no field of the intent is read or changed
     * here.
     */
    public static void startAccessorHelperInnerActivity(Context activity, Intent intent){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startAccessorHelperInnerActivity(activity, intent);
        }
    }

    /**
     * 跳转到关注列表页
     * @param hostFragment
     * @param requestTimes
     * @param followUk
     * @param followType
     */
    public static void startFollowListTabActivityForResult(Fragment hostFragment, int requestTimes, CloudFile followUk, int followType){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // Two overloads share this name: this one takes a CloudFile and followType, the next
            // takes followType and a string list, and the argument types select which runs.
            api.startFollowListTabActivityForResult(hostFragment, requestTimes, followUk, followType);
        }
    }

    /**
     * 跳转到关注列表页
     * @param hostFragment
     * @param requestTimes
     * @param followType
     * @param bdsToken
     */
    public static void startFollowListTabActivityForResult(Fragment hostFragment, int requestTimes, int followType, ArrayList<String> bdsToken){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startFollowListTabActivityForResult(hostFragment, requestTimes, followType, bdsToken);
        }
    }

    /**
     * 拉起BT文件选择页
     * @param activity
     * @param btFilePath
     */
    public static void startBTDownloadDialogActivity(Activity activity, Uri btFilePath){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // btFilePath is a Uri, so it reaches the implementation without any conversion here.
            api.startBTDownloadDialogActivity(activity, btFilePath);
        }
    }

    /**
     * 添加任务是否显示wiFiOnly弹窗
     *
     * @return
     */
    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G(){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // Callers also get false when no implementation exists, and they cannot tell that
            // apart from a real answer not to show the dialog.
            return api.isShowWifiOnlyConfigDialogByAddTaskOn2G3G();
        }
        return false;
    }

    /**
     *  添加任务仅WiFi Dialog弹窗
     * @param isWiFiOnly true 添加任务仅WiFi Dialog弹窗，配置wifi开关
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isWiFiOnly, DialogCtrListener dialogCtrListener, boolean isUseH5Opt){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // dialogCtrListener can only hear about a dialog if an implementation exists;
            // otherwise no dialog is shown and the listener is never called here.
            api.showWiFiOnlyDialogByAddTaskOn2G3G(isWiFiOnly, dialogCtrListener, isUseH5Opt);
        }
    }


    /**
     * Forwards only the activity; nothing is returned, so success is not reported.
     */
    public static void startGarbageMainActivity(Activity activity){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startGarbageMainActivity(activity);
        }
    }


    /**
     * 显示相册挂靠弹框
     * @param activity
     * @param liist
     * @param source
     */
    public static void showCloudAlbumListDialog(BaseActivity activity, ArrayList<CloudFile> liist, String source){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // The file list and source tag are forwarded without a null or empty check.
            api.showCloudAlbumListDialog(activity, liist,source);
        }
    }

    /**
     * 打开商城中的图片预览
     * @param activity
     * @param filePath
     * @param index
     */
    public static void openTradeImagePreviewActivity(Activity activity, String filePath, int index){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.openTradeImagePreviewActivity(activity, filePath, index);
        }
    }


    /**
     * 打开时光轴
     */
    public static void startTimeLineActivity(int cameraSyncType){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // Takes no activity or context, so any context the timeline needs comes from the
            // implementation, not from the caller.
            api.startTimeLineActivity(cameraSyncType);
        }
    }

    /**
     * 人物标签编辑页
     * @param activity
     * @param cid
     */
    public static void  startCharacterLabelEditActivity(Activity activity, String cid){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // cid is passed as a String with no validation here.
            api.startCharacterLabelEditActivity(activity, cid);
        }
    }


    /**
     * pim 备份页面
     * @param activity
     */
    public static void startPimBackupPage(Activity activity){
        // Needs only the host activity, like startBackUpCenterActivity below.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPimBackupPage(activity);
        }
    }

    /**
     * 拉起备份中心
     * @param activity
     */
    public static void startBackUpCenterActivity(Activity activity){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startBackUpCenterActivity(activity);
        }
    }


    /**
     * activity 查看所有人物列表
     * @param activity
     */
    public static void startAllPersonListActivity(Activity activity, CloudFile cloudFile){
        // The cloudFile is forwarded together with the activity, without a null check.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startAllPersonListActivity(activity, cloudFile);
        }
    }

    /**
     * 打开离线H5页面
     * @param activity
     * @param url
     * @param title
     * @param in
     */
    public static void startOfflineH5PackageActivity(Activity activity, String url, String title, boolean in){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // url, title and the in flag all go through unchanged, and their meaning is left to
            // the implementation.
            api.startOfflineH5PackageActivity(activity, url, title, in);
        }
    }


    /**
     * 创建相册网页
     * @param activity
     */
    public static void startCloudAlbumCreatePage(Activity activity, int  from){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // The from code is forwarded as a bare int and is not mapped or checked here.
            api.startCloudAlbumCreatePage(activity, from);
        }
    }

    /**
     * 显示过期提示
     * @param context
     */
    public static void showOverdueNotice(Context context){
        // Returns nothing, so whether the notice appeared is unknown to the caller.
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.showOverdueNotice(context);
        }
    }

    /**
     * 弹窗提示优惠券
     * @param context
     */
    public static void showCouponNotice(Context context){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // Like showOverdueNotice above, this needs only a Context and gives no result back.
            api.showCouponNotice(context);
        }
    }

    /**
     * 设置开启自启动提示
     * @param activity
     * @param packageName
     * @param appName
     */
    public static Dialog showSelfStartGuideDialog(Activity activity, String packageName, String appName){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            return api.showSelfStartGuideDialog(activity, packageName, appName);
        }
        // Null means no implementation was found; otherwise the caller gets the Dialog to dismiss
        // or track, so it should null-check before using it.
        return null;
    }

    /**
     * 打开文件夹界面
     * @param activity
     * @param cloudFile
     */
    public static void openDirActivityWithAutoRefresh(Activity activity, CloudFile cloudFile){
        final MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // The cloudFile is forwarded unchanged to open its folder view.
            api.openDirActivityWithAutoRefresh(activity, cloudFile);
        }
    }

}
