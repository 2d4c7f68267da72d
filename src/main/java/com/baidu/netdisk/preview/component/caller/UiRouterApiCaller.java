/*
 * Static wrappers that forward navigation, dialog and page-launch requests to an MUIRouterApiGen
 * proxy created through CommunicationManager, so this package can open screens owned by other
 * modules without referencing their classes. Every method creates the proxy anew on each call and
 * holds no state. A null proxy turns each void method into a no-op, while the two value-returning
 * methods fall back to false and null. Arguments are passed through in the order received, so
 * callers must match each wrapper's parameter order, which differs between some overloads.
 */
package com.baidu.netdisk.preview.component.caller;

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
 * UiRouter模块 的API调用者
 */
public final class UiRouterApiCaller {

    /**
     * Forwards the permission array and request code unchanged; if the proxy is missing, no page
     * opens and nothing arrives for that request code.
     */
    public static void startPermissionDialogActivity(
            Activity activity,
            String[] permissions,
            int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    /**
     * Opens the settings page through the proxy and does nothing when the proxy is unavailable.
     */
    public static void startSettingActivity(
            Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startSettingActivity(activity);
        }
    }

    /**
     * The url is shared as given; no check is made here for null or empty strings.
     */
    public static void shareNoteFavoriteUrl(
            Activity activity,
            String url) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.shareNoteFavoriteUrl(activity, url);
        }
    }

    /**
     * Forwards only the activity; startNavigateActivityFromWeixin below differs by also forwarding
     * an Intent.
     */
    public static void startNavigateActivity(
            Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startNavigateActivity(activity);
        }
    }

    /**
     * The Intent is passed to the proxy as is; this method adds nothing to it.
     */
    public static void startNavigateActivityFromWeixin(
            Activity activity,
            Intent intent) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startNavigateActivityFromWeixin(activity, intent);
        }
    }

    /**
     * Forwards the file and requestCode; when the proxy is null nothing starts, so the caller's
     * result handling for this code is never triggered.
     */
    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(
            Activity activity,
            CloudFile file,
            int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, file, requestCode);
        }
    }

    /**
     * Forwards only the activity; any fragment popping is left entirely to the proxy.
     */
    public static void onPopFragmentSupportAudioPlayerActivity(
            Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.onPopFragmentSupportAudioPlayerActivity(activity);
        }
    }

    /**
     * Forwards the activity and the CloudFile unchanged; a null file is not rejected here.
     */
    public static void startMyNetdiskActivityShareToMeDirectory(
            Activity activity,
            CloudFile file) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startMyNetdiskActivityShareToMeDirectory(activity, file);
        }
    }

    /**
     * This overload also forwards a permission array and request code; the one-argument version
     * below forwards only the activity.
     */
    public static void startPermissionListActivity(
            Activity activity,
            String[] permissions,
            int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPermissionListActivity(activity, permissions, requestCode);
        }
    }

    public static void startPermissionListActivity(
            Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPermissionListActivity(activity);
        }
    }

    /**
     * Takes both an Activity and a Fragment and forwards all six values in this order; requestCode
     * comes before type, so swapping the two int arguments compiles but passes wrong values.
     */
    public static void startSelectAlbumCoverActivityForResult(
            Activity activity,
            Fragment fragment,
            long id,
            CloudFile file,
            int requestCode,
            int type) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startSelectAlbumCoverActivityForResult(activity, fragment, id, file, requestCode, type);
        }
    }

    /**
     * requestCode precedes type; both are ints, so a swapped call still compiles.
     */
    public static void startBindPhoneActivityForResult(
            Activity activity,
            int requestCode,
            int type) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startBindPhoneActivityForResult(activity, requestCode, type);
        }
    }

    /**
     * Accepts any Context rather than an Activity; the url is forwarded unchanged.
     */
    public static void startCommonWebViewActivity(
            Context context,
            String url) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startCommonWebViewActivity(context, url);
        }
    }

    /**
     * Takes a Fragment, three long ids and a name; the three longs share one type, so their order
     * must match the proxy's expectation exactly.
     */
    public static void startUserInfoActivityForResult(
            Fragment fragment,
            long firstId,
            long secondId,
            long thirdId,
            String name,
            int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startUserInfoActivityForResult(fragment, firstId, secondId, thirdId, name, requestCode);
        }
    }

    /**
     * Unlike the ForResult variant above, this takes a Context, a single id and no request code.
     */
    public static void startUserInfoActivity(
            Context context,
            long userId) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startUserInfoActivity(context, userId);
        }
    }

    /**
     * Single-file variant; the overload below takes a list of SwanCloudFile instead of one
     * CloudFile.
     */
    public static void startAiAppsSelectDialog(
            Context context,
            CloudFile file,
            String source) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startAiAppsSelectDialog(context, file, source);
        }
    }

    /**
     * List variant of the method above; the list is handed over as is, with no empty or null check
     * here.
     */
    public static void startAiAppsSelectDialog(
            Context context,
            ArrayList<SwanCloudFile> files,
            String source) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startAiAppsSelectDialog(context, files, source);
        }
    }

    /**
     * Note the parameter order: the CloudFile comes before the Context here, unlike most wrappers
     * in this class.
     */
    public static void startOpenFileHelperOpenActivityWithFiles(
            CloudFile file,
            Context context,
            ArrayList<String> paths) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOpenFileHelperOpenActivityWithFiles(file, context, paths);
        }
    }

    /**
     * Same file-then-context order as above, with a flag, a path list and an int type forwarded
     * unchanged.
     */
    public static void startOpenFileHelperOpenIntentActivity(
            CloudFile file,
            Context context,
            boolean flag,
            ArrayList<String> paths,
            int type) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOpenFileHelperOpenIntentActivity(file, context, flag, paths, type);
        }
    }

    public static void startOpenFileHelperOpenDirWithPropertyActivity(
            Activity activity,
            CloudFile file) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOpenFileHelperOpenDirWithPropertyActivity(activity, file);
        }
    }

    public static void startOpenFileHelper2OpenDirActivityForResult(
            Activity activity,
            CloudFile file,
            int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOpenFileHelper2OpenDirActivityForResult(activity, file, requestCode);
        }
    }

    /**
     * This method neither reads nor changes the Bundle.
     */
    public static void startBaiduYunFollowTabActivity(
            Activity activity,
            Bundle bundle) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startBaiduYunFollowTabActivity(activity, bundle);
        }
    }

    /**
     * Takes a Context and an Intent; the Intent's contents are decided entirely by the caller.
     */
    public static void startAccessorHelperInnerActivity(
            Context context,
            Intent intent) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startAccessorHelperInnerActivity(context, intent);
        }
    }

    /**
     * This overload takes (type, file, requestCode) while the next takes (type, requestCode,
     * items); with two ints in play, check which overload a call resolves to.
     */
    public static void startFollowListTabActivityForResult(
            Fragment fragment,
            int type,
            CloudFile file,
            int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startFollowListTabActivityForResult(fragment, type, file, requestCode);
        }
    }

    public static void startFollowListTabActivityForResult(
            Fragment fragment,
            int type,
            int requestCode,
            ArrayList<String> items) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startFollowListTabActivityForResult(fragment, type, requestCode, items);
        }
    }

    /**
     * The Uri is forwarded unchanged; nothing checks its scheme or nullity here.
     */
    public static void startBTDownloadDialogActivity(
            Activity activity,
            Uri uri) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startBTDownloadDialogActivity(activity, uri);
        }
    }

    /**
     * Returns false when no proxy exists, which a caller cannot tell apart from the proxy
     * answering false.
     */
    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        boolean ret = false;
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            ret = api.isShowWifiOnlyConfigDialogByAddTaskOn2G3G(
                    );
        }
        return ret;
    }

    /**
     * Both flags are booleans, so passing them in the wrong positions compiles; the listener is
     * forwarded as given and is never called from here if the proxy is missing.
     */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(
            boolean firstFlag,
            DialogCtrListener listener,
            boolean secondFlag) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.showWiFiOnlyDialogByAddTaskOn2G3G(firstFlag, listener, secondFlag);
        }
    }

    /**
     * Opens the page with just the activity; no result or return value reaches the caller.
     */
    public static void startGarbageMainActivity(
            Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startGarbageMainActivity(activity);
        }
    }

    /**
     * Requires a BaseActivity rather than a plain Activity; the file list and source string are
     * forwarded unchanged.
     */
    public static void showCloudAlbumListDialog(
            BaseActivity activity,
            ArrayList<CloudFile> files,
            String source) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.showCloudAlbumListDialog(activity, files, source);
        }
    }

    /**
     * The position int is forwarded unchanged; no bounds check against any list is done here.
     */
    public static void openTradeImagePreviewActivity(
            Activity activity,
            String url,
            int position) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.openTradeImagePreviewActivity(activity, url, position);
        }
    }

    /**
     * Takes no Context or Activity, only an int type; how the page is started is left to the
     * proxy.
     */
    public static void startTimeLineActivity(
            int type) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startTimeLineActivity(type);
        }
    }

    /**
     * The label string is forwarded unchanged, with no null or empty check here.
     */
    public static void startCharacterLabelEditActivity(
            Activity activity,
            String label) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startCharacterLabelEditActivity(activity, label);
        }
    }

    /**
     * This launcher and the next take only an Activity and are no-ops when the proxy is null.
     */
    public static void startPimBackupPage(
            Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPimBackupPage(activity);
        }
    }

    public static void startBackUpCenterActivity(
            Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startBackUpCenterActivity(activity);
        }
    }

    /**
     * Forwards the activity and file; a null file is passed on as is.
     */
    public static void startAllPersonListActivity(
            Activity activity,
            CloudFile file) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startAllPersonListActivity(activity, file);
        }
    }

    /**
     * Forwards two strings and a flag in this order; both strings share a type, so their positions
     * must match the proxy's.
     */
    public static void startOfflineH5PackageActivity(
            Activity activity,
            String firstText,
            String secondText,
            boolean flag) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startOfflineH5PackageActivity(activity, firstText, secondText, flag);
        }
    }

    /**
     * Forwards the requestCode with the activity; nothing is started when the proxy is missing.
     */
    public static void startCloudAlbumCreatePage(
            Activity activity,
            int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.startCloudAlbumCreatePage(activity, requestCode);
        }
    }

    /**
     * This notice method and the next take only a Context and return nothing, so callers get no
     * signal whether the notice was shown.
     */
    public static void showOverdueNotice(
            Context context) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.showOverdueNotice(context);
        }
    }

    public static void showCouponNotice(
            Context context) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.showCouponNotice(context);
        }
    }

    /**
     * Returns the Dialog created by the proxy, or null when no proxy exists; callers must
     * null-check before showing or dismissing it.
     */
    public static Dialog showSelfStartGuideDialog(
            Activity activity,
            String title,
            String content) {
        Dialog ret = null;
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            ret = api.showSelfStartGuideDialog(
                        activity,
                        title,
                        content);
        }
        return ret;
    }

    /**
     * Forwards the activity and CloudFile unchanged; no refresh is performed in this class.
     */
    public static void openDirActivityWithAutoRefresh(
            Activity activity,
            CloudFile file) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MUIRouterApiGen.class);
        if (api != null) {
            api.openDirActivityWithAutoRefresh(activity, file);
        }
    }
}
