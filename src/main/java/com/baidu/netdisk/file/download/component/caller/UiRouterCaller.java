/*
 * Gives code in this package static entry points for UI navigation, dialogs and a few UI-related
 * checks, with no direct reference to the code that implements them. Every method asks
 * CommunicationManager's proxy to create an MUIRouterApiGen and forwards its own arguments,
 * unchanged and in the same order, to the method of the same name. When create returns null, the
 * void methods do nothing, isShowWifiOnlyConfigDialogByAddTaskOn2G3G returns false and
 * showSelfStartGuideDialog returns null. Nothing is kept between calls, so every call repeats the
 * lookup and the methods can be called in any order.
 */
package com.baidu.netdisk.file.download.component.caller;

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

/**
 * Holds only static forwarding methods and no fields. Each call sees whatever the proxy returns at
 * that moment, so there is no setup step to run first and nothing to reset.
 */
public final class UiRouterCaller {

    /**
     * The permission array and request code are passed straight through. This wrapper does not
     * check for a null or empty array, so how those cases are handled is left to the
     * implementation.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    // A null result from create is the only failure handled here. The call is then dropped without
    // an error, so no result for requestCode can come from this call.
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    public static void startSettingActivity(Activity activity){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startSettingActivity(activity);
        }
    }

    /**
     * The url string is forwarded exactly as given, with no validation or encoding here.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String url){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.shareNoteFavoriteUrl(activity, url);
        }
    }

    public static void startNavigateActivity(Activity activity){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startNavigateActivity(activity);
        }
    }

    /**
     * The wrapper makes no copy of the Intent before forwarding it, so the implementation receives
     * the caller's own object.
     */
    public static void startNavigateActivityFromWeixin(Activity activity, Intent intent){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startNavigateActivityFromWeixin(activity, intent);
        }
    }

    /**
     * Only hands the request code on. This static method returns void and does not receive or
     * route any result itself.
     */
    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile file, int requestCode){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, file, requestCode);
        }
    }

    public static void onPopFragmentSupportAudioPlayerActivity(Activity activity){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.onPopFragmentSupportAudioPlayerActivity(activity);
        }
    }

    public static void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile cloudFile){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startMyNetdiskActivityShareToMeDirectory(activity, cloudFile);
        }
    }

    /**
     * Overload that carries a permission array and request code. The one-argument overload below
     * forwards only the activity, so choose this one when a request code must go along.
     */
    public static void startPermissionListActivity(Activity activity, String[] permissions, int requestCode){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startPermissionListActivity(activity, permissions, requestCode);
        }
    }

    public static void startPermissionListActivity(Activity activity){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startPermissionListActivity(activity);
        }
    }

    /**
     * Takes both an Activity and a Fragment plus two request codes and forwards all six unchanged.
     * Which host and which code get used is decided by the implementation, not here.
     */
    public static void startSelectAlbumCoverActivityForResult(Activity activity, Fragment fragment, long albumId, CloudFile file, int requestCode, int requestCode2){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startSelectAlbumCoverActivityForResult(activity, fragment, albumId, file, requestCode, requestCode2);
        }
    }

    /**
     * fromType is forwarded as a plain int, with no range check in this wrapper.
     */
    public static void startBindPhoneActivityForResult(Activity activity, int requestCode, int fromType){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startBindPhoneActivityForResult(activity, requestCode, fromType);
        }
    }

    /**
     * Takes a Context rather than an Activity, so it can be called from any Context holder. The
     * url goes through unchanged.
     */
    public static void startCommonWebViewActivity(Context context, String url){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startCommonWebViewActivity(context, url);
        }
    }

    /**
     * Forwards the three long identifiers, the extra string and the request code in declared
     * order. userId, groupId and msgId are all long, so swapping any two still compiles, and the
     * values then reach the other parameters without any error.
     */
    public static void startUserInfoActivityForResult(Fragment fragment, long userId, long groupId, long msgId, String extra, int requestCode){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startUserInfoActivityForResult(fragment, userId, groupId, msgId, extra, requestCode);
        }
    }

    public static void startUserInfoActivity(Context context, long userId){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startUserInfoActivity(context, userId);
        }
    }

    /**
     * The compiler chooses between this overload and the next by the static type of the second
     * argument. A single CloudFile resolves here, and an ArrayList<SwanCloudFile> resolves to the
     * list version below.
     */
    public static void startAiAppsSelectDialog(Context context, CloudFile file, String eventType){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startAiAppsSelectDialog(context, file, eventType);
        }
    }

    public static void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> file, String eventType){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startAiAppsSelectDialog(context, file, eventType);
        }
    }

    /**
     * The CloudFile comes first and the Context second, the reverse of most methods here. The list
     * is not inspected before forwarding, so a null list is passed on as is.
     */
    public static void startOpenFileHelperOpenActivityWithFiles(CloudFile file, Context context, ArrayList<String> cloudFileList){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startOpenFileHelperOpenActivityWithFiles(file, context, cloudFileList);
        }
    }

    /**
     * openDirectly and requestCode are passed straight through. As in the method above, the file
     * comes before the context.
     */
    public static void startOpenFileHelperOpenIntentActivity(CloudFile file, Context context, boolean openDirectly, ArrayList<String> cloudFileList, int requestCode){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startOpenFileHelperOpenIntentActivity(file, context, openDirectly, cloudFileList, requestCode);
        }
    }

    public static void startOpenFileHelperOpenDirWithPropertyActivity(Activity activity, CloudFile file){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startOpenFileHelperOpenDirWithPropertyActivity(activity, file);
        }
    }

    public static void startOpenFileHelper2OpenDirActivityForResult(Activity activity,  CloudFile file, int requestCode){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startOpenFileHelper2OpenDirActivityForResult(activity, file, requestCode);
        }
    }

    /**
     * The Bundle is forwarded without being copied or read here.
     */
    public static void startBaiduYunFollowTabActivity(Activity activity, Bundle bundle){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startBaiduYunFollowTabActivity(activity, bundle);
        }
    }

    /**
     * Accepts any Context together with a caller-built Intent and hands both on untouched.
     */
    public static void startAccessorHelperInnerActivity(Context context, Intent intent){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startAccessorHelperInnerActivity(context, intent);
        }
    }

    /**
     * Two overloads share this name and differ in where the second int sits: here it is (fragment,
     * requestCode, file, requestCode2), and below it is (fragment, requestCode, requestCode2,
     * list). For example, (f, 1, file, 2) resolves here, while (f, 1, 2, list) resolves to the
     * next method.
     */
    public static void startFollowListTabActivityForResult(Fragment fragment, int requestCode, CloudFile file, int requestCode2){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startFollowListTabActivityForResult(fragment, requestCode, file, requestCode2);
        }
    }

    /**
     * The list overload. Both request codes come before the list, unlike the CloudFile overload
     * above, where the file separates them.
     */
    public static void startFollowListTabActivityForResult(Fragment fragment, int requestCode, int requestCode2, ArrayList<String> cloudFileList){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startFollowListTabActivityForResult(fragment, requestCode, requestCode2, cloudFileList);
        }
    }

    /**
     * The Uri is forwarded unchanged. When no implementation is available, the call returns
     * normally with no effect.
     */
    public static void startBTDownloadDialogActivity(Activity activity, Uri uri){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startBTDownloadDialogActivity(activity, uri);
        }
    }

    /**
     * Returns the implementation's answer. When create returns null the result is false, and
     * callers cannot tell that apart from a real false from the implementation.
     */
    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G(){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        return mUIRouterApiGen.isShowWifiOnlyConfigDialogByAddTaskOn2G3G();
        }
    return false;
    }

    /**
     * The callback goes to the implementation. In the null case this method never invokes it, so
     * code that waits on the callback cannot rely on it being called.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isDownload, DialogCtrListener callback, boolean forceShow){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.showWiFiOnlyDialogByAddTaskOn2G3G(isDownload, callback, forceShow);
        }
    }

    public static void startGarbageMainActivity(Activity activity){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startGarbageMainActivity(activity);
        }
    }

    /**
     * Requires a BaseActivity rather than a plain Activity. The list and eventType are forwarded
     * unchanged.
     */
    public static void showCloudAlbumListDialog(BaseActivity baseActivity, ArrayList<CloudFile> cloudFileList, String eventType){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.showCloudAlbumListDialog(baseActivity, cloudFileList, eventType);
        }
    }

    /**
     * imageUrl and requestCode are forwarded without checks. Any result handling is up to the
     * implementation.
     */
    public static void openTradeImagePreviewActivity(Activity activity, String imageUrl, int requestCode){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.openTradeImagePreviewActivity(activity, imageUrl, requestCode);
        }
    }

    /**
     * Only the request code is forwarded. This wrapper supplies no Context or Activity, so where
     * one comes from is the implementation's concern.
     */
    public static void startTimeLineActivity(int requestCode){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startTimeLineActivity(requestCode);
        }
    }

    public static void startCharacterLabelEditActivity(Activity activity, String src){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startCharacterLabelEditActivity(activity, src);
        }
    }

    public static void startPimBackupPage(Activity activity){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startPimBackupPage(activity);
        }
    }

    public static void startBackUpCenterActivity(Activity activity){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startBackUpCenterActivity(activity);
        }
    }

    public static void startAllPersonListActivity(Activity activity, CloudFile file){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startAllPersonListActivity(activity, file);
        }
    }

    /**
     * Title, url and the showTitleBar flag are forwarded exactly as given.
     */
    public static void startOfflineH5PackageActivity(Activity activity, String url, String title, boolean showTitleBar){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startOfflineH5PackageActivity(activity, url, title, showTitleBar);
        }
    }

    /**
     * Like the other void methods, a missing implementation means nothing is started and no error
     * is raised.
     */
    public static void startCloudAlbumCreatePage(Activity activity, int requestCode){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.startCloudAlbumCreatePage(activity, requestCode);
        }
    }

    /**
     * Context-only call. With no implementation available, no notice is shown and the caller is
     * not told.
     */
    public static void showOverdueNotice(Context context){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.showOverdueNotice(context);
        }
    }

    public static void showCouponNotice(Context context){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.showCouponNotice(context);
        }
    }

    /**
     * Returns the Dialog from the implementation, or null when no implementation is available.
     * Callers must check for null before dismissing or otherwise using the result.
     */
    public static Dialog showSelfStartGuideDialog(Activity activity, String title, String content){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        return mUIRouterApiGen.showSelfStartGuideDialog(activity, title, content);
            }
    return null;
    }

    /**
     * The last forwarding method. It returns nothing, so the caller has no confirmation that the
     * directory was opened.
     */
    public static void openDirActivityWithAutoRefresh(Activity activity, CloudFile file){
    MUIRouterApiGen mUIRouterApiGen = CommunicationManager.getInstance()
        .getProxy().create(MUIRouterApiGen.class);
    if (mUIRouterApiGen != null) {
        mUIRouterApiGen.openDirActivityWithAutoRefresh(activity, file);
        }
    }

}
