/*
 * Declares the screen and dialog launches this module hands to the router provider named in
 * @Caller: previews, bind phone, follow lists, share and netdisk directories, album covers,
 * settings, backup, permission pages and web views. Most methods return void and take the
 * Activity, Fragment or Context to launch from. The exceptions return a Dialog or a boolean. Most
 * ForResult methods take a requestCode, so by the Android pattern the answer arrives in the
 * caller's onActivityResult.
 */
package com.baidu.netdisk.preview.component.caller;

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

    void openTradeImagePreviewActivity(Activity activity, String path, int source);

    /**
     * requestCode and source are both ints, so their order matters.
     */
    void startBindPhoneActivityForResult(Activity activity, int requestCode, int source);

    void showCouponNotice(Context activity);

    void showOverdueNotice(Context activity);

    /**
     * Two overloads: one takes a single CloudFile, the other a list of SwanCloudFile, and appKey
     * follows in both.
     */
    void startAiAppsSelectDialog(Context context, CloudFile cloudFile, String appKey);

    void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> swanCloudFileArrayList, String appKey);

    /**
     * The overloads differ in order as well as content: this one puts the CloudFile before
     * fromSource, while the other puts fromSource before a list of uk strings.
     */
    void startFollowListTabActivityForResult(Fragment fragment, int requestCode, CloudFile cloudFile, int fromSource);

    void startFollowListTabActivityForResult(Fragment fragment, int requestCode, int fromSource, ArrayList<String> uk);

    void shareNoteFavoriteUrl(Activity a, String url);

    void startMyNetdiskActivityShareToMeDirectory(Activity a, CloudFile cloudFile);

    void showCloudAlbumListDialog(BaseActivity activity, ArrayList<CloudFile> selectFileList, String action);

    /**
     * Takes no Context; isShowWifiOnlyConfigDialogByAddTaskOn2G3G on the next declaration is the
     * matching check.
     */
    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isDownload, DialogCtrListener listener, boolean isShare);

    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    void startBTDownloadDialogActivity(Activity activity, Uri uri);

    void startAccessorHelperInnerActivity(Context context, Intent intent);

    /**
     * goTo is an int here, whereas startOpenFileHelperOpenIntentActivity takes a boolean goTo; the
     * two cannot be swapped.
     */
    void startOpenFileHelper2OpenDirActivityForResult(Activity a, CloudFile item, int goTo);

    void startOpenFileHelperOpenDirWithPropertyActivity(Activity a, CloudFile dirItem);

    /**
     * Takes both an Activity and a Fragment, and albumId as a long, before the CloudFile,
     * requestCode and limitCount.
     */
    void startSelectAlbumCoverActivityForResult(Activity activity, Fragment fragment, long albumId, CloudFile item, int requestCode, int limitCount);

    /**
     * Returns the Dialog, so the caller keeps a handle to dismiss it.
     */
    Dialog showSelfStartGuideDialog(Activity activity, String title, String message);

    void onPopFragmentSupportAudioPlayerActivity(Activity activity);

    void startNavigateActivityFromWeixin(Activity activity, Intent intent);

    void startNavigateActivity(Activity activity);

    void startTimeLineActivity(int type);

    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile item, int requestCode);

    /**
     * Takes the CloudFile before the Context, the reverse of most methods here;
     * startOpenFileHelperOpenIntentActivity does the same.
     */
    void startOpenFileHelperOpenActivityWithFiles(CloudFile item, Context context, ArrayList<String> paths);

    void startOfflineH5PackageActivity(Activity activity, String uri, String extra1, boolean b);

    void startAllPersonListActivity(Activity activity, CloudFile virudoone);

    void startOpenFileHelperOpenIntentActivity(CloudFile item, Context context, boolean goTo, ArrayList<String> paths, int requestCode);

    void startCommonWebViewActivity(Context context, String uri);

    void openDirActivityWithAutoRefresh(Activity activity, CloudFile item1);

    void startCharacterLabelEditActivity(Activity activity, String labelName);

    void startUserInfoActivity(Context context, long userId);

    void startGarbageMainActivity(Activity activity);

    void startBaiduYunFollowTabActivity(Activity activity, Bundle extras);

    /**
     * userId, fansCount and shareFileCount are three longs in a row, so swapping any two compiles
     * without error.
     */
    void startUserInfoActivityForResult(Fragment fragment, long userId, long fansCount, long shareFileCount, String nickname, int requestCode);

    void startSettingActivity(Activity activity);

    void startBackUpCenterActivity(Activity activity);

    void startPermissionListActivity(Activity activity);

    /**
     * The String array overloads each add one int: storageGuide for the list page, camera for the
     * dialog below.
     */
    void startPermissionListActivity(Activity activity, String[] permission, int storageGuide);

    void startPermissionDialogActivity(Activity activity, String[] permission, int camera);

    void startPimBackupPage(Activity activity);

    void startCloudAlbumCreatePage(Activity activity, int requestCode);
}
