/*
 * Gives callers in this package static entry points for opening screens, dialogs and notices that
 * sit behind the MUIRouterApiGen interface, with no compile-time link to the code that implements
 * them. Every method looks up the CommunicationManager singleton, asks its proxy to create an
 * MUIRouterApiGen, and forwards its own arguments unchanged and in the same order. When create
 * yields null, the call is silently skipped: void methods do nothing, the boolean query returns
 * false and the dialog method returns null. Nothing is stored between calls, so the class keeps no
 * shared state and its methods can be called in any order.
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
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.swan.model.SwanCloudFile;

import java.util.ArrayList;

/**
 * UI路由模块的通信类
 *
 */
public final class UiRouterHelper {

    /**
     * The permissions array and requestCode go through untouched, with no null or empty check
     * here, so an empty array reaches the proxy as it is.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        // The proxy is fetched again on each call rather than held in a static field, and every
        // method below opens with the same lookup.
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        // A null proxy means the call is dropped with no exception or log, so this call opens
        // nothing and a caller waiting for a permission result under requestCode gets nothing from
        // it.
        if (apiGen != null) {
            apiGen.startPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    public static void startSettingActivity(Activity activity) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startSettingActivity(activity);
        }
    }

    /**
     * The url string is handed on as is and is neither parsed nor checked for null here.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String url) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.shareNoteFavoriteUrl(activity, url);
        }
    }

    public static void startNavigateActivity(Activity activity) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startNavigateActivity(activity);
        }
    }

    /**
     * The incoming Intent is passed by reference, not copied, so any extras the caller set on it
     * reach the proxy as they are.
     */
    public static void startNavigateActivityFromWeixin(Activity activity, Intent intent) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startNavigateActivityFromWeixin(activity, intent);
        }
    }

    /**
     * The method only forwards, and the requestCode is the value the caller must match in its own
     * result handling if the proxy opens a screen for a result.
     */
    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile file,
            int requestCode) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, file, requestCode);
        }
    }

    public static void onPopFragmentSupportAudioPlayerActivity(Activity activity) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.onPopFragmentSupportAudioPlayerActivity(activity);
        }
    }

    public static void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile file) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startMyNetdiskActivityShareToMeDirectory(activity, file);
        }
    }

    /**
     * This overload carries permissions and a requestCode, while the one-argument form below
     * passes just the activity, and Java picks between them by argument count.
     */
    public static void startPermissionListActivity(Activity activity, String[] permissions, int requestCode) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startPermissionListActivity(activity, permissions, requestCode);
        }
    }

    public static void startPermissionListActivity(Activity activity) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startPermissionListActivity(activity);
        }
    }

    /**
     * Both an Activity and a Fragment are forwarded, so choosing which one hosts the result is
     * left to the proxy, and neither is checked for null here.
     */
    public static void startSelectAlbumCoverActivityForResult(Activity activity, Fragment fragment, long shareId,
            CloudFile file, int source, int requestCode) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startSelectAlbumCoverActivityForResult(activity, fragment, shareId, file, source, requestCode);
        }
    }

    /**
     * resultCode and requestCode are both int and go out in that order, so swapping them at a call
     * site compiles but sends the wrong values.
     */
    public static void startBindPhoneActivityForResult(Activity activity, int resultCode, int requestCode) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startBindPhoneActivityForResult(activity, resultCode, requestCode);
        }
    }

    /**
     * This method takes a Context rather than an Activity, so any Context type can be passed, not
     * only an Activity.
     */
    public static void startCommonWebViewActivity(Context context, String url) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startCommonWebViewActivity(context, url);
        }
    }

    /**
     * shareId, uk and folderFsId are all long and are forwarded by position, so their order at the
     * call site must match this signature exactly.
     */
    public static void startUserInfoActivityForResult(Fragment fragment, long shareId, long uk, long folderFsId, String homeShare, int requestCode) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startUserInfoActivityForResult(fragment, shareId, uk, folderFsId, homeShare, requestCode);
        }
    }

    /**
     * Unlike startUserInfoActivityForResult, this needs no Fragment or request code and forwards
     * only the Context and uk.
     */
    public static void startUserInfoActivity(Context context, long uk) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startUserInfoActivity(context, uk);
        }
    }

    /**
     * This method is overloaded with the list form below: one takes a single CloudFile, the other
     * an ArrayList of SwanCloudFile, and each maps to the matching proxy method.
     */
    public static void startAiAppsSelectDialog(Context context, CloudFile cloudFile, String fromTag) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startAiAppsSelectDialog(context, cloudFile, fromTag);
        }
    }

    public static void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> swanCloudFileList, String fromTag) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startAiAppsSelectDialog(context, swanCloudFileList, fromTag);
        }
    }

    /**
     * Here cloudFile comes before context, which differs from most methods in this class, and the
     * filters list is forwarded without copying.
     */
    public static void startOpenFileHelperOpenActivityWithFiles(CloudFile cloudFile, Context context, ArrayList<String> filters) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startOpenFileHelperOpenActivityWithFiles(cloudFile, context, filters);
        }
    }

    /**
     * autoDownload and from are passed straight through, and no default is filled in when filters
     * is null or empty.
     */
    public static void startOpenFileHelperOpenIntentActivity(CloudFile cloudFile, Context context, boolean autoDownload, ArrayList<String> filters, int from) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startOpenFileHelperOpenIntentActivity(cloudFile, context, autoDownload, filters, from);
        }
    }

    public static void startOpenFileHelperOpenDirWithPropertyActivity(Activity activity, CloudFile cloudFile) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startOpenFileHelperOpenDirWithPropertyActivity(activity, cloudFile);
        }
    }

    /**
     * As with the other ForResult methods, a missing proxy means this call opens no screen, so no
     * result for requestCode can arrive from it.
     */
    public static void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile cloudFile, int requestCode) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startOpenFileHelper2OpenDirActivityForResult(activity, cloudFile, requestCode);
        }
    }

    /**
     * The Bundle is forwarded as given, and no keys are added or read here.
     */
    public static void startBaiduYunFollowTabActivity(Activity activity, Bundle bundle) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startBaiduYunFollowTabActivity(activity, bundle);
        }
    }

    public static void startAccessorHelperInnerActivity(Context context, Intent intent) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startAccessorHelperInnerActivity(context, intent);
        }
    }

    /**
     * Two overloads share this name. This one passes (requestCode, cloudFile, position) and the
     * next passes (requestCode, position, fileIds), so the int position moves from third to second
     * place.
     */
    public static void startFollowListTabActivityForResult(Fragment fragment, int requestCode, CloudFile cloudFile, int position) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startFollowListTabActivityForResult(fragment, requestCode, cloudFile, position);
        }
    }

    public static void startFollowListTabActivityForResult(Fragment fragment, int requestCode, int position, ArrayList<String> fileIds) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startFollowListTabActivityForResult(fragment, requestCode, position, fileIds);
        }
    }

    /**
     * The Uri is forwarded without any scheme or null check.
     */
    public static void startBTDownloadDialogActivity(Activity activity, Uri uri) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startBTDownloadDialogActivity(activity, uri);
        }
    }

    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            return apiGen.isShowWifiOnlyConfigDialogByAddTaskOn2G3G();
        }
        // false is the fallback when no proxy is available, so a missing proxy reads the same as
        // the proxy answering no.
        return false;
    }

    /**
     * The listener is passed on but never called here, so when the proxy is missing ctrListener
     * receives no callback at all and the caller must not wait on it.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isCheckedWiFiConfig, DialogCtrListener ctrListener, boolean isNoWifi) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.showWiFiOnlyDialogByAddTaskOn2G3G(isCheckedWiFiConfig, ctrListener, isNoWifi);
        }
    }

    public static void startGarbageMainActivity(Activity activity) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startGarbageMainActivity(activity);
        }
    }

    /**
     * This method takes BaseActivity, not a plain Activity, so only that subtype is accepted, and
     * the list and the string s are forwarded unchanged.
     */
    public static void showCloudAlbumListDialog(BaseActivity activity, ArrayList<CloudFile> arrayList, String s){
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.showCloudAlbumListDialog(activity, arrayList, s);
        }
    }

    public static void openTradeImagePreviewActivity(Activity activity, String url, int requestCode) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.openTradeImagePreviewActivity(activity, url, requestCode);
        }
    }

    /**
     * No Activity or Context is passed, only the request code, so which screen receives the result
     * is decided by the proxy.
     */
    public static void startTimeLineActivity(int requestCode) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startTimeLineActivity(requestCode);
        }
    }

    public static void startCharacterLabelEditActivity(Activity activity, String id) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startCharacterLabelEditActivity(activity, id);
        }
    }

    public static void startPimBackupPage(Activity activity){
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startPimBackupPage(activity);
        }
    }

    public static void startBackUpCenterActivity(Activity activity) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startBackUpCenterActivity(activity);
        }
    }

    public static void startAllPersonListActivity(Activity activity, CloudFile cloudFile) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startAllPersonListActivity(activity, cloudFile);
        }
    }

    /**
     * openFrom, extra and isBackUp are all forwarded as given, and nothing here validates the
     * strings.
     */
    public static void startOfflineH5PackageActivity(Activity activity, String openFrom, String extra, boolean isBackUp) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startOfflineH5PackageActivity(activity, openFrom, extra, isBackUp);
        }
    }

    public static void startCloudAlbumCreatePage(Activity activity, int requestCode) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startCloudAlbumCreatePage(activity, requestCode);
        }
    }

    /**
     * showOverdueNotice and showCouponNotice below follow the same fire-and-forget shape and give
     * no sign of whether anything was shown.
     */
    public static void showOverdueNotice(Context context) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.showOverdueNotice(context);
        }
    }

    public static void showCouponNotice(Context context) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.showCouponNotice(context);
        }
    }

    /**
     * Unlike the other show methods, this one hands back the Dialog, so the caller can keep or
     * dismiss it.
     */
    public static Dialog showSelfStartGuideDialog(Activity context, String message, String ids) {
        // The dialog starts as null, so the method returns null when no proxy is available, and
        // callers must check for null before using the dialog.
        Dialog dialog = null;
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            dialog = apiGen.showSelfStartGuideDialog(context, message, ids);
        }
        return dialog;
    }

    /**
     * This method takes an Activity and a CloudFile like
     * startOpenFileHelperOpenDirWithPropertyActivity, but it maps to a separate proxy method.
     */
    public static void openDirActivityWithAutoRefresh(Activity activity, CloudFile file) {
        MUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.openDirActivityWithAutoRefresh(activity, file);
        }
    }
}
