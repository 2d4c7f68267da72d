/*
 * Opens screens that live elsewhere in the app through the component communication layer, so this
 * module never references those activities directly. The screens include share picking, permission
 * dialogs, the device list, document views, user and group info and more. Each static method asks
 * the CommunicationManager singleton's proxy for an ActivityStartProviderGen on every call and
 * passes its arguments through unchanged. When no implementation comes back, the request is
 * dropped with no error and no return value, so callers cannot tell whether a screen opened. No
 * state is kept between calls, and the methods need no particular order.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Static-only holder in which every method repeats the same lookup-then-forward pattern. A new
 * screen is added by mirroring one method and giving ActivityStartProviderGen the matching method.
 */
public final class ActivityLauncher {

    /**
     * The Bundle and the int reach the provider untouched; no null or range check happens here.
     */
    public static void openPickShareListActivity(Activity activity, Bundle bundle, int i) {
        // The looked-up provider is not stored, so each call depends on what the proxy returns at
        // that moment.
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        // A null provider means the target component is not reachable. Skipping here keeps the
        // caller clear of a NullPointerException, but the open request is lost silently.
        if (router != null) {
            router.openPickShareListActivity(activity, bundle, i);
        }
    }

    public static void openInnerActivity(Context context, Intent intent) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openInnerActivity(context, intent);
        }
    }

    /**
     * The permissions array and requestCode are handed over unchanged. An empty or null array is
     * not checked here, so how it is handled is up to the provider.
     */
    public static void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    public static void openDeviceListActivity(Activity activity) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openDeviceListActivity(activity);
        }
    }

    public static void openC2cH5Page(Activity activity, ArrayList<String> arrayList) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openC2cH5Page(activity, arrayList);
        }
    }

    public static void openDocumentBackupSettingActivity(Activity activity) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openDocumentBackupSettingActivity(activity);
        }
    }

    public static void openOCRRecognitionActivity(Activity activity, int i) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openOCRRecognitionActivity(activity, i);
        }
    }

    /**
     * The two booleans are positional and of the same type, so swapping them still compiles. Their
     * order must match the provider's signature exactly.
     */
    public static void openTransferAssistantActivity(Activity activity, boolean z, boolean z2, Bundle bundle) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openTransferAssistantActivity(activity, z, z2, bundle);
        }
    }

    public static void openMainActivity(Activity activity, int i) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openMainActivity(activity, i);
        }
    }

    /**
     * Nine positional arguments, including four Strings and two CloudFiles. The compiler cannot
     * catch swapped Strings or swapped CloudFile arguments, so call sites must follow the provider
     * method's order.
     */
    public static void openGraphDocumentViewActivity(Context context, CloudFile cloudFile, CloudFile cloudFile2, long j, String str, String str2, String str3, String str4, boolean z) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openGraphDocumentViewActivity(context, cloudFile, cloudFile2, j, str, str2, str3, str4, z);
        }
    }

    public static void openWpsWebViewActivity(Context context, String url, String title) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openWpsWebViewActivity(context, url, title);
        }
    }

    public static void openShowSafeAbilityActivity(Context context) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openShowSafeAbilityActivity(context);
        }
    }

    /**
     * uk is forwarded as a raw long together with the Bundle of extras; neither is validated here.
     */
    public static void openUserInfoActivity(Context context, long uk, Bundle bundle) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openUserInfoActivity(context, uk, bundle);
        }
    }

    /**
     * Five String arguments are forwarded in order, and that order is their only contract.
     */
    public static void openGroupInfoActivity(Activity activity, String str, String str2, String str3, String str4, String str5) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openGroupInfoActivity(activity, str, str2, str3, str4, str5);
        }
    }

    public static void openTVTaskActivity(Context context, String str) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.openTVTaskActivity(context, str);
        }
    }

    /**
     * showXiaoduVideo and showXiaoduPicture share the same signature and differ only in which
     * provider method runs.
     */
    public static void showXiaoduVideo(Activity activity, String str) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.showXiaoduVideo(activity, str);
        }
    }

    public static void showXiaoduPicture(Activity activity, String str) {
        ActivityStartProviderGen router = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (router != null) {
            router.showXiaoduPicture(activity, str);
        }
    }
}
