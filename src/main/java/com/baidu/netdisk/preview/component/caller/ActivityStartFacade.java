/*
 * Static entry points that open screens owned by another component without a compile-time
 * dependency on it. Each method asks CommunicationManager's proxy for an ActivityStartProviderGen
 * and, if one comes back, passes its arguments unchanged to the method of the same name. Otherwise
 * it returns without doing anything, so no screen opens and the caller gets no error. The proxy is
 * requested again on every call and nothing is cached or shared between methods, so the methods
 * can be called in any order.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Final class with only static methods and no fields, so each method stands on its own.
 */
public final class ActivityStartFacade {

    public static void openPickShareListActivity(Activity activity, Bundle bundle, int i) {
        // The null check below covers the case where create yields no implementation. The request
        // is then dropped silently rather than throwing, and every method in this class follows
        // the same pattern.
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openPickShareListActivity(activity, bundle, i);
        }
    }

    /**
     * Takes a Context rather than an Activity, so code without an Activity can call it. The Intent
     * is passed on exactly as the caller built it.
     */
    public static void openInnerActivity(Context context, Intent intent) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openInnerActivity(context, intent);
        }
    }

    /**
     * strArr and i are forwarded as they are. Every method here is void, so this class never tells
     * the caller whether the dialog was shown.
     */
    public static void openPermissionDialogActivity(Activity activity, String[] strArr, int i) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openPermissionDialogActivity(activity, strArr, i);
        }
    }

    public static void openDeviceListActivity(Activity activity) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openDeviceListActivity(activity);
        }
    }

    /**
     * The id list is passed by reference and not checked here, so a null or empty list reaches the
     * provider unchanged.
     */
    public static void openC2cH5Page(Activity activity, ArrayList<String> id) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openC2cH5Page(activity, id);
        }
    }

    public static void openDocumentBackupSettingActivity(Activity activity) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openDocumentBackupSettingActivity(activity);
        }
    }

    public static void openOCRRecognitionActivity(Activity activity, int i) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openOCRRecognitionActivity(activity, i);
        }
    }

    /**
     * b1, b2 and bundle are passed in that order. The compiler will not catch b1 and b2 swapped at
     * a call site, since both are boolean.
     */
    public static void openTransferAssistantActivity(Activity activity, boolean b1, boolean b2, Bundle bundle) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openTransferAssistantActivity(activity, b1, b2, bundle);
        }
    }

    public static void openMainActivity(Activity activity, int i) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openMainActivity(activity, i);
        }
    }

    /**
     * Nine arguments are forwarded by position. cloudFile and cloudFile1 share a type, as do s
     * through s3, so the order at each call site must match the provider's signature exactly.
     */
    public static void openGraphDocumentViewActivity(Context context, CloudFile cloudFile, CloudFile cloudFile1, long j, String s, String s1, String s2, String s3, boolean b) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openGraphDocumentViewActivity(context, cloudFile, cloudFile1, j, s, s1, s2, s3, b);
        }
    }

    public static void openWpsWebViewActivity(Context context, String s, String s1) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openWpsWebViewActivity(context, s, s1);
        }
    }

    public static void openShowSafeAbilityActivity(Context context) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openShowSafeAbilityActivity(context);
        }
    }

    /**
     * l is passed through untouched, and bundle is not inspected, so a null bundle reaches the
     * provider as is.
     */
    public static void openUserInfoActivity(Context context, long l, Bundle bundle) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openUserInfoActivity(context, l, bundle);
        }
    }

    /**
     * s through s4 are forwarded in order with no null or empty checks.
     */
    public static void openGroupInfoActivity(Activity activity, String s, String s1, String s2, String s3, String s4) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openGroupInfoActivity(activity, s, s1, s2, s3, s4);
        }
    }

    public static void openTVTaskActivity(Context context, String s) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.openTVTaskActivity(context, s);
        }
    }

    /**
     * Like showXiaoduPicture below, this takes an Activity and one String and does nothing when no
     * implementation is found.
     */
    public static void showXiaoduVideo(Activity activity, String s) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.showXiaoduVideo(activity, s);
        }
    }

    public static void showXiaoduPicture(Activity activity, String s) {
        ActivityStartProviderGen call = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (call != null) {
            call.showXiaoduPicture(activity, s);
        }
    }
}
