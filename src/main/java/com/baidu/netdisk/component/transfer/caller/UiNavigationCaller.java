/*
 * Gives static entry points that forward navigation, dialog and notice requests to an
 * MUIRouterApiGen implementation. Each method asks the CommunicationManager singleton's proxy to
 * create that implementation at call time and keeps nothing in fields between calls. It then
 * passes its arguments through unchanged and in the same order. When create returns null the
 * request is dropped: void methods return with no effect,
 * isShowWifiOnlyConfigDialogByAddTaskOn2G3G answers false and showSelfStartGuideDialog answers
 * null. No argument is checked here, so nulls and any int values reach the implementation exactly
 * as given.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * UiNavigationCaller 接口调用封装类
 *
 */
public final class UiNavigationCaller{

/**
 * 调用 MUIRouterApiGen.startPermissionDialogActivity 方法
 */
public static void startPermissionDialogActivity(
            android.app.Activity activity,
            java.lang.String[] permissionsArray,
            int requestCode) {
        // The permissions array and requestCode are handed over as they are. If no implementation
        // is created, nothing is launched by this wrapper, so no result tied to requestCode comes
        // from this call.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startPermissionDialogActivity(
                activity,
                permissionsArray,
                requestCode);
    }


/**
 * 调用 MUIRouterApiGen.startSettingActivity 方法
 */
public static void startSettingActivity(
            android.app.Activity activity) {
        // Only the activity is forwarded. The method gives no return value, so a caller cannot
        // learn from it whether a screen was actually opened.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startSettingActivity(
                activity);
    }


/**
 * 调用 MUIRouterApiGen.shareNoteFavoriteUrl 方法
 */
public static void shareNoteFavoriteUrl(
            android.app.Activity activity,
            java.lang.String url) {
        // The url is passed through without validation, so an empty or null url reaches the
        // implementation exactly as given.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.shareNoteFavoriteUrl(
                activity,
                url);
    }


/**
 * 调用 MUIRouterApiGen.startNavigateActivity 方法
 */
public static void startNavigateActivity(
            android.app.Activity activity) {
        // The implementation is fetched again on every call rather than kept in a field, so
        // whatever create yields at this moment decides whether anything happens.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startNavigateActivity(
                activity);
    }


/**
 * 调用 MUIRouterApiGen.startNavigateActivityFromWeixin 方法
 */
public static void startNavigateActivityFromWeixin(
            android.app.Activity activity,
            android.content.Intent intent) {
        // The incoming intent is forwarded by reference together with the activity. This wrapper
        // neither reads nor alters the intent.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startNavigateActivityFromWeixin(
                activity,
                intent);
    }


/**
 * 调用 MUIRouterApiGen.startMyNetdiskActivityPropertyAlbumFragmentForResult 方法
 */
public static void startMyNetdiskActivityPropertyAlbumFragmentForResult(
            android.app.Activity activity,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile,
            int requestCode) {
        // cloudFile and requestCode go through unchanged. Any requestCode, zero or negative
        // included, is accepted because this wrapper makes no range check.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startMyNetdiskActivityPropertyAlbumFragmentForResult(
                activity,
                cloudFile,
                requestCode);
    }


/**
 * 调用 MUIRouterApiGen.onPopFragmentSupportAudioPlayerActivity 方法
 */
public static void onPopFragmentSupportAudioPlayerActivity(
            android.app.Activity activity) {
        // Returns silently when no implementation is produced, and in that case the activity is
        // not touched by this method.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.onPopFragmentSupportAudioPlayerActivity(
                activity);
    }


/**
 * 调用 MUIRouterApiGen.startMyNetdiskActivityShareToMeDirectory 方法
 */
public static void startMyNetdiskActivityShareToMeDirectory(
            android.app.Activity activity,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile) {
        // Forwards activity and cloudFile in that order. A null cloudFile is not intercepted here.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startMyNetdiskActivityShareToMeDirectory(
                activity,
                cloudFile);
    }


/**
 * 调用 MUIRouterApiGen.startPermissionListActivity 方法
 */
public static void startPermissionListActivity(
            android.app.Activity activity,
            java.lang.String[] permissionsArray,
            int requestCode) {
        // This overload carries a permissions array and a requestCode. The one-argument overload
        // below forwards only the activity, and Java resolves that call to the implementation's
        // one-argument method.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startPermissionListActivity(
                activity,
                permissionsArray,
                requestCode);
    }


/**
 * 调用 MUIRouterApiGen.startPermissionListActivity 方法
 */
public static void startPermissionListActivity(
            android.app.Activity activity) {
        // Short form with no request code, so this wrapper links no result to the call.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startPermissionListActivity(
                activity);
    }


