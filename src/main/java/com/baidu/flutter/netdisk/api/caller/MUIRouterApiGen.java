/*
 * Declares navigation entry points that start screens and dialogs from an Activity, Context or
 * Fragment. Only showSelfStartGuideDialog returns a Dialog, and
 * isShowWifiOnlyConfigDialogByAddTaskOn2G3G is the only boolean query; every other member returns
 * void. For-result starts take a requestCode chosen by the caller.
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
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.swan.model.SwanCloudFile;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.provider.MUIRouterApi")
public interface MUIRouterApiGen {
    void startNavigateActivity(Activity activity);
    void startNavigateActivityFromWeixin(Activity activity, Intent intent);
    void startSettingActivity(Activity activity);
    void startPimBackupPage(Activity activity);
    void startCommonWebViewActivity(Context context, String url);
    Dialog showSelfStartGuideDialog(Activity activity, String url, String packageName);
    void startPermissionListActivity(Activity activity, String[] permissionItemKeys, int requestCode);
    /**
     * Unlike the overload above, this form passes no permission keys and no requestCode.
     */
    void startPermissionListActivity(Activity activity);
    void startPermissionDialogActivity(Activity activity, String[] permissionItemKeys, int requestCode);
    void startGarbageMainActivity(Activity activity);
    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();
    /**
     * isUpload and alsoForAddTask are both boolean, so swapping them still compiles.
     */
    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isUpload, DialogCtrListener dialogCtrListener, boolean alsoForAddTask);
    void onPopFragmentSupportAudioPlayerActivity(Activity activity);
    void startCharacterLabelEditActivity(Activity activity, String localPath);
    void shareNoteFavoriteUrl(Activity activity, String url);
    void startBindPhoneActivityForResult(Activity activity, int requestCode, int intentSource);
    void startBaiduYunFollowTabActivity(Activity activity, Bundle bundle);
    void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile cloudFile);
    void startAccessorHelperInnerActivity(Context context, Intent intent);
    void startOfflineH5PackageActivity(Activity activity, String pkgId, String fileName, boolean isSuffix);

    /**
     * Two overloads: one takes a list of SwanCloudFile, the other a single CloudFile, and both
     * take an aisource string.
     */
    void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> swanCloudFileList, String aisource);
    void startAiAppsSelectDialog(Context context, CloudFile item, String aisource);
    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile item, int requestCode);
    void startBTDownloadDialogActivity(Activity activity, Uri data);
    void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile data, int requestCode);
    void showOverdueNotice(Context context);
    void openDirActivityWithAutoRefresh(Activity activity, CloudFile item);
    void showCouponNotice(Context context);
    void startOpenFileHelperOpenDirWithPropertyActivity(Activity activity, CloudFile data);
    /**
     * Here and in the next method the CloudFile comes before the Context, which is the reverse of
     * the host-first order used elsewhere in this interface.
     */
    void startOpenFileHelperOpenIntentActivity(CloudFile data, Context context, boolean push85, ArrayList<String> shareTrans, int source);
    void startOpenFileHelperOpenActivityWithFiles(CloudFile cloudFile, Context context, ArrayList<String> shareToken);

    /**
     * The int i comes after the CloudFile in this overload and before the list in the next one.
     */
    void startFollowListTabActivityForResult(Fragment fragment, int requestCode, CloudFile cloudFile, int i);

    void startFollowListTabActivityForResult(Fragment fragment, int requestCode, int i, ArrayList<String> lists);

    /**
     * Takes both an Activity and a Fragment, and two int codes, preRequestCode and resultCode,
     * that can be swapped without a compile error.
     */
    void startSelectAlbumCoverActivityForResult(Activity activity, Fragment fragment, long cloudSetId, CloudFile coverFile, int preRequestCode, int resultCode);

    void startAllPersonListActivity(Activity activity, CloudFile cloudFile);

    void startBackUpCenterActivity(Activity activity);

    /**
     * Takes no Activity or Context, so the context it starts from is chosen inside the
     * implementation.
     */
    void startTimeLineActivity(int tag);

    void openTradeImagePreviewActivity(Activity activity, String imagePath, int pageType);

    /**
     * requestUk, shareTime and tokenTime are adjacent longs, so swapping them still compiles.
     */
    void startUserInfoActivityForResult(Fragment fragment, long requestUk, long shareTime, long tokenTime, String tokenInfo, int requestCode);

    void startUserInfoActivity(Context context, long uk);

    void startCloudAlbumCreatePage(Activity activity, int requestCode);

    /**
     * Takes a BaseActivity rather than an Activity, so only hosts that extend that class can call
     * it.
     */
    void showCloudAlbumListDialog(BaseActivity activity, ArrayList<CloudFile> fileList, String tag);
}
