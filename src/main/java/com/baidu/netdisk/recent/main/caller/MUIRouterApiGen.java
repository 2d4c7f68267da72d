/*
 * Declares navigation and dialog calls that send callers to screens, web pages and dialogs behind
 * the provider named in @Caller. Most entries take an Activity, Context or Fragment to start from
 * and return void. A few return a value, such as the Dialog from showSelfStartGuideDialog or the
 * boolean from isShowWifiOnlyConfigDialogByAddTaskOn2G3G. Several names share a prefix with
 * different parameter lists, so read each overload's argument order before calling it.
 */
package com.baidu.netdisk.recent.main.caller;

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

@Caller(value = "com.baidu.netdisk.main.provider.MUIRouterApi")
public interface MUIRouterApiGen {

    void showCloudAlbumListDialog(BaseActivity activity, ArrayList<CloudFile> selectedFiles, String from);

    void startNavigateActivityFromWeixin(Activity activity, Intent intent);

    void showCouponNotice(Context context);

    /**
     * This is the check half of a check-then-show pair; the show call below takes a listener and a
     * boolean named timeStamp.
     */
    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean showDownload, DialogCtrListener listener, boolean timeStamp);

    /**
     * Returns the Dialog so the caller can dismiss it; mobile and model are plain Strings.
     */
    Dialog showSelfStartGuideDialog(Activity activity, String mobile, String model);

    /**
     * This startPermissionListActivity overload takes only the Activity; the other one adds a
     * permissions array and a waitcode.
     */
    void startPermissionListActivity(Activity context);

    void onPopFragmentSupportAudioPlayerActivity(Activity activity);

    void startPermissionListActivity(Activity activity, String[] permissions, int waitcode);

    void showOverdueNotice(Context context);

    void startCharacterLabelEditActivity(Activity activity, String fsId);

    void startBackUpCenterActivity(Activity context);

    void startBTDownloadDialogActivity(Activity activity, Uri uri);

    void startBindPhoneActivityForResult(Activity activity, int mode, int requestCode);

    void startBaiduYunFollowTabActivity(Activity activity, Bundle bundle);

    void startAllPersonListActivity(Activity context, CloudFile cloudFile);

    /**
     * Both startFollowListTabActivityForResult overloads start from a Fragment; one takes a list
     * of ids, the other a CloudFile and followEnsure.
     */
    void startFollowListTabActivityForResult(Fragment fragment,
                                             int requestCode, int type, ArrayList<String> ids);

    void startFollowListTabActivityForResult(Fragment fragment,
                                             int requestCode, CloudFile cloudFile, int followEnsure);

    void startGarbageMainActivity(Activity activity);
    /**
     * url and from are adjacent Strings, so swapping them compiles.
     */
    void startOfflineH5PackageActivity(Activity activity, String url,String from,boolean transparent);

    /**
     * Takes both an Activity and a Fragment, a long extraRecent and the first CloudFile; type and
     * requestCode are both int.
     */
    void startSelectAlbumCoverActivityForResult(Activity activity, Fragment fragment, long extraRecent, CloudFile firstFile, int type, int requestCode);

    void openDirActivityWithAutoRefresh(Activity activity,
                                               CloudFile cloudFile);

    void openTradeImagePreviewActivity(Activity activity,
                                              String context,
                                              int tag);

    void startPermissionDialogActivity(Activity activity,
                                       String[] permissions,
                                       int type);

    void startMyNetdiskActivityShareToMeDirectory(Activity activity,
                                       CloudFile file);

    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity,
                                                              CloudFile file, int type);

    void startPimBackupPage(Activity activity);

    /**
     * The two startAiAppsSelectDialog overloads take either one CloudFile or a list of
     * SwanCloudFile, with the title last in both.
     */
    void startAiAppsSelectDialog(Context context,
                                 CloudFile file, String title);

    void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> fileList,
                                 String title);


    void startCloudAlbumCreatePage(Activity activity, int keyAddNewAlbum);

    void startAccessorHelperInnerActivity(Context context, Intent intent);

    void startUserInfoActivity(Context context, long userId);

    /**
     * callingId, userId and uk are three longs in a row, so the compiler cannot catch them in the
     * wrong order.
     */
    void startUserInfoActivityForResult(Fragment fragment,
                                        long callingId,
                                        long userId,
                                        long uk,
                                        String name,
                                        int dir);

    /**
     * Takes no Activity or Context, so the context it launches from comes from the implementation.
     */
    void startTimeLineActivity(int select_tab);

    void startSettingActivity(Activity activity);

    void startNavigateActivity(Activity activity);

    void startCommonWebViewActivity(Context context, String url);

    void shareNoteFavoriteUrl(Activity activity, String shareContent);

    /**
     * The startOpenFileHelper calls order their arguments differently: some put the CloudFile
     * first and the Context second, others lead with the Activity.
     */
    void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile fileInfo, int requestCode);

    void startOpenFileHelperOpenIntentActivity(CloudFile item, Context mContext, boolean isOpenDirectly, ArrayList<String> shareParam, int fileReferType);

    void startOpenFileHelperOpenDirWithPropertyActivity(Activity mActivity, CloudFile item);

    void startOpenFileHelperOpenActivityWithFiles(CloudFile item, Context context, ArrayList<String> shareInfo);
}