/**
 * 调用 MUIRouterApiGen.startSelectAlbumCoverActivityForResult 方法
 */
public static void startSelectAlbumCoverActivityForResult(
            android.app.Activity activity,
            androidx.fragment.app.Fragment fragment,
            long albumId,
            com.baidu.netdisk.cloudfile.io.model.CloudFile clickedFile,
            int requestCode,
            int sourceFrom) {
        // Both an activity and a fragment are forwarded, and this wrapper does not choose between
        // them. albumId and sourceFrom are passed on unchecked.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startSelectAlbumCoverActivityForResult(
                activity,
                fragment,
                albumId,
                clickedFile,
                requestCode,
                sourceFrom);
    }


/**
 * 调用 MUIRouterApiGen.startBindPhoneActivityForResult 方法
 */
public static void startBindPhoneActivityForResult(
            android.app.Activity activity,
            int requestCode,
            int SafetyCheckPhoneType) {
        // SafetyCheckPhoneType keeps its capitalised name and goes third, after requestCode. Both
        // are int, so swapping them would still compile, and the order must match the
        // implementation's signature.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startBindPhoneActivityForResult(
                activity,
                requestCode,
                SafetyCheckPhoneType);
    }


/**
 * 调用 MUIRouterApiGen.startCommonWebViewActivity 方法
 */
public static void startCommonWebViewActivity(
            android.content.Context context,
            java.lang.String url) {
        // Accepts any Context rather than an Activity, so callers without an activity can use it.
        // The url is forwarded without checks.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startCommonWebViewActivity(
                context,
                url);
    }


/**
 * 调用 MUIRouterApiGen.startUserInfoActivityForResult 方法
 */
public static void startUserInfoActivityForResult(
            androidx.fragment.app.Fragment fragment,
            long uk,
            long followCount,
            long followedCount,
            java.lang.String username,
            int requestCode) {
        // uk, followCount and followedCount are all long and are forwarded by position. Reordering
        // them would compile and silently deliver the wrong values.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startUserInfoActivityForResult(
                fragment,
                uk,
                followCount,
                followedCount,
                username,
                requestCode);
    }


/**
 * 调用 MUIRouterApiGen.startUserInfoActivity 方法
 */
public static void startUserInfoActivity(
            android.content.Context context,
            long uk) {
        // Forwards only context and uk, with no request code.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startUserInfoActivity(
                context,
                uk);
    }


/**
 * 调用 MUIRouterApiGen.startAiAppsSelectDialog 方法
 */
public static void startAiAppsSelectDialog(
            android.content.Context context,
            com.baidu.netdisk.cloudfile.io.model.CloudFile targetFile,
            java.lang.String requestId) {
        // Two overloads share this name: this one takes a single CloudFile and the next takes an
        // ArrayList of SwanCloudFile. Java picks between them from the static type of the second
        // argument.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startAiAppsSelectDialog(
                context,
                targetFile,
                requestId);
    }


/**
 * 调用 MUIRouterApiGen.startAiAppsSelectDialog 方法
 */
public static void startAiAppsSelectDialog(
            android.content.Context context,
            java.util.ArrayList<com.baidu.swan.model.SwanCloudFile> targetFiles,
            java.lang.String requestId) {
        // requestId is forwarded unchanged alongside the list, and the list is neither copied nor
        // filtered by this wrapper.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startAiAppsSelectDialog(
                context,
                targetFiles,
                requestId);
    }


/**
 * 调用 MUIRouterApiGen.startOpenFileHelperOpenActivityWithFiles 方法
 */
public static void startOpenFileHelperOpenActivityWithFiles(
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile,
            android.content.Context context,
            java.util.ArrayList<java.lang.String> selectedFiles) {
        // Here cloudFile comes before context, unlike most wrappers in this class. The forwarded
        // call keeps that same order.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startOpenFileHelperOpenActivityWithFiles(
                cloudFile,
                context,
                selectedFiles);
    }


/**
 * 调用 MUIRouterApiGen.startOpenFileHelperOpenIntentActivity 方法
 */
public static void startOpenFileHelperOpenIntentActivity(
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile,
            android.content.Context context,
            boolean createTask,
            java.util.ArrayList<java.lang.String> selectedFiles,
            int md5Charcase) {
        // createTask and md5Charcase are forwarded untouched. md5Charcase is a plain int with no
        // range check in this wrapper.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startOpenFileHelperOpenIntentActivity(
                cloudFile,
                context,
                createTask,
                selectedFiles,
                md5Charcase);
    }


/**
 * 调用 MUIRouterApiGen.startOpenFileHelperOpenDirWithPropertyActivity 方法
 */
