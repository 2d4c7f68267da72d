/*
 * Declares the screen-routing methods for the main-module class named in its @Caller annotation.
 * They gather Activity and dialog launches, for-result starts, notice displays and a Wi-Fi-only
 * check behind one interface. Each method is abstract and stateless here and takes what it needs
 * as arguments, most often an Activity or Context plus file models such as CloudFile. Several
 * names are overloaded, so the compiler picks one from the static argument types at each call
 * site. Changing a parameter type can move existing calls to another overload or stop them
 * compiling.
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
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.swan.model.SwanCloudFile;

import java.util.ArrayList;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.main.provider.MUIRouterApi
 */
@Caller("com.baidu.netdisk.main.provider.MUIRouterApi")
public interface MUIRouterApiGen {

    void startSettingActivity(Activity activity);

    /**
     * Overloaded with the next method; the static type of the second argument, an ArrayList of
     * SwanCloudFile or a single CloudFile, picks which one runs.
     */
    void startAiAppsSelectDialog(Context ctx, ArrayList<SwanCloudFile> files,
            String serverFilePath);

    void startAiAppsSelectDialog(Context ctx, CloudFile cloudFile,
            String serverFilePath);

    void startBaiduYunFollowTabActivity(Activity activity, Bundle bundle);

    void openTradeImagePreviewActivity(Activity activity, String localPath, int type);

    /**
     * This three-argument form passes the permissions and an int mFrom; the overload further down
     * takes only the Activity.
     */
    void startPermissionListActivity(Activity activity, String[] permissions, int mFrom);

    void shareNoteFavoriteUrl(Activity mActivity, String FavoriteUrl);

    void startGarbageMainActivity(Activity garbageListActivity);

    void showCloudAlbumListDialog(BaseActivity baseActivity, ArrayList<CloudFile> selectFilePath,
            String path);

    void showCouponNotice(Context context);

    void showOverdueNotice(Context context);

    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    void startCharacterLabelEditActivity(Activity activity, String fsId);

    void startAllPersonListActivity(Activity mActivity, CloudFile baseCloudFile);

    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean enableGo, DialogCtrListener dialogListener,
            boolean forceHide);

    void onPopFragmentSupportAudioPlayerActivity(Activity activity);

    Dialog showSelfStartGuideDialog(Activity activity, String brand, String hardModel);

    void startPermissionDialogActivity(Activity networkMonitorService, String[] permissions, int mFrom);

    void startNavigateActivity(Activity activity);

    void openDirActivityWithAutoRefresh(Activity activity, CloudFile mCurrentCloudFile);

    void startBindPhoneActivityForResult(Activity activity, int requestCode, int source);

    void startCloudAlbumCreatePage(Activity activity, int requestCode);

    /**
     * Unlike its neighbours, this launch takes no Activity or Context, only an int scene.
     */
    void startTimeLineActivity(int scene);

    void startNavigateActivityFromWeixin(Activity mActivity, Intent intent);

    void startPermissionListActivity(Activity activity);

    void startCommonWebViewActivity(Context context, String url);

    void startPimBackupPage(Activity activity);

    void startSelectAlbumCoverActivityForResult(Activity activity, Fragment fragment,
            long albumId, CloudFile cloudFile, int requestCode, int position);

    void startOpenFileHelperOpenDirWithPropertyActivity(Activity activity,
            CloudFile cloudFile);

    void startOpenFileHelperOpenIntentActivity(CloudFile cloudFile, Context context,
            boolean isDownloadComplete, ArrayList<String> openDirPathList,
            int openFileFrom);

    void startBackUpCenterActivity(Activity activity);

    /**
     * Overloaded with the next method: here the third argument is an int and the fourth a list,
     * there a CloudFile and an int, so a null third argument can only bind to the CloudFile form.
     */
    void startFollowListTabActivityForResult(Fragment fragment, int requestCode, int mUk,
            ArrayList<String> checkedItems);

    void startFollowListTabActivityForResult(Fragment fragment, int requestCode,
            CloudFile cloudCacheFile, int mUk);

    /**
     * Three long ids in a row, uk, currentUk and messageId, share one type, so swapping them still
     * compiles.
     */
    void startUserInfoActivityForResult(Fragment fragment, long uk, long currentUk,
            long messageId, String fromString, int requestCode);

    void startOfflineH5PackageActivity(Activity activity, String zipName, String zipUrl,
            boolean reDownload);

    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity,
            CloudFile cloudFile, int requestCode);

    void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile cloudFile);

    void startOpenFileHelperOpenActivityWithFiles(CloudFile cloudFile, Context getActivity,
            ArrayList<String> openDirPathList);

    void startAccessorHelperInnerActivity(Context context, Intent intent);

    void startUserInfoActivity(Context context, long originalUk);

    void startOpenFileHelper2OpenDirActivityForResult(Activity activity,
            CloudFile baseCloudFile, int requestCode);

    /**
     * Takes torrentUri as an android.net.Uri rather than a String path.
     */
    void startBTDownloadDialogActivity(Activity activity, Uri torrentUri);

}
