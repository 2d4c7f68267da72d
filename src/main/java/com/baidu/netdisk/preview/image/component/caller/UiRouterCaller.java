/*
 * Static pass-through methods that send UI actions (starting screens, showing dialogs and notices)
 * to the MUIRouterApiGen implementation resolved through CommunicationManager's proxy. Every
 * method takes the same two steps: it resolves a fresh proxy with create, then forwards its
 * arguments unchanged and in the same order. The class has no fields, so no state carries over
 * between calls and the methods can be called in any order. When the proxy resolves to null, void
 * methods do nothing, the boolean query returns false and the dialog method returns null, so
 * callers get silent no-ops rather than exceptions.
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
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.swan.model.SwanCloudFile;

import java.util.ArrayList;

public final class UiRouterCaller {
    
    /**
     * Takes both the key array and a separate keyLength. The wrapper does not compare keyLength
     * with permissionKeys.length, so the caller and the receiving implementation must keep the two
     * consistent.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissionKeys, int keyLength){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	// A null proxy means no implementation could be resolved. Returning early avoids a
	// NullPointerException, and the permission dialog is then simply not shown.
	if (proxy == null) {
	    return;
	}
	proxy.startPermissionDialogActivity(activity, permissionKeys, keyLength);
    }
    
    public static void startSettingActivity(Activity activity){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startSettingActivity(activity);
    }
    
    public static void shareNoteFavoriteUrl(Activity activity, String url){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.shareNoteFavoriteUrl(activity, url);
    }
    
    public static void startNavigateActivity(Activity activity){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startNavigateActivity(activity);
    }
    
    /**
     * The intent goes through as the same object. No extras or flags are added here, so anything
     * the target screen needs must already be in it.
     */
    public static void startNavigateActivityFromWeixin(Activity activity, Intent intent){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startNavigateActivityFromWeixin(activity, intent);
    }
    
    /**
     * requestCode is passed through untouched. The wrapper neither reads nor validates it, so
     * matching it against later results is left to the caller.
     */
    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity,
            CloudFile albumFile, int requestCode){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, albumFile, requestCode);
    }
    
    public static void onPopFragmentSupportAudioPlayerActivity(Activity activity){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.onPopFragmentSupportAudioPlayerActivity(activity);
    }
    
    public static void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile intentFile){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startMyNetdiskActivityShareToMeDirectory(activity, intentFile);
    }
    
    /**
     * This overload passes an explicit key array and length. The one-argument overload below
     * forwards only the activity and leaves the choice of permissions to the implementation.
     */
    public static void startPermissionListActivity(Activity activity, String[] permissionKeys, int keyLength){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startPermissionListActivity(activity, permissionKeys, keyLength);
    }
    
    public static void startPermissionListActivity(Activity activity){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startPermissionListActivity(activity);
    }
    
    /**
     * Six arguments, including both an Activity and a Fragment, are forwarded in declaration
     * order. None is null-checked here, so a null fragment or coverFile reaches the implementation
     * as is.
     */
    public static void startSelectAlbumCoverActivityForResult(Activity activity,
            Fragment fragment, long albumId, CloudFile coverFile, int requestCode, int coverSetFrom){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startSelectAlbumCoverActivityForResult(activity, fragment, albumId, coverFile, requestCode, coverSetFrom);
    }
    
    public static void startBindPhoneActivityForResult(Activity activity,
            int purpose, int requestCode){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startBindPhoneActivityForResult(activity, purpose, requestCode);
    }
    
    /**
     * Accepts any Context, not only an Activity. The url string is forwarded without parsing or
     * validation.
     */
    public static void startCommonWebViewActivity(Context context, String url){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startCommonWebViewActivity(context, url);
    }
    
    /**
     * uk, photoFsId and maxRelation are all long, so swapping two of them still compiles and the
     * mistake passes through silently; keep the argument order exact.
     */
    public static void startUserInfoActivityForResult(Fragment fragment,
            long uk, long photoFsId, long maxRelation,
            String preference, int requestCode){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startUserInfoActivityForResult(fragment, uk, photoFsId, maxRelation, preference, requestCode);
    }
    
    public static void startUserInfoActivity(Context context, long myUk){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startUserInfoActivity(context, myUk);
    }
    
    /**
     * Overload for a single CloudFile. The next overload takes an ArrayList of SwanCloudFile, and
     * Java picks between them by the static type of the second argument.
     */
    public static void startAiAppsSelectDialog(Context context, CloudFile file, String csharePath){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startAiAppsSelectDialog(context, file, csharePath);
    }
    
    /**
     * The list is handed over as the same object; no copy is made here.
     */
    public static void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> fileList, String csharePath){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startAiAppsSelectDialog(context, fileList, csharePath);
    }
    
    /**
     * The parameter named activity is typed Context, so any Context is accepted. The extension
     * list is forwarded as the same object.
     */
    public static void startOpenFileHelperOpenActivityWithFiles(CloudFile file,
            Context activity,
            ArrayList<String> fromPageAbleOpenExts){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startOpenFileHelperOpenActivityWithFiles(file, activity, fromPageAbleOpenExts);
    }
    
    /**
     * isOpen and openFileActivity are forwarded exactly as given. Their meaning is decided by the
     * implementation, not by this wrapper.
     */
    public static void startOpenFileHelperOpenIntentActivity(CloudFile file,
            Context activity, boolean isOpen, ArrayList<String> fromPageAbleOpenExts, int openFileActivity){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startOpenFileHelperOpenIntentActivity(file, activity, isOpen, fromPageAbleOpenExts, openFileActivity);
    }
    
    public static void startOpenFileHelperOpenDirWithPropertyActivity(
            Activity activity, CloudFile file){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startOpenFileHelperOpenDirWithPropertyActivity(activity, file);
    }
    
    public static void startOpenFileHelper2OpenDirActivityForResult(Activity activity,
            CloudFile file, int curRequestCode){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startOpenFileHelper2OpenDirActivityForResult(activity, file, curRequestCode);
    }
    
    /**
     * fromPageBundle goes through unchanged, so the caller owns its contents and any later changes
     * to it.
     */
    public static void startBaiduYunFollowTabActivity(Activity activity, Bundle fromPageBundle){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startBaiduYunFollowTabActivity(activity, fromPageBundle);
    }
    
    public static void startAccessorHelperInnerActivity(Context context, Intent intent){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startAccessorHelperInnerActivity(context, intent);
    }
     
    /**
     * This overload shares its name and first two parameters with the next one. Here the third
     * argument is a CloudFile; in the next it is an int followed by an exclusion list, which is
     * how Java tells the two apart.
     */
    public static void startFollowListTabActivityForResult(Fragment fragment,
            int REQUEST_FOR_CLOUD_P2P_ACTIVITY, CloudFile mCurShare, int recipientsDirectoryChooserMode){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startFollowListTabActivityForResult(fragment, REQUEST_FOR_CLOUD_P2P_ACTIVITY, mCurShare, recipientsDirectoryChooserMode);
    }
    
    /**
     * shareExcludeUserIdList is forwarded as the same list object, with no copy or filtering here.
     */
    public static void startFollowListTabActivityForResult(Fragment fragment,
            int REQUEST_FOR_CLOUD_P2P_ACTIVITY, int recipientsDirectoryChooserMode, ArrayList<String> shareExcludeUserIdList){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startFollowListTabActivityForResult(fragment, REQUEST_FOR_CLOUD_P2P_ACTIVITY, recipientsDirectoryChooserMode, shareExcludeUserIdList);
    }
    
    public static void startBTDownloadDialogActivity(Activity activity, Uri uri){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startBTDownloadDialogActivity(activity, uri);
    }
    
    /**
     * The only boolean query in this class. A false caused by a missing proxy cannot be told apart
     * from the implementation declining, so callers skip the dialog in both cases.
     */
    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G(){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return false;
	}
	return proxy.isShowWifiOnlyConfigDialogByAddTaskOn2G3G();
    }
    
    /**
     * The listener is only forwarded. When the proxy is null it is never invoked, so code that
     * waits on it must not depend on a callback arriving.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean showAll,
            DialogCtrListener listener, boolean needBg){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.showWiFiOnlyDialogByAddTaskOn2G3G(showAll, listener, needBg);
    }
    
    public static void startGarbageMainActivity(Activity activity){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startGarbageMainActivity(activity);
    }
    
    /**
     * Requires a BaseActivity rather than a plain Activity. selectList is forwarded as the same
     * list object.
     */
    public static void showCloudAlbumListDialog(BaseActivity activity,
            ArrayList<CloudFile> selectList, String operateFrom){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.showCloudAlbumListDialog(activity, selectList, operateFrom);
    }
    
    /**
     * index is forwarded unchecked. Whether it fits the items behind parseServerUrl is left to the
     * implementation.
     */
    public static void openTradeImagePreviewActivity(Activity activity, String parseServerUrl, int index){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.openTradeImagePreviewActivity(activity, parseServerUrl, index);
    }
    
    /**
     * Takes no Context or Activity, only the int fromAI, so which context starts the screen is
     * decided by the implementation.
     */
    public static void startTimeLineActivity(int fromAI) {
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startTimeLineActivity(fromAI);
    }
    
    public static void startCharacterLabelEditActivity(Activity activity, String command) {
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startCharacterLabelEditActivity(activity, command);
    }
    
    public static void startPimBackupPage(Activity activity) {
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startPimBackupPage(activity);
    }
    
    public static void startBackUpCenterActivity(Activity activity) {
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startBackUpCenterActivity(activity);
    }
    
    public static void startAllPersonListActivity(Activity activity, CloudFile sourcePath) {
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startAllPersonListActivity(activity, sourcePath);
    }
    
    /**
     * targetTab, moduleName and resViewShow pass straight through in this order. The two adjacent
     * String parameters can be swapped without a compile error.
     */
    public static void startOfflineH5PackageActivity(Activity activity, String targetTab, String moduleName, boolean resViewShow) {
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startOfflineH5PackageActivity(activity, targetTab, moduleName, resViewShow);
    }
    
    /**
     * requestCode is forwarded unchanged; this wrapper does not check whether it is already in
     * use.
     */
    public static void startCloudAlbumCreatePage(Activity activity, int requestCode) {
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.startCloudAlbumCreatePage(activity, requestCode);
    }
    
    /**
     * Notices return nothing, so the caller cannot tell whether anything was shown, including when
     * the proxy is null.
     */
    public static void showOverdueNotice(Context context){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.showOverdueNotice(context);
    }
    
    public static void showCouponNotice(Context context){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.showCouponNotice(context);
    }
    
    /**
     * Returns the Dialog the implementation produced, or null when no proxy resolves. Callers must
     * null-check it before dismissing or configuring it.
     */
    public static Dialog showSelfStartGuideDialog(Activity activity, String title, String message){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return null;
	}
	return proxy.showSelfStartGuideDialog(activity, title, message);
    }
    
    /**
     * openDir is forwarded as is. A null proxy means no screen opens and no refresh happens.
     */
    public static void openDirActivityWithAutoRefresh(Activity activity, CloudFile openDir){
	MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
	if (proxy == null) {
	    return;
	}
	proxy.openDirActivityWithAutoRefresh(activity, openDir);
    }
}
