/*
 * Navigation calls for the provider named in @Caller. They start user info, settings, permission,
 * album, follow list, open-file, timeline and web screens, and show notices and dialogs. Most take
 * an Activity or Context to launch from, and the ForResult variants add a request code. Only two
 * members return a value: isShowWifiOnlyConfigDialogByAddTaskOn2G3G returns a boolean and
 * showSelfStartGuideDialog returns a Dialog.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.swan.model.SwanCloudFile;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MUIRouterApi")
public interface MUIRouterApiGen {

    /**
     * Launches from a Fragment; shereFileId, shareUid and fsId are longs, and requestCode
     * identifies the result.
     */
    void startUserInfoActivityForResult(Fragment fragment, long shereFileId, long shareUid, long fsId, String source, int requestCode);

    /**
     * Opens user info for a single long uk, without a result.
     */
    void startUserInfoActivity(final Context context, final long uk);

    void startGarbageMainActivity(Activity activity);

    void startBTDownloadDialogActivity(Activity activity, Uri uri);

    void startSettingActivity(Activity activity);

    void showOverdueNotice(final Context context);

    void showCouponNotice(final Context context);

    /**
     * Takes no Context, unlike the other dialog calls here; dialogCtrListener is its only
     * callback.
     */
    void showWiFiOnlyDialogByAddTaskOn2G3G(final boolean isAddOfflineDownloadTask, DialogCtrListener dialogCtrListener, boolean turnIntoDownloadText);

    void showCloudAlbumListDialog(final BaseActivity context, final ArrayList<CloudFile> filelist, String from);

    /**
     * Boolean companion to showWiFiOnlyDialogByAddTaskOn2G3G.
     */
    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    void shareNoteFavoriteUrl(Activity activity, String textUrl);

    /**
     * Single-file form taking a CloudFile; the overload below takes a list of SwanCloudFile.
     */
    void startAiAppsSelectDialog(Context targetActivity, CloudFile file, String command);

    void startAiAppsSelectDialog(Context targetActivity, ArrayList<SwanCloudFile> files, String command);

    /**
     * Overload with explicit permissions and requestCode; the one-argument form below takes only
     * the activity.
     */
    void startPermissionListActivity(final Activity context, final String [] permissions, final int requestCode);

    /**
     * 打开系统无关设置权限列表
     * @param activity
     */
    void startPermissionListActivity(final Activity activity);

    /**
     * 权限对话框 无权限跳转到权限列表
     * @param activity <code>Activity</code>
     * @param permissions 缺失权限
     * @param requestCode 请求码
     */
    void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);

    void onPopFragmentSupportAudioPlayerActivity(Activity activity);

    /**
     * Returns the Dialog it shows, which gives the caller a handle to it.
     */
    Dialog showSelfStartGuideDialog(Activity activity, String selfStartManufacturer, String url);

    /**
     * Takes both an Activity and a Fragment named aty, plus albumId, the file, requestCode and
     * requestSource.
     */
    void startSelectAlbumCoverActivityForResult(Activity context, Fragment aty, long albumId, CloudFile file, int requestCode, int requestSource);

    void openDirActivityWithAutoRefresh(Activity activity, CloudFile file);

    void openTradeImagePreviewActivity(Activity activity, String userInfo, int fileInfo);

    /**
     * Takes an activityName, a package URL and an isCompress flag.
     */
    void startOfflineH5PackageActivity(Activity context, String activityName, String packageZipUrl, boolean
            isCompress);

    void startMyNetdiskActivityShareToMeDirectory(final Activity context, CloudFile shareDir);

    void startAccessorHelperInnerActivity(Context context, Intent intent);

    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity context, CloudFile cloudFile, int requestCode);

    void startPimBackupPage(Activity activity);

    /**
     * Needs no Activity or Context; only timeLineType is passed.
     */
    void startTimeLineActivity(final int timeLineType);

    void startAllPersonListActivity(Activity context, CloudFile folder);

    void startCharacterLabelEditActivity(Activity context, String propertyTag);

    /**
     * First of two follow list overloads: it passes a targetTab and a list of selected uk strings,
     * while the next one passes a CloudFile and a requestCode.
     */
    void startFollowListTabActivityForResult(Fragment context, int userType, int targetTab, ArrayList<String>
            selectUk);

    void startFollowListTabActivityForResult(Fragment targetFragment, int userType, CloudFile cloudFile, int requestCode);

    void startBindPhoneActivityForResult(Activity activity, int updateType, int requestCode);

    void startBackUpCenterActivity(Activity activity);

    void startBaiduYunFollowTabActivity(Activity activity, Bundle folder);

    void startNavigateActivity(Activity activity);

    void startNavigateActivityFromWeixin(Activity activity, Intent data);

    void startOpenFileHelperOpenDirWithPropertyActivity(Activity folder, CloudFile cloudFile);

    void startOpenFileHelper2OpenDirActivityForResult(Activity context, CloudFile openfile, int requestOpenDir);

    /**
     * The CloudFile comes before the Context here, unlike most methods in this interface.
     */
    void startOpenFileHelperOpenIntentActivity(CloudFile fromBatchFile, Context context, boolean isLocalDir,
                                                  ArrayList<String> localFiles, int value);

    void startOpenFileHelperOpenActivityWithFiles(CloudFile file, Context context, ArrayList<String>
            localFiles);

    void startCommonWebViewActivity(Context context, String url);

    void startCloudAlbumCreatePage(Activity activity, int requestCode);

}
