/*
 * Static entry points that open screens belonging to another component without depending on it
 * directly. Each method asks the CommunicationManager singleton for its proxy and has the proxy
 * create an ActivityStartProviderGen implementation. It then passes the caller's arguments,
 * unchanged, to the provider method of the same name. No state is kept between calls: the provider
 * is looked up again on every call. When that lookup yields null the call ends silently, so
 * callers get no signal that nothing was opened.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Holds only static methods, and every one repeats the same lookup, null check and forward. To add
 * a screen, copy that pattern and declare the matching method on ActivityStartProviderGen.
 */
public final class ActivityStarter {
    public static void openPickShareListActivity(Activity activity, Bundle extras, int requestCode) {
        // The result of create is not stored anywhere, so every call to this method repeats the
        // lookup and keeps no provider reference afterwards.
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        // A null provider turns the call into a no-op: nothing is thrown, logged or returned, so
        // the caller cannot tell that no screen was opened.
        if (providerImp != null) {
            providerImp.openPickShareListActivity(activity, extras, requestCode);
        }
    }

    public static void openInnerActivity(Context context, Intent intent) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openInnerActivity(context, intent);
        }
    }

    public static void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    public static void openDeviceListActivity(Activity activity) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openDeviceListActivity(activity);
        }
    }

    /**
     * The list is forwarded exactly as given, and nothing here checks it, so a null or empty list
     * reaches the provider unchanged.
     */
    public static void openC2cH5Page(Activity activity, ArrayList<String> values) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openC2cH5Page(activity, values);
        }
    }

    public static void openDocumentBackupSettingActivity(Activity activity) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openDocumentBackupSettingActivity(activity);
        }
    }

    public static void openOCRRecognitionActivity(Activity activity, int type) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openOCRRecognitionActivity(activity, type);
        }
    }

    /**
     * Both flags are booleans passed in this order, so the compiler cannot catch a swapped pair at
     * a call site; the provider simply receives the values in the wrong positions.
     */
    public static void openTransferAssistantActivity(Activity activity, boolean firstFlag, boolean secondFlag,
                                                     Bundle extras) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openTransferAssistantActivity(activity, firstFlag, secondFlag, extras);
        }
    }

    public static void openMainActivity(Activity activity, int tab) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openMainActivity(activity, tab);
        }
    }

    /**
     * Nine positional arguments are forwarded in exactly this order, with four adjacent Strings
     * among them. Two of those Strings given in the wrong places still compile, so call sites must
     * follow the provider's parameter order.
     */
    public static void openGraphDocumentViewActivity(Context context, CloudFile file, CloudFile secondFile, long value,
                                                     String text,
                                                     String text2, String text3, String text4, boolean flag) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openGraphDocumentViewActivity(context, file, secondFile, value, text, text2, text3, text4,
                    flag);
        }
    }

    public static void openWpsWebViewActivity(Context context, String text, String text2) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openWpsWebViewActivity(context, text, text2);
        }
    }

    public static void openShowSafeAbilityActivity(Context context) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openShowSafeAbilityActivity(context);
        }
    }

    /**
     * uk and extras go to the provider exactly as received; a null Bundle is not replaced with an
     * empty one here.
     */
    public static void openUserInfoActivity(Context context, long uk, Bundle extras) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openUserInfoActivity(context, uk, extras);
        }
    }

    /**
     * Five Strings in a row are forwarded by position alone, so argument order at the call site is
     * the only thing that links each value to the provider's parameter.
     */
    public static void openGroupInfoActivity(Activity activity, String text, String text2, String text3, String text4,
                                             String text5) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openGroupInfoActivity(activity, text, text2, text3, text4, text5);
        }
    }

    public static void openTVTaskActivity(Context context, String text) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.openTVTaskActivity(context, text);
        }
    }

    public static void showXiaoduVideo(Activity activity, String text) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.showXiaoduVideo(activity, text);
        }
    }

    /**
     * Same lookup, null check and forward as the method above; the String reaches the provider
     * untouched.
     */
    public static void showXiaoduPicture(Activity activity, String text) {
        ActivityStartProviderGen providerImp = CommunicationManager.getInstance().getProxy()
                .create(ActivityStartProviderGen.class);
        if (providerImp != null) {
            providerImp.showXiaoduPicture(activity, text);
        }
    }
}
