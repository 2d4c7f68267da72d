/*
 * Static entry points that let the download component open screens owned by another component
 * without depending on it directly. Every method asks the CommunicationManager singleton's proxy
 * for an ActivityStartProviderGen on each call, keeps nothing between calls, and forwards its
 * arguments unchanged. When create returns null the method returns silently, so a screen request
 * can vanish with no exception, log or callback, and callers cannot learn from here whether
 * navigation happened.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Has only static methods and no fields, so nothing here needs setup or teardown before a call.
 */
public final class ActivityNavigator {

    /**
     * The share key bundle and action code are passed through untouched; this class validates
     * neither.
     */
    public static void openPickShareListActivity(Activity sourceActivity, Bundle shareKeyBundle, int action) {
        // The lookup is repeated inline in every method rather than shared, so a change to how the
        // provider is obtained has to be made in each method.
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        // A null proxy means no provider can be reached; returning here drops the request, and
        // since the method is void the caller sees the same outcome as a successful start.
        if (service == null) {
            return;
        }
        service.openPickShareListActivity(sourceActivity, shareKeyBundle, action);
    }

    public static void openInnerActivity(Context context, Intent intent) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openInnerActivity(context, intent);
    }

    /**
     * When the provider is absent no dialog appears, so a caller waiting for a result tied to
     * requestApply receives nothing from this call and should not block on it.
     */
    public static void openPermissionDialogActivity(Activity activity, String[] perms, int requestApply) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openPermissionDialogActivity(activity, perms, requestApply);
    }

    public static void openDeviceListActivity(Activity activity) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openDeviceListActivity(activity);
    }

    public static void openC2cH5Page(Activity activity, ArrayList<String> routeParams) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openC2cH5Page(activity, routeParams);
    }

    public static void openDocumentBackupSettingActivity(Activity activity) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openDocumentBackupSettingActivity(activity);
    }

    /**
     * requestCode is handed on for the result round trip; if the early return fires, no activity
     * starts, so the caller's handling for this code is never triggered by this call.
     */
    public static void openOCRRecognitionActivity(Activity activity, int requestCode) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openOCRRecognitionActivity(activity, requestCode);
    }

    /**
     * The two flags and the login bundle travel to the provider as given; a null bundle is
     * forwarded, not replaced.
     */
    public static void openTransferAssistantActivity(Activity activity, boolean p2pSwitchState, boolean autoRotate, Bundle loginIntent) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openTransferAssistantActivity(activity, p2pSwitchState, autoRotate, loginIntent);
    }

    public static void openMainActivity(Activity activity, int fragmentType) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openMainActivity(activity, fragmentType);
    }

    /**
     * All nine arguments, including both CloudFile objects and the bulk flag, are forwarded in the
     * same order, so a change to the provider's parameter list must be mirrored here argument by
     * argument.
     */
    public static void openGraphDocumentViewActivity(Context context, CloudFile sourceFile, CloudFile parentCloudFile, long subscriberUk, String albumTitle, String albumId, String activityId, String shareId, boolean bulk) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openGraphDocumentViewActivity(context, sourceFile, parentCloudFile, subscriberUk, albumTitle, albumId, activityId, shareId, bulk);
    }

    public static void openWpsWebViewActivity(Context context, String type, String url) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openWpsWebViewActivity(context, type, url);
    }

    /**
     * Despite the parameter name, any Context is accepted and passed on.
     */
    public static void openShowSafeAbilityActivity(Context activity) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openShowSafeAbilityActivity(activity);
    }

    public static void openUserInfoActivity(Context activity, long uk, Bundle bundle) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openUserInfoActivity(activity, uk, bundle);
    }

    public static void openGroupInfoActivity(Activity activity, String gid, String name, String avatar, String desc, String wx_layabout_msg_params) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openGroupInfoActivity(activity, gid, name, avatar, desc, wx_layabout_msg_params);
    }

    public static void openTVTaskActivity(Context context, String taskId) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.openTVTaskActivity(context, taskId);
    }

    /**
     * Both this method and the picture variant take a link string and pass it on unread; nothing
     * here checks or parses it.
     */
    public static void showXiaoduVideo(Activity activity, String xduCardLink) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.showXiaoduVideo(activity, xduCardLink);
    }

    public static void showXiaoduPicture(Activity activity, String xduCardLink) {
        ActivityStartProviderGen service = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (service == null) {
            return;
        }
        service.showXiaoduPicture(activity, xduCardLink);
    }

}
