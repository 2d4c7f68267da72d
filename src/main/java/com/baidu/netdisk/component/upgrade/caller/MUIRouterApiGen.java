/*
 * Declares navigation and dialog calls for the provider named in its Caller annotation. Most take
 * an Activity, Context or Fragment first and return void, and three method names are overloaded by
 * parameter type.
 */
package com.baidu.netdisk.component.upgrade.caller;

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
     * One of only two methods here that return a value; the caller gets the Dialog back.
     */
    Dialog showSelfStartGuideDialog(Activity activity , String leftBtn , String rightBtn );

    /**
     * Overloaded with the next method: a single CloudFile here versus a list of SwanCloudFile
     * there, and the argument type selects which one runs.
     */
    void startAiAppsSelectDialog(Context context , CloudFile files , String entryString );

    void startAiAppsSelectDialog(Context context , ArrayList<SwanCloudFile> swanCloudFiles , String entryString );

    /**
     * Both overloads start with a Fragment and an int; the third argument, an int here and a
     * CloudFile below, decides which one is chosen.
     */
    void startFollowListTabActivityForResult(Fragment fragment , int uk , int fileAttr , ArrayList<String> userName );

    void startFollowListTabActivityForResult(Fragment fragment , int requestCode , CloudFile file , int followCount );

    void startUserInfoActivity(Context context , long favoriteDownloadCount );

    void startUserInfoActivityForResult(Fragment fragment , long operation , long categoryId , long request , String extra , int code );

    void showCloudAlbumListDialog(BaseActivity activity , ArrayList<CloudFile> cloudFiles , String textView );

    void openDirActivityWithAutoRefresh(Activity activity , CloudFile cloudFile );

    void startNavigateActivity(Activity activity );

    void startNavigateActivityFromWeixin(Activity activity , Intent mIntet );

    void showCouponNotice(Context context );

    void showOverdueNotice(Context context );

    void startBaiduYunFollowTabActivity(Activity activity , Bundle bundle );

    /**
     * Overloaded further down with a String array and an int; this form takes only the Activity.
     */
    void startPermissionListActivity(Activity activity );

    /**
     * Takes no Activity or Context; it is paired with the boolean check that follows.
     */
    void showWiFiOnlyDialogByAddTaskOn2G3G(boolean permissionList , DialogCtrListener listener , boolean isSelectAll );

    boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G();

    void startBackUpCenterActivity(Activity activity );

    void startSettingActivity(Activity activity );

    void onPopFragmentSupportAudioPlayerActivity(Activity currentContext );

    void startOfflineH5PackageActivity(Activity activity , String shareList , String state , boolean containFolder );

    void startGarbageMainActivity(Activity activity );

    /**
     * Has the same parameter shape as ActivityStarter.openPermissionDialogActivity: an Activity, a
     * String array and an int.
     */
    void startPermissionDialogActivity(Activity activity , String[] permissions , int stateList );

    void startPermissionListActivity(Activity activity , String[] stateList , int shareList );

    void shareNoteFavoriteUrl(Activity activity , String url );

    void startAccessorHelperInnerActivity(Context context , Intent intent );

    void startSelectAlbumCoverActivityForResult(Activity activity , Fragment fragment , long albumId , CloudFile cloudFile , int addToAlbumRequestCode , int selectedNum );

    /**
     * Leads with the CloudFile and takes a Context second, unlike most methods here, so watch the
     * argument order when calling.
     */
    void startOpenFileHelperOpenActivityWithFiles(CloudFile cloudFile , Context autoUploadUri , ArrayList<String> arrayList );

    void startOpenFileHelper2OpenDirActivityForResult(Activity activity , CloudFile cloudFile , int requestCode );

    void startBTDownloadDialogActivity(Activity activity , Uri uri );

    void startOpenFileHelperOpenDirWithPropertyActivity(Activity activity , CloudFile file );

    /**
     * Also puts the CloudFile before the Context; the boolean and the String list come next, and
     * the int is last.
     */
    void startOpenFileHelperOpenIntentActivity(CloudFile cloudFile , Context context , boolean shareList , ArrayList<String> uploadfileId , int requestCodeIfThird );

    void startCommonWebViewActivity(Context context , String seniorRealNameUrl );

    void startMyNetdiskActivityShareToMeDirectory(Activity activity , CloudFile selectedFile );

    void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity , CloudFile mFile , int statSource );

    void startCloudAlbumCreatePage(Activity activity , int reqCode );

    void startPimBackupPage(Activity activity );

    void startAllPersonListActivity(Activity activity , CloudFile newConfirmedFile );

    void openTradeImagePreviewActivity(Activity activity , String num , int mPosition );

    void startCharacterLabelEditActivity(Activity context , String index );

    void startBindPhoneActivityForResult(Activity activity , int requestCodeBind , int hasFixData );

    /**
     * Takes only an int, with no Activity or Context to start from.
     */
    void startTimeLineActivity(int resultCode );

}