public static void startOpenFileHelperOpenDirWithPropertyActivity(
            android.app.Activity activity,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile) {
        // Forwards activity and cloudFile as given. A missing implementation leaves the call
        // without effect.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startOpenFileHelperOpenDirWithPropertyActivity(
                activity,
                cloudFile);
    }


/**
 * 调用 MUIRouterApiGen.startOpenFileHelper2OpenDirActivityForResult 方法
 */
public static void startOpenFileHelper2OpenDirActivityForResult(
            android.app.Activity activity,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile,
            int requestCode) {
        // Takes the same inputs as the previous wrapper plus requestCode, and forwards them to a
        // differently named implementation method.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startOpenFileHelper2OpenDirActivityForResult(
                activity,
                cloudFile,
                requestCode);
    }


/**
 * 调用 MUIRouterApiGen.startBaiduYunFollowTabActivity 方法
 */
public static void startBaiduYunFollowTabActivity(
            android.app.Activity activity,
            android.os.Bundle extra) {
        // The extra Bundle is forwarded as it is. A null Bundle is not replaced with an empty one.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startBaiduYunFollowTabActivity(
                activity,
                extra);
    }


/**
 * 调用 MUIRouterApiGen.startAccessorHelperInnerActivity 方法
 */
public static void startAccessorHelperInnerActivity(
            android.content.Context context,
            android.content.Intent intent) {
        // Context and intent go through in order, and the wrapper adds no flags to the intent.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startAccessorHelperInnerActivity(
                context,
                intent);
    }


/**
 * 调用 MUIRouterApiGen.startFollowListTabActivityForResult 方法
 */
public static void startFollowListTabActivityForResult(
            androidx.fragment.app.Fragment fragment,
            int requestCode,
            com.baidu.netdisk.cloudfile.io.model.CloudFile file,
            int mostPathLength) {
        // First of two overloads. This one takes a CloudFile after requestCode and then
        // mostPathLength, while the other takes mostPathLength before an ArrayList. Because the
        // int positions differ, confusing the two call shapes fails to compile rather than
        // reaching the wrong method.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startFollowListTabActivityForResult(
                fragment,
                requestCode,
                file,
                mostPathLength);
    }


/**
 * 调用 MUIRouterApiGen.startFollowListTabActivityForResult 方法
 */
public static void startFollowListTabActivityForResult(
            androidx.fragment.app.Fragment fragment,
            int requestCode,
            int mostPathLength,
            java.util.ArrayList<java.lang.String> checkedItems) {
        // checkedItems is forwarded by reference, and this wrapper neither copies nor filters it.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startFollowListTabActivityForResult(
                fragment,
                requestCode,
                mostPathLength,
                checkedItems);
    }


/**
 * 调用 MUIRouterApiGen.startBTDownloadDialogActivity 方法
 */
public static void startBTDownloadDialogActivity(
            android.app.Activity activity,
            android.net.Uri torrentUri) {
        // torrentUri is forwarded without any check of its scheme or of null.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startBTDownloadDialogActivity(
                activity,
                torrentUri);
    }


/**
 * 调用 MUIRouterApiGen.isShowWifiOnlyConfigDialogByAddTaskOn2G3G 方法
 */
public static boolean isShowWifiOnlyConfigDialogByAddTaskOn2G3G() {
        // One of the two wrappers here that return a value. When no implementation exists it
        // answers false, which looks the same to the caller as a real false answer.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return false;
        }
        return api.isShowWifiOnlyConfigDialogByAddTaskOn2G3G(
                );
    }


/**
 * 调用 MUIRouterApiGen.showWiFiOnlyDialogByAddTaskOn2G3G 方法
 */
public static void showWiFiOnlyDialogByAddTaskOn2G3G(
            boolean wifiOnly,
            com.baidu.netdisk.ui.manager.DialogCtrListener dialogCtrListener,
            boolean onlyShowOnce) {
        // Takes no Context. wifiOnly and onlyShowOnce are both boolean, so their order matters and
        // a swap would compile. This wrapper never invokes dialogCtrListener itself, including
        // when it returns early.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.showWiFiOnlyDialogByAddTaskOn2G3G(
                wifiOnly,
                dialogCtrListener,
                onlyShowOnce);
    }


/**
 * 调用 MUIRouterApiGen.startGarbageMainActivity 方法
 */
public static void startGarbageMainActivity(
            android.app.Activity activity) {
        // Forwards only the activity and returns with no effect when no implementation is created.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startGarbageMainActivity(
                activity);
    }


/**
 * 调用 MUIRouterApiGen.showCloudAlbumListDialog 方法
 */
