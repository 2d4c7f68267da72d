/*
 * Declares screen launches, dialogs and notices for a provider class named only by the @Caller
 * string, so a renamed provider is not caught at compile time. Most methods take an Activity,
 * Context or Fragment first, and the ForResult methods take int arguments beside the screen
 * inputs. The names startPermissionListActivity, startAiAppsSelectDialog and
 * startFollowListTabActivityForResult are each overloaded, with parameter types that differ.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
    void startPermissionListActivity(Activity resId);

    /**
     * Overloads the one-argument form above; the String array and int follow the Activity, the
     * same shape as startPermissionDialogActivity below.
     */
    void startPermissionListActivity(Activity resId, String[] resId2, int resId3);

    void startPermissionDialogActivity(Activity resId, String[] resId2, int resId3);

    /**
     * Three long arguments in a row are told apart only by position, so swapping them still
     * compiles.
     */
    void startUserInfoActivityForResult(Fragment resId, long resId2, long resId3, long resId4, String resId5, int resId6);

    void startUserInfoActivity(Context resId, long resId2);

    void startBTDownloadDialogActivity(Activity resId, Uri resId2);

    void startAccessorHelperInnerActivity(Context resId, Intent resId2);

    void shareNoteFavoriteUrl(Activity resId, String resId2);

    void startOfflineH5PackageActivity(Activity resId, String resId2, String resId3, boolean resId4);

    void openTradeImagePreviewActivity(Activity resId, String resId2, int resId3);

    void onPopFragmentSupportAudioPlayerActivity(Activity resId);

    void startAllPersonListActivity(Activity resId, CloudFile resId2);

    /**
     * Unlike most methods here it returns the Dialog, so the caller receives a reference to what
     * was shown.
     */
    Dialog showSelfStartGuideDialog(Activity resId, String resId2, String resId3);

    void startNavigateActivity(Activity resId);

    void startNavigateActivityFromWeixin(Activity resId, Intent resId2);

    void startSettingActivity(Activity resId);

    void startCommonWebViewActivity(Context resId, String resId2);

    void startTimeLineActivity(int resId);

    void startCloudAlbumCreatePage(Activity resId, int resId2);

    /**
     * Takes both an Activity and a Fragment, then a long, a CloudFile and two trailing ints that
     * differ only by position.
     */
    void startSelectAlbumCoverActivityForResult(Activity resId, Fragment resId2, long resId3, CloudFile resId4, int resId5, int resId6);

    void startGarbageMainActivity(Activity resId);

    void startPimBackupPage(Activity resId);

    void startBackUpCenterActivity(Activity resId);

    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    /**
     * The first and third arguments are both boolean, so passing them in the wrong order compiles
     * without warning.
     */
    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean resId, DialogCtrListener resId2, boolean resId3);

    void openDirActivityWithAutoRefresh(Activity resId, CloudFile resId2);

    void showCouponNotice(Context resId);

    void showCloudAlbumListDialog(BaseActivity resId, ArrayList<CloudFile> resId2, String resId3);

    void startCharacterLabelEditActivity(Activity resId, String resId2);

    /**
     * The two overloads differ from the third position on: this one takes a CloudFile then an int,
     * the other an int then an ArrayList of String. Because null cannot go to an int, a null
     * argument still selects exactly one of them.
     */
    void startFollowListTabActivityForResult(Fragment resId, int resId2, CloudFile resId3, int resId4);

    void startFollowListTabActivityForResult(Fragment resId, int resId2, int resId3, ArrayList<String> resId4);

    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity resId, CloudFile resId2, int resId3);

    /**
     * CloudFile comes first and the Context second, the reverse of most methods here;
     * startOpenFileHelperOpenActivityWithFiles below uses the same order.
     */
    void startOpenFileHelperOpenIntentActivity(CloudFile resId, Context resId2, boolean resId3, ArrayList<String> resId4, int resId5);

    void startAiAppsSelectDialog(Context resId, CloudFile resId2, String resId3);

    void startOpenFileHelperOpenDirWithPropertyActivity(Activity resId, CloudFile resId2);

    void startBaiduYunFollowTabActivity(Activity resId, Bundle resId2);

    void startMyNetdiskActivityShareToMeDirectory(Activity resId, CloudFile resId2);

    void startOpenFileHelper2OpenDirActivityForResult(Activity resId, CloudFile resId2, int resId3);

    /**
     * Overloads the CloudFile form above; a bare null as the second argument can match both, so a
     * cast that names the type keeps the choice explicit.
     */
    void startAiAppsSelectDialog(Context resId, ArrayList<SwanCloudFile> resId2, String resId3);

    void startOpenFileHelperOpenActivityWithFiles(CloudFile resId, Context resId2, ArrayList<String> resId3);

    void showOverdueNotice(Context resId);

    /**
     * The two trailing ints are positional only, so swapping them compiles unnoticed.
     */
    void startBindPhoneActivityForResult(Activity resId, int resId2, int resId3);

}
