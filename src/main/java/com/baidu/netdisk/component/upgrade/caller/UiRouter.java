/*
 * Static navigation facade: every method asks CommunicationManager's proxy to create an
 * MUIRouterApiGen and, if that succeeds, calls the same-named method on it with the arguments in
 * the same order. The class has no fields, so the proxy is looked up again on each call and
 * nothing is shared between calls. When create returns null, the void methods return without
 * opening any page or dialog, isShowWifiOnlyConfigDialogByAddTaskOn2G3G returns false and
 * showSelfStartGuideDialog returns null. Same-named overloads are picked at compile time by
 * parameter types, and each forwards to the matching overload on the proxy.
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
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.swan.model.SwanCloudFile;

import java.util.ArrayList;

public final class UiRouter {
    /** 启动权限弹窗页 */
    public static void startPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // The permissions array and requestCode are handed over as given; nothing here checks for
        // a null or empty array.
        if (api != null) {
            api.startPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    /** 启动设置页 */
    public static void startSettingActivity(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // With no proxy the call is a silent no-op, so the caller gets no sign that the settings
        // page did not open.
        if (api != null) {
            api.startSettingActivity(activity);
        }
    }

    /** 分享笔记收藏链接 */
    public static void shareNoteFavoriteUrl(Activity activity, String url) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // The url is passed through without validation or encoding.
        if (api != null) {
            api.shareNoteFavoriteUrl(activity, url);
        }
    }

    /** 启动导航页 */
    public static void startNavigateActivity(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startNavigateActivity(activity);
        }
    }
          /** 从微信启动导航页 */
    public static void  startNavigateActivityFromWeixin(Activity activity, Intent intent){
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // The incoming Intent is forwarded as is, together with the Activity.
        if (api != null) {
            api.startNavigateActivityFromWeixin(activity, intent);
        }
    }

    /** 启动文件属性-相册页并等待结果 */
    public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(Activity activity, CloudFile appItem, int action) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // action is forwarded untouched alongside the CloudFile; no result handling happens in
        // this router.
        if (api != null) {
            api.startMyNetdiskActivityPropertyAlbumFragmentForResult(activity, appItem, action);
        }
    }
    /** 音频播放页弹出 Fragment 时的处理 */
    public static void onPopFragmentSupportAudioPlayerActivity(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // Only the Activity is passed; no fragment or back-stack information accompanies the
            // call.
            api.onPopFragmentSupportAudioPlayerActivity(activity);
        }
    }

    /** 打开分享给我的目录 */
    public static void startMyNetdiskActivityShareToMeDirectory(Activity activity, CloudFile item) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // item is forwarded without any null check here.
            api.startMyNetdiskActivityShareToMeDirectory(activity, item);
        }
    }
        /** 启动权限列表页 */
    public static void startPermissionListActivity(Activity activity, String[] permissions, int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // This overload carries permissions and a requestCode; the one below takes only the
        // Activity, and each reaches its own overload on the proxy.
        if (api != null) {
            api.startPermissionListActivity(activity, permissions, requestCode);
        }
    }

    /** 启动权限列表页 */
    public static void startPermissionListActivity(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // Calls the single-argument overload on the proxy, so nothing about requested permissions
        // or a request code is passed.
        if (api != null) {
            api.startPermissionListActivity(activity);
        }
    }

    /** 启动选择相册封面页 */
    public static void startSelectAlbumCoverActivityForResult(Activity act, Fragment fragment, long fsId, CloudFile appItem, int requestCode, int from) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // Both act and fragment are forwarded, together with fsId, appItem, requestCode and from
        // in their original order; the router does not choose between the Activity and the
        // Fragment.
        if (api != null) {
            api.startSelectAlbumCoverActivityForResult(act, fragment, fsId, appItem, requestCode, from);
        }
    }

    /** 启动绑定手机号码页面 */
    public static void startBindPhoneActivityForResult(Activity activity, int bind, int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // bind and requestCode are both ints, so swapping them at a call site compiles but sends
        // the wrong values.
        if (api != null) {
            api.startBindPhoneActivityForResult(activity, bind, requestCode);
        }
    }

    /** 启动通用 WebView 页 */
    public static void startCommonWebViewActivity(Context context, String from) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // Takes a plain Context rather than an Activity; from is forwarded as the only extra
        // argument.
        if (api != null) {
            api.startCommonWebViewActivity(context, from);
        }
    }

    /** 从 Fragment 启动用户信息页并等待结果 */
    public static void startUserInfoActivityForResult(Fragment fragment, long requestCode, long fileId, long gid, String extra, int requestType) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // requestCode is a long in this signature, not an int, and is passed through without
        // narrowing.
        if (api != null) {
            api.startUserInfoActivityForResult(fragment, requestCode, fileId, gid, extra, requestType);
        }
    }

    /** 启动用户信息页 */
    public static void startUserInfoActivity(Context context, long requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // Uses the same long requestCode type as the Fragment variant above, forwarded unchanged
        // with a plain Context.
        if (api != null) {
            api.startUserInfoActivity(context, requestCode);
        }
    }

    /** 显示小程序选择对话框, 参数为单文件 */
    public static void startAiAppsSelectDialog(Context context, CloudFile path, String host) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // Single-file overload taking a CloudFile; the next overload takes an ArrayList of
        // SwanCloudFile, and Java picks between them by the argument's static type.
        if (api != null) {
            api.startAiAppsSelectDialog(context, path, host);
        }
    }

    /** 显示小程序选择对话框, 参数为多文件 */
    public static void startAiAppsSelectDialog(Context context, ArrayList<SwanCloudFile> path, String host) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // Multi-file overload; the list reference is forwarded directly without an emptiness
        // check.
        if (api != null) {
            api.startAiAppsSelectDialog(context, path, host);
        }
    }

    /** 通过 OpenFileHelper 打开文件 */
    public static void startOpenFileHelperOpenActivityWithFiles(CloudFile path, Context context, ArrayList<String> intent) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // Argument order puts the CloudFile before the Context, unlike the dialog overloads
            // above; the list of strings is forwarded last.
            api.startOpenFileHelperOpenActivityWithFiles(path, context, intent);
        }
    }

    /** 通过 OpenFileHelper 以 Intent 方式打开文件 */
    public static void startOpenFileHelperOpenIntentActivity(CloudFile s, Context context, boolean isInstall, ArrayList<String> path, int from) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // All five arguments reach the proxy in exactly this order; isInstall is forwarded
            // without interpretation here.
            api.startOpenFileHelperOpenIntentActivity(s, context, isInstall, path, from);
        }
    }

    /** 通过 OpenFileHelper 打开带属性的目录 */
    public static void startOpenFileHelperOpenDirWithPropertyActivity(Activity s, CloudFile path) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // Activity s and CloudFile path are forwarded; no result code is involved in this
            // variant.
            api.startOpenFileHelperOpenDirWithPropertyActivity(s, path);
        }
    }

    /** 通过 OpenFileHelper2 打开目录并等待结果 */
    public static void startOpenFileHelper2OpenDirActivityForResult(Activity activity, CloudFile path, int from) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // from is the only extra value forwarded; this signature carries no request code of
            // its own.
            api.startOpenFileHelper2OpenDirActivityForResult(activity, path, from);
        }
    }

    /** 启动页面 BaiduYunFollowTabActivity */
    public static void startBaiduYunFollowTabActivity(Activity activity, Bundle bundle) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // The Bundle is forwarded by reference with no null check.
            api.startBaiduYunFollowTabActivity(activity, bundle);
        }
    }

    /** 启动页面 AccessorHelperInnerActivity */
    public static void startAccessorHelperInnerActivity(Context context, Intent intent) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // Context and Intent are forwarded together; building the Intent is left to the
            // caller.
            api.startAccessorHelperInnerActivity(context, intent);
        }
    }

    /** 启动关注列表页并等待结果，参数为单文件 */
    public static void startFollowListTabActivityForResult(Fragment activity, int path, CloudFile item, int requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // This overload and the next both start with a Fragment and an int, then differ in
            // types, CloudFile and int here versus int and ArrayList of String below, so the
            // compiler tells them apart.
            api.startFollowListTabActivityForResult(activity, path, item, requestCode);
        }
    }

    /** 启动关注列表页并等待结果，参数为字符串列表 */
    public static void startFollowListTabActivityForResult(Fragment context, int intent, int path, ArrayList<String> requestCode) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // The four values go to the proxy overload with the same parameter types, in the order
            // given.
            api.startFollowListTabActivityForResult(context, intent, path, requestCode);
        }
    }

    /** 启动页面 BTDownloadDialogActivity */
    public static void startBTDownloadDialogActivity(Activity activity, Uri uri) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // The Uri is forwarded unparsed.
            api.startBTDownloadDialogActivity(activity, uri);
        }
    }

    /** 在 2G/3G 网络下添加任务时，是否显示仅 WiFi 设置弹窗 */
    public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // False is also the answer when no proxy is obtained, so a caller that shows the dialog
        // only on true will then show nothing.
        return api != null ? api.isShowWifiOnlyConfigDialogByAddTaskOn2G3G() : false;
    }

    /** 在 2G/3G 网络下添加任务时，显示仅 WiFi 弹窗 */
    public static void showWiFiOnlyDialogByAddTaskOn2G3G(boolean wapToWap, DialogCtrListener listener, boolean isTransfer) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // The values are forwarded in the order wapToWap, listener, isTransfer; with no proxy
            // the listener is not handed to anything, so it gets no callback from this path.
            api.showWiFiOnlyDialogByAddTaskOn2G3G(wapToWap, listener, isTransfer);
        }
    }

    /** 启动页面 GarbageMainActivity */
    public static void startGarbageMainActivity(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // Silent no-op when no proxy is obtained.
            api.startGarbageMainActivity(activity);
        }
    }

    /** 显示云相册列表弹窗 */
    public static void showCloudAlbumListDialog(BaseActivity activity, ArrayList<CloudFile> appitem, String item) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // The list of CloudFile and the string item are forwarded unchanged.
            api.showCloudAlbumListDialog(activity, appitem, item);
        }
    }

    /** 打开交易图片预览页 */
    public static void openTradeImagePreviewActivity(Activity activity, String item, int spec) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // item and spec are forwarded as given; spec is an int passed without range checks.
            api.openTradeImagePreviewActivity(activity, item, spec);
        }
    }

    /** 启动页面 TimeLineActivity */
    public static void startTimeLineActivity(int s) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // The only argument is an int; no Context or Activity is supplied to the
            // implementation.
            api.startTimeLineActivity(s);
        }
    }

    /** 启动标签编辑页 CharacterLabelEditActivity */
    public static void startCharacterLabelEditActivity(Activity activity, String path) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // path is a String here rather than a CloudFile.
            api.startCharacterLabelEditActivity(activity, path);
        }
    }

    /** 启动 Pim backUpPage 页 */
    public static void startPimBackupPage(Activity activity) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startPimBackupPage(activity);
        }
    }

    /** 启动备份中心 Activity */
    public static void startBackUpCenterActivity(Activity act) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.startBackUpCenterActivity(act);
        }
    }

    /** 启动 AllPersonListActivity 页面 */
    public static void startAllPersonListActivity(Activity activity, CloudFile item) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // item is forwarded without a null check.
            api.startAllPersonListActivity(activity, item);
        }
    }

    /** 启动离线 H5 包页面 */
    public static void startOfflineH5PackageActivity(Activity activity, String packageName, String resName, boolean isReading) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // packageName, resName and isReading are forwarded in order; no check is made here
            // that the package exists.
            api.startOfflineH5PackageActivity(activity, packageName, resName, isReading);
        }
    }

    /** 创建相册页面 */
    public static void startCloudAlbumCreatePage(Activity activity, int from) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // from is forwarded unchanged; the router attaches no meaning to it.
            api.startCloudAlbumCreatePage(activity, from);
        }
    }

    /** 显示过期提示 Notice */
    public static void showOverdueNotice(Context context) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // Takes a Context, not an Activity; with no proxy nothing is shown.
            api.showOverdueNotice(context);
        }
    }

    /** 显示优惠券提示 Notice */
    public static void showCouponNotice(Context context) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            api.showCouponNotice(context);
        }
    }

    /** 显示自启动引导弹窗 */
    public static Dialog showSelfStartGuideDialog(Activity act, String path, String from) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        // Returns the Dialog the implementation gives back, or null when no proxy is obtained, so
        // callers must null-check before using it.
        return api != null ? api.showSelfStartGuideDialog(act, path, from) : null;
    }

    /** 打开目录页并自动刷新 */
    public static void openDirActivityWithAutoRefresh(Activity activity, CloudFile path) {
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api != null) {
            // Follows the other directory openers: only an Activity and a CloudFile, forwarded
            // unchanged.
            api.openDirActivityWithAutoRefresh(activity, path);
        }
    }
}