public static void showCloudAlbumListDialog(
            com.baidu.netdisk.BaseActivity activity,
            java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> selectedFiles,
            java.lang.String tag) {
        // The parameter type is BaseActivity rather than Activity, so only activities of that type
        // can be passed. selectedFiles and tag go through unchanged.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.showCloudAlbumListDialog(
                activity,
                selectedFiles,
                tag);
    }


/**
 * 调用 MUIRouterApiGen.openTradeImagePreviewActivity 方法
 */
public static void openTradeImagePreviewActivity(
            android.app.Activity activity,
            java.lang.String bitmapSerialPath,
            int position) {
        // bitmapSerialPath and position are forwarded as given, and position is not checked
        // against any bound here.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.openTradeImagePreviewActivity(
                activity,
                bitmapSerialPath,
                position);
    }


/**
 * 调用 MUIRouterApiGen.startTimeLineActivity 方法
 */
public static void startTimeLineActivity(
            int mode) {
        // Forwards only the int mode, with no Context or Activity, so the caller supplies no
        // launching component.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startTimeLineActivity(
                mode);
    }


/**
 * 调用 MUIRouterApiGen.startCharacterLabelEditActivity 方法
 */
public static void startCharacterLabelEditActivity(
            android.app.Activity activity,
            java.lang.String fsid) {
        // fsid arrives as a String and is forwarded as one, with no parsing here.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startCharacterLabelEditActivity(
                activity,
                fsid);
    }


/**
 * 调用 MUIRouterApiGen.startPimBackupPage 方法
 */
public static void startPimBackupPage(
            android.app.Activity activity) {
        // Activity-only forward, dropped when no implementation is created.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startPimBackupPage(
                activity);
    }


/**
 * 调用 MUIRouterApiGen.startBackUpCenterActivity 方法
 */
public static void startBackUpCenterActivity(
            android.app.Activity activity) {
        // Same shape as startPimBackupPage, but it forwards to a different implementation method.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startBackUpCenterActivity(
                activity);
    }


/**
 * 调用 MUIRouterApiGen.startAllPersonListActivity 方法
 */
public static void startAllPersonListActivity(
            android.app.Activity activity,
            com.baidu.netdisk.cloudfile.io.model.CloudFile preSelectedPerson) {
        // preSelectedPerson is a CloudFile forwarded as it is, and null is not filtered.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startAllPersonListActivity(
                activity,
                preSelectedPerson);
    }


/**
 * 调用 MUIRouterApiGen.startOfflineH5PackageActivity 方法
 */
public static void startOfflineH5PackageActivity(
            android.app.Activity activity,
            java.lang.String pageId,
            java.lang.String url,
            boolean hasBannerImage) {
        // pageId and url are both Strings, so the compiler will not catch a swap between them.
        // hasBannerImage follows them unchanged.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startOfflineH5PackageActivity(
                activity,
                pageId,
                url,
                hasBannerImage);
    }


/**
 * 调用 MUIRouterApiGen.startCloudAlbumCreatePage 方法
 */
public static void startCloudAlbumCreatePage(
            android.app.Activity activity,
            int requestCode) {
        // requestCode is forwarded with the activity and is not range-checked.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.startCloudAlbumCreatePage(
                activity,
                requestCode);
    }


/**
 * 调用 MUIRouterApiGen.showOverdueNotice 方法
 */
public static void showOverdueNotice(
            android.content.Context context) {
        // Forwards only a Context. Nothing is shown by this wrapper when the implementation is
        // missing.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.showOverdueNotice(
                context);
    }


/**
 * 调用 MUIRouterApiGen.showCouponNotice 方法
 */
public static void showCouponNotice(
            android.content.Context context) {
        // Same Context-only shape as showOverdueNotice, routed to a different implementation
        // method.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.showCouponNotice(
                context);
    }


/**
 * 调用 MUIRouterApiGen.showSelfStartGuideDialog 方法
 */
public static android.app.Dialog showSelfStartGuideDialog(
            android.app.Activity activity,
            java.lang.String appName,
            java.lang.String operatorInfo) {
        // Returns the Dialog that the implementation produces, or null when no implementation was
        // created, so callers must null-check before using it. appName and operatorInfo are both
        // Strings and keep their order.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return null;
        }
        return api.showSelfStartGuideDialog(
                activity,
                appName,
                operatorInfo);
    }


/**
 * 调用 MUIRouterApiGen.openDirActivityWithAutoRefresh 方法
 */
public static void openDirActivityWithAutoRefresh(
            android.app.Activity activity,
            com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile) {
        // Forwards activity and cloudFile in the same order as the other directory-opening
        // wrappers.
        MUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(MUIRouterApiGen.class);
        if (api == null) {
            return;
        }
        api.openDirActivityWithAutoRefresh(
                activity,
                cloudFile);
    }
}
