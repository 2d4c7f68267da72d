/*
 * Opens screens that belong to another component, so this module never needs a direct reference to
 * them. Each method asks CommunicationManager's API factory for an ActivityStartProviderGen and
 * forwards its own arguments to the method of the same name, unchanged and in the same order. The
 * lookup runs again on every call, so nothing is cached or shared between methods and no call
 * order is required. When the factory yields null the request is dropped silently: no activity
 * opens, no exception is thrown, and a caller waiting on a requestCode gets no result.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Holds no state; every method is the same three steps (look up, null check, forward), and a new
 * entry should follow that pattern.
 */
public final class ActivityStarter {

    /**
     * bundle and requestCode go through as given; any result comes back through the calling
     * activity's own result handling, and never arrives when the proxy is null.
     */
    public static void openPickShareListActivity(Activity activity, Bundle bundle, int requestCode) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openPickShareListActivity(activity, bundle, requestCode);
        }
    }
    /**
     * The prebuilt intent is handed over as is; this method adds nothing to it.
     */
    public static void openInnerActivity(Context context, Intent intent) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openInnerActivity(context, intent);
        }
    }

    /**
     * The permissions array is not checked for null or empty here; requestCode pairs with whatever
     * result the opened activity later reports.
     */
    public static void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    public static void openDeviceListActivity(Activity activity) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openDeviceListActivity(activity);
        }
    }

    /**
     * files is passed along without being checked or changed here.
     */
    public static void openC2cH5Page(Activity activity, ArrayList<String> files) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openC2cH5Page(activity, files);
        }
    }

    public static void openDocumentBackupSettingActivity(Activity activity) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openDocumentBackupSettingActivity(activity);
        }
    }

    /**
     * requestCode identifies the result for the caller's activity; nothing starts when the proxy
     * is missing.
     */
    public static void openOCRRecognitionActivity(Activity activity, int requestCode) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openOCRRecognitionActivity(activity, requestCode);
        }
    }

    /**
     * Both flags and the bundle go through untouched; what they mean is decided by the provider,
     * not here.
     */
    public static void openTransferAssistantActivity(Activity activity, boolean isNewAddress, boolean isIntoBackupModel, Bundle bundle) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openTransferAssistantActivity(activity, isNewAddress, isIntoBackupModel, bundle);
        }
    }

    /**
     * flags is forwarded as a plain int and is not combined with any other value in this layer.
     */
    public static void openMainActivity(Activity activity, int flags) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openMainActivity(activity, flags);
        }
    }

    /**
     * All nine arguments keep their order in the forwarded call, so any change to this signature
     * must be matched on ActivityStartProviderGen; neither CloudFile argument is checked for null
     * here.
     */
    public static void openGraphDocumentViewActivity(Context context, CloudFile parcelableCloudFile, CloudFile inCloudFile, long fileSize, String line0, String line1, String activityName, String shareUrl, boolean from) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openGraphDocumentViewActivity(context, parcelableCloudFile, inCloudFile, fileSize, line0, line1, activityName, shareUrl, from);
        }
    }

    public static void openWpsWebViewActivity(Context context, String linkUrl, String shareContent) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openWpsWebViewActivity(context, linkUrl, shareContent);
        }
    }

    public static void openShowSafeAbilityActivity(Context context) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openShowSafeAbilityActivity(context);
        }
    }

    /**
     * uk is forwarded as a long next to the bundle, with no check on either.
     */
    public static void openUserInfoActivity(Context context, long uk, Bundle bundle) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openUserInfoActivity(context, uk, bundle);
        }
    }

    /**
     * Five String parameters share one type, so swapping two at a call site still compiles; the
     * order here must stay matched with the provider's method.
     */
    public static void openGroupInfoActivity(Activity activity, String chatId, String groupName, String picUrl, String tag, String shareTitle) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openGroupInfoActivity(activity, chatId, groupName, picUrl, tag, shareTitle);
        }
    }

    public static void openTVTaskActivity(Context context, String host) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.openTVTaskActivity(context, host);
        }
    }

    /**
     * showXiaoduVideo and showXiaoduPicture differ only in the provider method they call; path is
     * passed through as given.
     */
    public static void showXiaoduVideo(Activity activity, String path) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.showXiaoduVideo(activity, path);
        }
    }

    public static void showXiaoduPicture(Activity activity, String path) {
        ActivityStartProviderGen proxy = CommunicationManager.getInstance().getApiFactory().create(ActivityStartProviderGen.class);
        if (proxy != null) {
            proxy.showXiaoduPicture(activity, path);
        }
    }

}
