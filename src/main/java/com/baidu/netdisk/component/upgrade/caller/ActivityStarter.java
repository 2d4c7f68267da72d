/*
 * Routes requests to open screens in other parts of the app to whatever implementation
 * CommunicationManager's proxy creates for ActivityStartProviderGen. Every method follows one
 * pattern: fetch the singleton, ask its proxy to create the provider, and, if that yields a
 * non-null object, forward the arguments unchanged and in the same order. When the lookup yields
 * null, the call is dropped with no exception, log or return value, so callers cannot tell whether
 * a screen opened. No state is kept between calls, so calls can come in any order.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Holds only static forwarders and no fields. Adding a screen means adding the matching method to
 * ActivityStartProviderGen and a forwarder here with the same lookup and null check.
 */
public final class ActivityStarter {

    /**
     * Params and requestCode are handed over without being read or checked here, so a null bundle
     * or a reused code is left to the provider.
     */
    public static void openPickShareListActivity(Activity activity, Bundle params, int requestCode) {
        // The provider is looked up again on each call rather than cached, so if create starts
        // returning an object later, the next call uses it.
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        // A null provider turns the whole call into a no-op.
        if (activityStart != null) {
            activityStart.openPickShareListActivity(activity, params, requestCode);
        }
    }

    /**
     * Accepts a plain Context rather than an Activity, so it can be called where no Activity is at
     * hand; the intent goes through as the caller built it.
     */
    public static void openInnerActivity(Context context, Intent intent) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openInnerActivity(context, intent);
        }
    }

    /**
     * The permissions array and the int named callback pass through untouched; no listener object
     * is involved at this level.
     */
    public static void openPermissionDialogActivity(Activity activity, String[] permissions, int callback) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openPermissionDialogActivity(activity, permissions, callback);
        }
    }

    public static void openDeviceListActivity(Activity activity) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openDeviceListActivity(activity);
        }
    }

    public static void openC2cH5Page(Activity activity, ArrayList<String> transferParams) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openC2cH5Page(activity, transferParams);
        }
    }

    public static void openDocumentBackupSettingActivity(Activity activity) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openDocumentBackupSettingActivity(activity);
        }
    }

    public static void openOCRRecognitionActivity(Activity activity, int requestCode) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openOCRRecognitionActivity(activity, requestCode);
        }
    }

    /**
     * isInner and hideDriver are both boolean, so swapping them still compiles but sends different
     * flags; keep the order the provider declares.
     */
    public static void openTransferAssistantActivity(Activity activity, boolean isInner, boolean hideDriver, Bundle exitInfoCollectBundle) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openTransferAssistantActivity(activity, isInner, hideDriver, exitInfoCollectBundle);
        }
    }

    public static void openMainActivity(Activity activity, int caller) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openMainActivity(activity, caller);
        }
    }

    /**
     * Four String parameters sit in a row after logId, so a swapped shareUk, from, shareId or
     * source compiles silently; isEdit comes last.
     */
    public static void openGraphDocumentViewActivity(Context context, CloudFile cloudFile, CloudFile aiapp, long logId, String shareUk, String from, String shareId, String source, boolean isEdit) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openGraphDocumentViewActivity(context, cloudFile, aiapp, logId, shareUk, from, shareId, source, isEdit);
        }
    }

    public static void openWpsWebViewActivity(Context context, String path, String shareInfo) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openWpsWebViewActivity(context, path, shareInfo);
        }
    }

    public static void openShowSafeAbilityActivity(Context context) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openShowSafeAbilityActivity(context);
        }
    }

    /**
     * uk is taken as a long and forwarded without any range check.
     */
    public static void openUserInfoActivity(Context context, long uk, Bundle params) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openUserInfoActivity(context, uk, params);
        }
    }

    /**
     * Five Strings follow the activity; their order must match the provider's declaration because
     * the compiler cannot catch a swap.
     */
    public static void openGroupInfoActivity(Activity activity, String title, String tabName, String firstTabValue, String secondTab, String secondTabValue) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openGroupInfoActivity(activity, title, tabName, firstTabValue, secondTab, secondTabValue);
        }
    }

    public static void openTVTaskActivity(Context context, String path) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.openTVTaskActivity(context, path);
        }
    }

    /**
     * mCategoryNumber is a String, not a number type, and reaches the provider unparsed.
     */
    public static void showXiaoduVideo(Activity activity, String mCategoryNumber) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.showXiaoduVideo(activity, mCategoryNumber);
        }
    }

    public static void showXiaoduPicture(Activity activity, String message) {
        ActivityStartProviderGen activityStart = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (activityStart != null) {
            activityStart.showXiaoduPicture(activity, message);
        }
    }
}
