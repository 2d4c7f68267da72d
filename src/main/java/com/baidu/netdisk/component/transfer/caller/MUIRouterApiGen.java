package com.baidu.netdisk.component.transfer.caller;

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

/**
 * MUIRouterApi 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MUIRouterApi")
public interface MUIRouterApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#showSelfStartGuideDialog */
    Dialog showSelfStartGuideDialog(Activity activity, String url, String targetStatus);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startAllPersonListActivity */
    void startAllPersonListActivity(Activity activity, CloudFile albumFile);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startSelectAlbumCoverActivityForResult */
    void startSelectAlbumCoverActivityForResult(Activity activity, Fragment fragment, long uk, CloudFile albumFile, int requestCode, int ownerId);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startMyNetdiskActivityPropertyAlbumFragmentForResult */
    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile file, int requestCode);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startCloudAlbumCreatePage */
    void startCloudAlbumCreatePage(Activity activity, int requestCode);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#showCouponNotice */
    void showCouponNotice(Context context);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#showOverdueNotice */
    void showOverdueNotice(Context context);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startMyNetdiskActivityShareToMeDirectory */
    void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile file);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startTimeLineActivity */
    void startTimeLineActivity(int type);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startOfflineH5PackageActivity */
    void startOfflineH5PackageActivity(Activity activity, String companyId, String caller, boolean isSecret);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#openDirActivityWithAutoRefresh */
    void openDirActivityWithAutoRefresh(Activity activity, CloudFile file);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#openTradeImagePreviewActivity */
    void openTradeImagePreviewActivity(Activity activity, String path, int index);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startUserInfoActivity */
    void startUserInfoActivity(Context context, long uk);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startUserInfoActivityForResult */
    void startUserInfoActivityForResult(Fragment activity, long shareUk, long uk, long sk, String shareId, int source);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#showCloudAlbumListDialog */
    void showCloudAlbumListDialog(BaseActivity activity, ArrayList<CloudFile> selectFiles, String entrance);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#shareNoteFavoriteUrl */
    void shareNoteFavoriteUrl(Activity activity, String url);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startAccessorHelperInnerActivity */
    void startAccessorHelperInnerActivity(Context context, Intent intent);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#onPopFragmentSupportAudioPlayerActivity */
    void onPopFragmentSupportAudioPlayerActivity(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startBTDownloadDialogActivity */
    void startBTDownloadDialogActivity(Activity activity, Uri uri);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startAiAppsSelectDialog */
    void startAiAppsSelectDialog(Context context, CloudFile selectFile, String fragmentTag);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startAiAppsSelectDialog */
    void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> selectFiles, String fragmentTag);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startNavigateActivity */
    void startNavigateActivity(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startGarbageMainActivity */
    void startGarbageMainActivity(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startNavigateActivityFromWeixin */
    void startNavigateActivityFromWeixin(Activity activity, Intent intent);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startSettingActivity */
    void startSettingActivity(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startOpenFileHelper2OpenDirActivityForResult */
    void startOpenFileHelper2OpenDirActivityForResult(Activity activitiy, CloudFile file, int requestCode);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startOpenFileHelperOpenDirWithPropertyActivity */
    void startOpenFileHelperOpenDirWithPropertyActivity(Activity activity, CloudFile desFile);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startOpenFileHelperOpenIntentActivity */
    void startOpenFileHelperOpenIntentActivity(CloudFile desFile, Context context, boolean naviActivityExist, ArrayList<String> paths, int count);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startOpenFileHelperOpenActivityWithFiles */
    void startOpenFileHelperOpenActivityWithFiles(CloudFile desFile, Context context, ArrayList<String> path);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startPermissionListActivity */
    void startPermissionListActivity(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startPermissionListActivity */
    void startPermissionListActivity(Activity activity, String[] permissions, int requestCode);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startPermissionDialogActivity */
    void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startFollowListTabActivityForResult */
    void startFollowListTabActivityForResult(Fragment fragment, int tab, CloudFile album, int requestCode);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startFollowListTabActivityForResult */
    void startFollowListTabActivityForResult(Fragment fragment, int tab, int requestCode, ArrayList<String> cpuid);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#isShowWifiOnlyConfigDialogByAddTaskOn2G3G */
    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#showWiFiOnlyDialogByAddTaskOn2G3G */
    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean settingFirstSwitch, DialogCtrListener ctrListener, boolean startTask);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startBindPhoneActivityForResult */
    void startBindPhoneActivityForResult(Activity activity, int requestCode, int type);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startCommonWebViewActivity */
    void startCommonWebViewActivity(Context context, String url);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startPimBackupPage */
    void startPimBackupPage(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startBaiduYunFollowTabActivity */
    void startBaiduYunFollowTabActivity(Activity activity, Bundle extra);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startBackUpCenterActivity */
    void startBackUpCenterActivity(Activity activity);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MUIRouterApi#startCharacterLabelEditActivity */
    void startCharacterLabelEditActivity(Activity activity, String targetLabelIds);
}
