/*
 * Routes to screens and dialogs across the app through the provider named in @Caller. Most methods
 * take an Activity, Context or Fragment as their starting point and return nothing.
 * showSelfStartGuideDialog returns a Dialog. isShowWifiOnlyConfigDialogByAddTaskOn2G3G returns a
 * boolean that a caller can test before calling showWiFiOnlyDialogByAddTaskOn2G3G.
 */
package com.baidu.netdisk.component.ocr.caller;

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

    void onPopFragmentSupportAudioPlayerActivity(Activity source);

    void startPermissionDialogActivity(Activity activity, String[] lackPermissions, int type);

    void startPermissionListActivity(Activity activity, String[] permissions, int requestCode);

    /**
     * This overload takes neither permissions nor a requestCode, while the other passes both.
     */
    void startPermissionListActivity(Activity activity);

    void startOfflineH5PackageActivity(Activity activity, String url, String filePath, boolean isTransmitRecordPage);

    void startBackUpCenterActivity(Activity activity);

    /**
     * fromPage and requestCode are both ints, so swapping them compiles; keep the order.
     */
    void startBindPhoneActivityForResult(Activity source, int fromPage, int requestCode);


    Dialog showSelfStartGuideDialog(Activity source, String brand, String model);


    void startCommonWebViewActivity(Context context, String actUrl);

    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    /**
     * final on a parameter of an abstract method has no effect on callers or on implementations.
     */
    void showWiFiOnlyDialogByAddTaskOn2G3G(final boolean showUpload, DialogCtrListener dialogCtrListener, boolean IsCancel);

    void shareNoteFavoriteUrl(Activity activity, String url);

    void startSettingActivity(Activity activity);

    void openTradeImagePreviewActivity(Activity activity, String clickLogPath, int pathSize);

    /**
     * Takes both an Activity and a Fragment. albumId is a long here, while previewImage in
     * PdfSwitchProviderGen takes a String albumId.
     */
    void startSelectAlbumCoverActivityForResult(Activity fragmentActivity, Fragment fragment, long albumId, CloudFile startPath, int requestCode, int setType);

    void startCloudAlbumCreatePage(Activity fragmentActivity, int requestCode);

    void startOpenFileHelperOpenDirWithPropertyActivity(Activity activity, CloudFile cloudFile);

    void openDirActivityWithAutoRefresh(Activity activity, CloudFile cloudFile);

    /**
     * Takes a BaseActivity rather than a plain Activity.
     */
    void showCloudAlbumListDialog(BaseActivity activity, ArrayList<CloudFile> filelist, String deletePosId);

    /**
     * currentUK, recentVisitorUk and position are all longs, so they can be swapped without a
     * compile error.
     */
    void startUserInfoActivityForResult(Fragment fragment, long currentUK, long recentVisitorUk, long position, String removeType, int requestType);

    void startAccessorHelperInnerActivity(Context context, Intent intent);

    /**
     * Unlike most methods here, the CloudFile comes before the Context, and the Context parameter
     * is named activity.
     */
    void startOpenFileHelperOpenActivityWithFiles(CloudFile cloudFile, Context activity, ArrayList<String> paramsList);

    void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile cloudFile, int type);

    void startOpenFileHelperOpenIntentActivity(CloudFile cloudFile, Context activity, boolean showAddition, ArrayList<String> paramsList, int source);

    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile target, int type);

    void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile target);

    void startUserInfoActivity(Context context, long recentVisitorUk);

    void startCharacterLabelEditActivity(Activity activity, String label);

    void startBaiduYunFollowTabActivity(Activity activity, Bundle bundle);

    void startAllPersonListActivity(Activity activity, CloudFile cloudFile);

    void startNavigateActivity(Activity activity);

    /**
     * The parameter is of type Uri, as it stands.
     */
    void startBTDownloadDialogActivity(Activity source, Uri uriString);

    void startGarbageMainActivity(Activity activity);

    void startNavigateActivityFromWeixin(Activity activity, Intent targetPath);

    /**
     * Takes only an int, with no Context or Activity.
     */
    void startTimeLineActivity(int deleteFiles);

    void showCouponNotice(Context context);

    void showOverdueNotice(Context context);

    void startPimBackupPage(Activity activity);

    void startAiAppsSelectDialog(Context context, CloudFile cloudFile, String appId);

    /**
     * Both startFollowListTabActivityForResult overloads take a Fragment and two ints, but in a
     * different order: here requestCode comes before tabPosition; in the overload below
     * tabPosition comes first.
     */
    void startFollowListTabActivityForResult(Fragment fragment, int requestCode, CloudFile file, int tabPosition);

    /**
     * Takes a list of SwanCloudFile where the other startAiAppsSelectDialog overload takes one
     * CloudFile.
     */
    void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> source, String appId);

    void startFollowListTabActivityForResult(Fragment source, int tabPosition, int requestCode,ArrayList<String> uks);
}
