/*
 * Forwards navigation and dialog requests to an MUIRouterApiGen instance taken from
 * CommunicationManager's proxy at the moment of each call. Arguments go in the same order to the
 * proxy method of the same name. When create returns null, the void methods silently do nothing,
 * while the two methods with results return false or null. Nothing is cached or shared between
 * calls, so the methods can be called in any order. Whether a call has any effect depends only on
 * what the proxy provides at that moment.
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
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.swan.model.SwanCloudFile;

import java.util.ArrayList;

public final class UiRouterCaller {
    
    /**
     * The permissions array and dialog type go through unchanged. With no proxy no dialog is
     * started, and since this method returns nothing, the caller has no signal that the request
     * was skipped.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int permissionsDialogType) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startPermissionDialogActivity(activity, permissions, permissionsDialogType);
        }
    }
    
    public static void startSettingActivity(Activity activity) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startSettingActivity(activity);
        }
    }
    
    /**
     * The URL is forwarded as given, with no null or empty check at this layer.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String noteFavoriteUrl) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.shareNoteFavoriteUrl(activity, noteFavoriteUrl);
        }
    }
    
    public static void startNavigateActivity(Activity activity) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startNavigateActivity(activity);
        }
    }

    /**
     * Unlike startNavigateActivity, this also hands the caller's Intent to the proxy, so whatever
     * the Intent carries reaches the implementation unchanged.
     */
    public static void startNavigateActivityFromWeixin(Activity activity, Intent intent) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startNavigateActivityFromWeixin(activity, intent);
        }
    }
    
    /**
     * The requestCode is forwarded untouched and not recorded here, so the activity's own result
     * handling must match it.
     */
    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile cf, int requestCode) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, cf, requestCode);
        }
    }
    
    public static void onPopFragmentSupportAudioPlayerActivity(Activity activity) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.onPopFragmentSupportAudioPlayerActivity(activity);
        }
    }
    
    /**
     * Only the activity and the CloudFile are forwarded, with no check on either.
     */
    public static void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile cf) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startMyNetdiskActivityShareToMeDirectory(activity, cf);
        }
    }
    
    /**
     * This three-argument overload forwards permissions and type. The one-argument overload below
     * calls the proxy's one-argument method instead, so the two are not interchangeable.
     */
    public static void startPermissionListActivity(Activity activity, String[] permissions, int permissionsType) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startPermissionListActivity(activity, permissions, permissionsType);
        }
    }
    
    public static void startPermissionListActivity(Activity activity) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startPermissionListActivity(activity);
        }
    }
    
    /**
     * Both an Activity and a Fragment are forwarded, and this layer does not choose between them.
     * maxFsId, type and requestCode pass through as given.
     */
    public static void startSelectAlbumCoverActivityForResult(Activity activity, Fragment fragment, long maxFsId,
                                                              CloudFile dirCloudFile, int requestCode, int type) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startSelectAlbumCoverActivityForResult(activity, fragment, maxFsId, dirCloudFile, requestCode, type);
        }
    }
    
    /**
     * bindType and requestCode are both ints, so swapping them still compiles. Their order must be
     * kept by callers.
     */
    public static void startBindPhoneActivityForResult(Activity activity, int bindType, int requestCode) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startBindPhoneActivityForResult(activity, bindType, requestCode);
        }
    }
    
    /**
     * Takes a Context rather than an Activity, and the URL is not validated before forwarding.
     */
    public static void startCommonWebViewActivity(Context context, String url) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startCommonWebViewActivity(context, url);
        }
    }
    
    /**
     * The three long values and source are forwarded in declaration order. Since vipStatus,
     * userIdentity and activeStatus share a type, a mix-up among them compiles without error.
     */
    public static void startUserInfoActivityForResult(Fragment fragment, long vipStatus, long userIdentity,
                                                      long activeStatus, String source, int requestCode) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startUserInfoActivityForResult(fragment, vipStatus, userIdentity, activeStatus, source, requestCode);
        }
    }
    
    /**
     * The long uk is forwarded as given.
     */
    public static void startUserInfoActivity(Context context, long uk) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startUserInfoActivity(context, uk);
        }
    }
    
    /**
     * Overloaded with the ArrayList<SwanCloudFile> version below. A call passing a literal null as
     * the second argument matches both overloads and will not compile without a cast.
     */
    public static void startAiAppsSelectDialog(Context context, CloudFile cf, String text) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startAiAppsSelectDialog(context, cf, text);
        }
    }
    
    /**
     * This list form forwards the whole ArrayList to the proxy's matching overload. An empty list
     * is passed on as is.
     */
    public static void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> cloudFiles, String text) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startAiAppsSelectDialog(context, cloudFiles, text);
        }
    }
    
    /**
     * In this method the CloudFile comes before the Context, which is the reverse of most other
     * methods in this class.
     */
    public static void startOpenFileHelperOpenActivityWithFiles(CloudFile cf,Context context,
                                                                ArrayList<String> cloudFilePaths) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startOpenFileHelperOpenActivityWithFiles(cf, context, cloudFilePaths);
        }
    }
    
    /**
     * isFilePathNotEmpty is passed separately and is not derived from cloudFilePaths here, so
     * callers must keep the flag consistent with the list they send.
     */
    public static void startOpenFileHelperOpenIntentActivity(CloudFile cf, Context context, boolean isFilePathNotEmpty,
                                                             ArrayList<String> cloudFilePaths, int requestCode) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startOpenFileHelperOpenIntentActivity(cf, context, isFilePathNotEmpty, cloudFilePaths, requestCode);
        }
    }
    
    public static void startOpenFileHelperOpenDirWithPropertyActivity(Activity activity, CloudFile cf) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startOpenFileHelperOpenDirWithPropertyActivity(activity, cf);
        }
    }
    
    /**
     * Forwards the CloudFile and requestCode to the proxy. Result matching stays with the calling
     * activity.
     */
    public static void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile cf, int requestCode) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startOpenFileHelper2OpenDirActivityForResult(activity, cf, requestCode);
        }
    }
    
    /**
     * The Bundle is passed on without being read or copied here.
     */
    public static void startBaiduYunFollowTabActivity(Activity activity, Bundle bundle) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startBaiduYunFollowTabActivity(activity, bundle);
        }
    }
    
    /**
     * The Intent is forwarded as data, and this method does not start it itself.
     */
    public static void startAccessorHelperInnerActivity(Context context, Intent data) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startAccessorHelperInnerActivity(context, data);
        }
    }
    
    /**
     * The two overloads differ in parameter order. This one takes a CloudFile followed by the
     * requestCode, while the next takes the requestCode followed by a list of paths.
     */
    public static void startFollowListTabActivityForResult(Fragment fragment, int verifyStatus,
                                                           CloudFile selectCloudFile, int requestCode) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startFollowListTabActivityForResult(fragment, verifyStatus, selectCloudFile, requestCode);
        }
    }
    
    /**
     * Forwards a list of paths instead of a single CloudFile, with requestCode placed before it.
     */
    public static void startFollowListTabActivityForResult(Fragment fragment, int verifyStatus, int requestCode,
                                                           ArrayList<String> selectCloudFilePath) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startFollowListTabActivityForResult(fragment, verifyStatus, requestCode, selectCloudFilePath);
        }
    }
    
    /**
     * The Uri is handed over without parsing or validation.
     */
    public static void startBTDownloadDialogActivity(Activity activity, Uri btUri) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startBTDownloadDialogActivity(activity, btUri);
        }
    }
    
    /**
     * Returns false when no proxy is available, so a caller that shows the dialog only on true
     * will skip it in that case. A false result cannot tell "no proxy" apart from "do not show".
     */
    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            return proxy.isShowWifiOnlyConfigDialogByAddTaskOn2G3G();
        }
        return false;
    }
    
    /**
     * No Context is passed. isCancelable comes first and shouldAutoDismiss last, and both are
     * booleans, so swapping them still compiles. The listener is only forwarded and is not called
     * here.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isCancelable,
                                                       DialogCtrListener dialogCtrListener,
                                                       boolean shouldAutoDismiss) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.showWiFiOnlyDialogByAddTaskOn2G3G(isCancelable, dialogCtrListener, shouldAutoDismiss);
        }
    }
    
    public static void startGarbageMainActivity(Activity activity) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startGarbageMainActivity(activity);
        }
    }
    
    /**
     * Requires a BaseActivity rather than any Activity. The list and content string are forwarded
     * unchanged.
     */
    public static void showCloudAlbumListDialog(BaseActivity context, ArrayList<CloudFile> fileLists,
                                                String content) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.showCloudAlbumListDialog(context, fileLists, content);
        }
    }
    
    /**
     * The index is forwarded without any range check against the URL's content.
     */
    public static void openTradeImagePreviewActivity(Activity activity, String url, int index) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.openTradeImagePreviewActivity(activity, url, index);
        }
    }
    
    /**
     * Only the requestCode is forwarded, so there is no caller Activity or Fragment at this layer
     * to receive a result.
     */
    public static void startTimeLineActivity(int requestCode) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startTimeLineActivity(requestCode);
        }
    }
    
    /**
     * The path string is passed through as given.
     */
    public static void startCharacterLabelEditActivity(Activity activity, String privatePath) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startCharacterLabelEditActivity(activity, privatePath);
        }
    }
    
    public static void startPimBackupPage(Activity activity) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startPimBackupPage(activity);
        }
    }
    
    public static void startBackUpCenterActivity(Activity activity) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startBackUpCenterActivity(activity);
        }
    }
    
    public static void startAllPersonListActivity(Activity activity, CloudFile cloudFile) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startAllPersonListActivity(activity, cloudFile);
        }
    }
    
    /**
     * name and downloadUrl are both Strings, so their order must be kept. isRemoteUpdate is
     * forwarded unchanged.
     */
    public static void startOfflineH5PackageActivity(Activity activity, String name,
                                              String downloadUrl, boolean isRemoteUpdate) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startOfflineH5PackageActivity(activity, name, downloadUrl, isRemoteUpdate);
        }
    }
    
    /**
     * albumMaxId is forwarded as an int with no bounds check.
     */
    public static void startCloudAlbumCreatePage(Activity activity, int albumMaxId) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.startCloudAlbumCreatePage(activity, albumMaxId);
        }
    }
    
    public static void showOverdueNotice(Context context) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.showOverdueNotice(context);
        }
    }
    /**
     * Same pattern as showOverdueNotice: with no proxy, nothing is shown and no error is raised.
     */
    public static void showCouponNotice(Context context) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.showCouponNotice(context);
        }
    }
    
    /**
     * Returns the proxy's Dialog, or null when no proxy exists. Callers must null-check before
     * calling dismiss or other methods on it.
     */
    public static Dialog showSelfStartGuideDialog(Activity context, String deleteManufacturer, String phoneBrand) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            return proxy.showSelfStartGuideDialog(context, deleteManufacturer, phoneBrand);
        }
        return null;
    }
    
    /**
     * Forwards the activity and CloudFile to the proxy. With no proxy the call is silently
     * ignored.
     */
    public static void openDirActivityWithAutoRefresh(Activity activity, CloudFile cloudFile) {
        MUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if(proxy != null) {
            proxy.openDirActivityWithAutoRefresh(activity, cloudFile);
        }
    }
}
