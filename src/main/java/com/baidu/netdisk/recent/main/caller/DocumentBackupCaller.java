/*
 * Static launchers for screens reached through an ActivityStartProviderGen, which each method
 * looks up via CommunicationManager's proxy. When one is returned, every argument is passed
 * through in the same order. None of the methods return a value, so a failed lookup is invisible
 * to the caller: nothing opens and no activity result arrives for any request code passed in. No
 * state is held between calls, so the methods can be called in any order.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * 启动Activity统一功能api，对业务层提供接口
 */
public final class DocumentBackupCaller {

    /**
     * 分享内容，选接收人
     */
    public static void openPickShareListActivity(Activity activity, Bundle extra, int requestCode) {
        // The early return on a null lookup means this call starts nothing, so no result for
        // requestCode comes from it. A screen waiting for that result should not depend on it
        // arriving.
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openPickShareListActivity(activity, extra, requestCode);
    }

    /**
     * Accepts a plain Context rather than an Activity. The intent is forwarded without being read
     * or changed here.
     */
    public static void openInnerActivity(Context context, Intent intent) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openInnerActivity(context, intent);
    }

    /**
     * The path array and resultcode go straight through. A null array is not rejected at this
     * layer.
     */
    public static void openPermissionDialogActivity(Activity activity, String[] path, int resultcode) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openPermissionDialogActivity(activity, path, resultcode);
    }

    public static void openDeviceListActivity(Activity activity) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openDeviceListActivity(activity);
    }

    /**
     * The same ArrayList reference is handed over. Later changes the caller makes to it may
     * therefore be seen by the implementation.
     */
    public static void openC2cH5Page(Activity activity, ArrayList<String> h5Urls) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openC2cH5Page(activity, h5Urls);
    }

    public static void openDocumentBackupSettingActivity(Activity activity) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openDocumentBackupSettingActivity(activity);
    }

    public static void openOCRRecognitionActivity(Activity activity, int requestCode) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openOCRRecognitionActivity(activity, requestCode);
    }

    /**
     * Both flags and the launch bundle are forwarded as they are. This layer adds no defaults when
     * launchParam is null.
     */
    public static void openTransferAssistantActivity(Activity activity, boolean isSelfToSelf, boolean isRestore, Bundle launchParam) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openTransferAssistantActivity(activity, isSelfToSelf, isRestore, launchParam);
    }

    /**
     * The action int is not checked or interpreted here; its meaning is left entirely to the
     * implementation.
     */
    public static void openMainActivity(Activity activity, int action) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openMainActivity(activity, action);
    }

    /**
     * Forwards nine arguments by position. Path, link and the two report sources are consecutive
     * Strings, so swapping two of them at a call site still compiles; keep the order exactly as
     * declared.
     */
    public static void openGraphDocumentViewActivity(Context context,
                                                     CloudFile file,
                                                     CloudFile shareFile,
                                                     long time,
                                                     String path,
                                                     String link,
                                                     String docReportFrom,
                                                     String videoReportFrom,
                                                     boolean isLoadFileInfoFromNet) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openGraphDocumentViewActivity(context, file, shareFile, time, path, link,docReportFrom,videoReportFrom,isLoadFileInfoFromNet);
    }

    public static void openWpsWebViewActivity(Context context, String title, String url) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openWpsWebViewActivity(context, title, url);
    }

    public static void openShowSafeAbilityActivity(Context context) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openShowSafeAbilityActivity(context);
    }

    /**
     * The long user id and the extra bundle are forwarded untouched. A null bundle is not replaced
     * with an empty one.
     */
    public static void openUserInfoActivity(Context context, long mUserId, Bundle bundle) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openUserInfoActivity(context, mUserId, bundle);
    }

    /**
     * Takes five Strings in a row: gid, searchFrom, moreFrom, from and source. The compiler cannot
     * catch a swapped pair, so match this order at every call site.
     */
    public static void openGroupInfoActivity(Activity activity, String gid, String searchFrom, String moreFrom, String from, String source) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openGroupInfoActivity(activity, gid, searchFrom, moreFrom, from, source);
    }

    public static void openTVTaskActivity(Context context, String path) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.openTVTaskActivity(context, path);
    }

    /**
     * The video and picture helpers differ only in which implementation method receives the path.
     * Both do nothing when the lookup fails.
     */
    public static void showXiaoduVideo(Activity activity, String path) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.showXiaoduVideo(activity, path);
    }

    public static void showXiaoduPicture(Activity activity, String path) {
        ActivityStartProviderGen initiativeApi = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (initiativeApi == null) {
            return;
        }
        initiativeApi.showXiaoduPicture(activity, path);
    }
}
