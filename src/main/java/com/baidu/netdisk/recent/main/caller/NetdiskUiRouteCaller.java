/*
 * Static facade through which this module opens screens, dialogs and helpers by way of a
 * MUIRouterApiGen implementation resolved from CommunicationManager's proxy. Every method has the
 * same shape: create the proxy, forward all arguments unchanged and in the same order, and skip
 * the call when create returns null. No state is kept between calls, so the methods can be called
 * in any order. Methods with a result fall back to false or null when the proxy is missing. Void
 * methods then have no effect and report nothing to the caller.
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
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.swan.model.SwanCloudFile;

import java.util.ArrayList;

/**
 * 提供给调用方使用
 */
public final class NetdiskUiRouteCaller {

    /**
     * The permissions array and requestCode are passed on as given. When the proxy is null, no
     * dialog opens and no result with this requestCode ever comes back to the activity.
     */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    public static void startSettingActivity(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startSettingActivity(activity);
        }
    }

    /**
     * favoriteUrl is not checked here, so a null or empty value reaches the implementation as it
     * is.
     */
    public static void shareNoteFavoriteUrl(Activity activity, String favoriteUrl) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.shareNoteFavoriteUrl(activity, favoriteUrl);
        }
    }

    public static void startNavigateActivity(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startNavigateActivity(activity);
        }
    }

    /**
     * Besides the Activity, this takes a ready-made Intent. The Intent is forwarded without being
     * read or changed here, so whatever data the target needs must already be on it.
     */
    public static void startNavigateActivityFromWeixin(Activity activity, Intent intent) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startNavigateActivityFromWeixin(activity, intent);
        }
    }

    /**
     * rootSource is a plain int that travels next to root. Nothing here checks its range, so any
     * value reaches the implementation.
     */
    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile root, int rootSource) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, root, rootSource);
        }
    }

    public static void onPopFragmentSupportAudioPlayerActivity(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.onPopFragmentSupportAudioPlayerActivity(activity);
        }
    }

    public static void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile root) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startMyNetdiskActivityShareToMeDirectory(activity, root);
        }
    }

    /**
     * This overload carries permissions and a requestCode. The one below passes only the Activity,
     * so the overload chosen decides whether a request code goes along.
     */
    public static void startPermissionListActivity(Activity activity, String[] permission, int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPermissionListActivity(activity, permission, requestCode);
        }
    }

    public static void startPermissionListActivity(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPermissionListActivity(activity);
        }
    }

    /**
     * Both an Activity and a Fragment are forwarded, and this code does not decide which of them
     * is used. albumId is a long, while requestCode and startSource are two adjacent ints, so
     * swapping those two still compiles.
     */
    public static void startSelectAlbumCoverActivityForResult(Activity activity, Fragment fragment, long albumId, CloudFile currentDir, int requestCode, int startSource) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startSelectAlbumCoverActivityForResult(activity, fragment, albumId, currentDir, requestCode, startSource);
        }
    }

    /**
     * startSource comes before requestCode, and both are ints. For example, (activity, 3, 100)
     * sends 3 as the source and 100 as the request code, and the compiler cannot catch a swap.
     */
    public static void startBindPhoneActivityForResult(Activity activity, int startSource, int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startBindPhoneActivityForResult(activity, startSource, requestCode);
        }
    }

    /**
     * Accepts any Context, not only an Activity, and forwards the url unchecked.
     */
    public static void startCommonWebViewActivity(Context context, String url) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startCommonWebViewActivity(context, url);
        }
    }

    /**
     * The first parameter is a Fragment despite its name. uk, avatartime and action are three
     * longs in a row, so their order must match the signature exactly, because a swap still
     * compiles.
     */
    public static void startUserInfoActivityForResult(Fragment activity, long uk, long avatartime, long action, String tag, int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startUserInfoActivityForResult(activity, uk, avatartime, action, tag, requestCode);
        }
    }

    public static void startUserInfoActivity(Context context, long uk) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startUserInfoActivity(context, uk);
        }
    }

    /**
     * This is overloaded with the next method, and Java picks the overload by the static type of
     * the second argument. A literal null there is ambiguous and fails to compile unless it is
     * cast to CloudFile or ArrayList.
     */
    public static void startAiAppsSelectDialog(Context context, CloudFile cloudFile, String savepath) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startAiAppsSelectDialog(context, cloudFile, savepath);
        }
    }

    public static void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> data, String mAiAppsID) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startAiAppsSelectDialog(context, data, mAiAppsID);
        }
    }

    /**
     * Unlike most methods here, the CloudFile comes before the Context. Keep that order when
     * adding similar forwarders.
     */
    public static void startOpenFileHelperOpenActivityWithFiles(CloudFile mmCloudFile, Context context, ArrayList<String> fileNames) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOpenFileHelperOpenActivityWithFiles(mmCloudFile, context, fileNames);
        }
    }

    /**
     * Forwards one cloudFile together with a list of fileNames, plus the needUnzip flag and
     * startSource. None of these are checked or combined here.
     */
    public static void startOpenFileHelperOpenIntentActivity(CloudFile cloudFile, Context context, boolean needUnzip, ArrayList<String> fileNames, int startSource) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOpenFileHelperOpenIntentActivity(cloudFile, context, needUnzip, fileNames, startSource);
        }
    }

    public static void startOpenFileHelperOpenDirWithPropertyActivity(Activity context, CloudFile cloudFile) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOpenFileHelperOpenDirWithPropertyActivity(context, cloudFile);
        }
    }

    /**
     * When the proxy is null, no screen starts, so onActivityResult never sees this requestCode.
     */
    public static void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile cloudFile, int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOpenFileHelper2OpenDirActivityForResult(activity, cloudFile, requestCode);
        }
    }

    public static void startBaiduYunFollowTabActivity(Activity activity, Bundle bundle) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startBaiduYunFollowTabActivity(activity, bundle);
        }
    }

    public static void startAccessorHelperInnerActivity(Context mContext, Intent intent) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startAccessorHelperInnerActivity(mContext, intent);
        }
    }

    /**
     * The two overloads place requestCode differently. In this form it comes second and action
     * comes last. In the next form type comes second and requestCode third, so an int passed by
     * position means different things in each.
     */
    public static void startFollowListTabActivityForResult(Fragment fragment, int requestCode, CloudFile ignoreFile, int action) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startFollowListTabActivityForResult(fragment, requestCode, ignoreFile, action);
        }
    }

    public static void startFollowListTabActivityForResult(Fragment fragment, int type, int requestCode, ArrayList<String> paths) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startFollowListTabActivityForResult(fragment, type, requestCode, paths);
        }
    }

    public static void startBTDownloadDialogActivity(Activity activity, Uri uri) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startBTDownloadDialogActivity(activity, uri);
        }
    }

    /**
     * Returns false both when the implementation answers no and when the proxy cannot be created,
     * so false does not prove the check ran.
     */
    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            return api.isShowWifiOnlyConfigDialogByAddTaskOn2G3G();
        }
        return false;
    }

    /**
     * Needs no Context. The outcome reaches the caller only through listener, which is never
     * called when the proxy is null.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean isCache, DialogCtrListener listener, boolean is2G3G) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.showWiFiOnlyDialogByAddTaskOn2G3G(isCache, listener, is2G3G);
        }
    }

    public static void startGarbageMainActivity(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startGarbageMainActivity(activity);
        }
    }

    /**
     * Requires the app's BaseActivity rather than a plain Activity. fileList is forwarded as the
     * same reference, together with share_id.
     */
    public static void showCloudAlbumListDialog(BaseActivity activity, ArrayList<CloudFile> fileList, String share_id) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.showCloudAlbumListDialog(activity, fileList, share_id);
        }
    }

    /**
     * photoList is a single String, not a collection, and position goes along with it. How the
     * string is read is left to the implementation.
     */
    public static void openTradeImagePreviewActivity(Activity activity, String photoList, int position) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.openTradeImagePreviewActivity(activity, photoList, position);
        }
    }

    /**
     * The only input is the source int. No Context or Activity is passed from this side.
     */
    public static void startTimeLineActivity(int source) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startTimeLineActivity(source);
        }
    }

    public static void startCharacterLabelEditActivity(Activity activity, String source) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startCharacterLabelEditActivity(activity, source);
        }
    }

    public static void startPimBackupPage(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPimBackupPage(activity);
        }
    }

    public static void startBackUpCenterActivity(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startBackUpCenterActivity(activity);
        }
    }

    public static void startAllPersonListActivity(Activity activity, CloudFile cloudFile) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startAllPersonListActivity(activity, cloudFile);
        }
    }

    /**
     * The two Strings mPackageId and entrypoint are adjacent, so swapping them still compiles.
     * isHardSync is forwarded as given.
     */
    public static void startOfflineH5PackageActivity(Activity activity, String mPackageId, String entrypoint, boolean isHardSync) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOfflineH5PackageActivity(activity, mPackageId, entrypoint, isHardSync);
        }
    }

    public static void startCloudAlbumCreatePage(Activity activity, int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startCloudAlbumCreatePage(activity, requestCode);
        }
    }

    /**
     * This and showCouponNotice both take a plain Context and return nothing, so the caller cannot
     * learn whether a notice was shown.
     */
    public static void showOverdueNotice(Context context) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.showOverdueNotice(context);
        }
    }

    public static void showCouponNotice(Context context) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.showCouponNotice(context);
        }
    }

    /**
     * This is the only method here that returns a Dialog. It yields null when the proxy cannot be
     * created, so check for null before calling show or dismiss.
     */
    public static Dialog showSelfStartGuideDialog(Activity activity, String vendor, String downloadUrl) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            return api.showSelfStartGuideDialog(activity, vendor, downloadUrl);
        }
        return null;
    }

    /**
     * Like the other open-dir helpers, this forwards the Activity and CloudFile and does nothing
     * when the proxy is null.
     */
    public static void openDirActivityWithAutoRefresh(Activity activity, CloudFile cloudFile) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.openDirActivityWithAutoRefresh(activity, cloudFile);
        }
    }
}
