/*
 * Declares UI navigation calls bound by @Caller to a class named only as a string. Each starts a
 * screen, shows a dialog or notice, or reports one boolean. Most take the Activity or Context to
 * launch from. Several come as overload pairs that differ in the extra data passed: file lists
 * versus single files, Fragment versus Activity, or permission arrays with request codes. Only
 * showSelfStartGuideDialog hands back an object, a Dialog; the rest return void or boolean.
 */
package com.baidu.netdisk.component.preview.caller;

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
     * This returns the Dialog it creates, so the caller can keep or dismiss it.
     */
    Dialog showSelfStartGuideDialog(Activity activity, String oppo, String string);

    /**
     * Here the CloudFile comes before the Context, unlike most launchers in this interface.
     */
    void startOpenFileHelperOpenActivityWithFiles(CloudFile unknownFile, Context applicationContext, ArrayList<String> editFile);

    /**
     * Compared with the call above, this adds an offline flag and a trailing int.
     */
    void startOpenFileHelperOpenIntentActivity(CloudFile category, Context applicationContext, boolean offlineMode, ArrayList<String> localImageDownloadPaths, int generalFiles);

    void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile data, int requestCodeSelectPicsFragmentToAlbumSelectPics);

    void startOpenFileHelperOpenDirWithPropertyActivity(Activity activity, CloudFile data);

    /**
     * Only a Context and a frame name are passed, with no Activity to launch from.
     */
    void startCommonWebViewActivity(Context applicationContext, String currentFrameName) ;

    void startGarbageMainActivity(Activity activity);

    void startOfflineH5PackageActivity(Activity activity, String url, String testUrl, boolean isLanding);

    /**
     * This takes just an int count and no Context or Activity.
     */
    void startTimeLineActivity(int count);

    void startPermissionListActivity(Activity activity);

    /**
     * This overload adds a permissions array and a request code. The dialog variant below takes
     * the same array, but its trailing int is named granted.
     */
    void startPermissionListActivity(Activity context, String[] permissions, int requestCode);
    void startPermissionDialogActivity(Activity activity, String[] permissions, int granted);

    void startPimBackupPage(Activity activity);

    void startNavigateActivity(Activity activity);

    void startNavigateActivityFromWeixin(Activity activity, Intent intent);

    void startSettingActivity(Activity activity);

    /**
     * The first overload passes a topicId, a CloudFile and an int. The second passes a category, a
     * topicId and a list of tab strings, and both are launched from a Fragment.
     */
    void startFollowListTabActivityForResult(Fragment fragment, int topicId, CloudFile cloudFile, int i);

    void startFollowListTabActivityForResult(Fragment fragment, int category, int topicId, ArrayList<String> userFollowersTabInfo);

    void startBaiduYunFollowTabActivity(Activity activity, Bundle activity2Data);

    void shareNoteFavoriteUrl(Activity activity, String url);

    void startAccessorHelperInnerActivity(Context context, Intent accessorIntent);

    void showCouponNotice(Context applicationContext);

    /**
     * The target is passed as a Uri.
     */
    void startBTDownloadDialogActivity(Activity activity, Uri uri);

    void showOverdueNotice(Context applicationContext);

    void startBackUpCenterActivity(Activity activity);

    /**
     * The first overload takes a list of SwanCloudFile. The second takes a single CloudFile,
     * despite its plural parameter name.
     */
    void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> swanCloudFiles, String fileName);
    void startAiAppsSelectDialog(Context context, CloudFile swanCloudFiles, String fileName);

    /**
     * The two boolean flags sit on either side of the listener. The check below returns whether to
     * show this config dialog.
     */
    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isWifiOnlyOpen, DialogCtrListener dialogCtrListener, boolean isFileLargerThanLimit);

    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    void openDirActivityWithAutoRefresh(Activity activity, CloudFile cloudFile);

    void openTradeImagePreviewActivity(Activity activity, String filePath, int requestBindPhoneForSaveShare);

    void onPopFragmentSupportAudioPlayerActivity(Activity activity);

    /**
     * This takes a BaseActivity specifically, not a plain Activity, along with a file list and a
     * job string.
     */
    void showCloudAlbumListDialog(BaseActivity context, ArrayList<CloudFile> files, String job);

    void startUserInfoActivity(Context applicationContext, long uk);

    void startCloudAlbumCreatePage(Activity activity2, int requestCodeIntentSelectAlbumPic);

    /**
     * This has six parameters: an Activity and a Fragment, a long uk, the CloudFile, a request
     * code and an int from.
     */
    void startSelectAlbumCoverActivityForResult(Activity activity, Fragment selectAlbumFragment, long albumUk, CloudFile cloudFile, int requestCodeActionSelectAlbumCoverPicture, int from);

    /**
     * Three longs come in a row here, so positional mistakes are not caught at compile time. The
     * request code comes last.
     */
    void startUserInfoActivityForResult(Fragment activity, long uk, long dirPath, long update, String newCreateFile, int requestCodeNewAlbumCreateFragment2UserInfoActivity);

    /**
     * There are two int codes, the request code first and the login code second.
     */
    void startBindPhoneActivityForResult(Activity fragmentActivity, int requestBindPhoneForSelectAlbumDirActivity, int loginSuccess2BindPhone);

    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile mCloudFile, int requestCodeRememberPicsDirFromFirstMyfileActivity);

    void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile cloudFile);

    /**
     * Despite its name, the first parameter is an Activity.
     */
    void startAllPersonListActivity(Activity fragment, CloudFile category);

    void startCharacterLabelEditActivity(Activity activity, String label);
}
