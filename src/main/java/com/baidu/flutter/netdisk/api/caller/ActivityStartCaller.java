/*
 * Opens app screens without depending on the module that owns them. Each method resolves an
 * ActivityStartProviderGen through CommunicationManager's singleton proxy and, if one is returned,
 * forwards every argument unchanged to the provider method of the same name. All methods are void,
 * so when create returns null the requested screen simply does not open. The caller gets no return
 * value, exception or callback telling it so. Lookups are not cached, and how each int, boolean,
 * Bundle or string argument is read is decided entirely by the provider.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

public final class ActivityStartCaller {

    /**
     * Both the bundle and i reach the provider untouched; nothing here copies or validates them.
     */
    public static void openPickShareListActivity(Activity activity, Bundle bundle, int i) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openPickShareListActivity(activity, bundle, i);
        }
    }

    /**
     * The intent is handed over as is; this method neither reads nor changes its extras or flags.
     */
    public static void openInnerActivity(Context context, Intent intent) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openInnerActivity(context, intent);
        }
    }

    /**
     * requestCode is forwarded unchanged; when no provider exists no dialog starts, so no result
     * tied to that code ever arrives.
     */
    public static void openPermissionDialogActivity(Activity activity, String[] permissions, int requestCode) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    public static void openDeviceListActivity(Activity activity) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openDeviceListActivity(activity);
        }
    }

    public static void openC2cH5Page(Activity activity, ArrayList<String> arrayList) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openC2cH5Page(activity, arrayList);
        }
    }

    public static void openDocumentBackupSettingActivity(Activity activity) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openDocumentBackupSettingActivity(activity);
        }
    }

    public static void openOCRRecognitionActivity(Activity activity, int i) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openOCRRecognitionActivity(activity, i);
        }
    }

    /**
     * z, z2 and bundle pass through in this order; swapping the two booleans would still compile,
     * so the order must stay aligned with the provider's signature.
     */
    public static void openTransferAssistantActivity(Activity activity, boolean z, boolean z2, Bundle bundle) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openTransferAssistantActivity(activity, z, z2, bundle);
        }
    }

    public static void openMainActivity(Activity activity, int i) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openMainActivity(activity, i);
        }
    }

    /**
     * Nine positional arguments go through unchanged; the two CloudFile values and the four
     * strings share types, so a swapped pair would compile and reach the wrong parameter.
     */
    public static void openGraphDocumentViewActivity(Context context, CloudFile cloudFile, CloudFile cloudFile1, long j, String str, String str2, String str3, String str4, boolean z) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openGraphDocumentViewActivity(context, cloudFile, cloudFile1, j, str, str2, str3, str4, z);
        }
    }

    public static void openWpsWebViewActivity(Context context, String str, String str2) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openWpsWebViewActivity(context, str, str2);
        }
    }

    public static void openShowSafeAbilityActivity(Context context) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openShowSafeAbilityActivity(context);
        }
    }

    /**
     * uk is forwarded as a long with no range or zero check here.
     */
    public static void openUserInfoActivity(Context context, long uk, Bundle bundle) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openUserInfoActivity(context, uk, bundle);
        }
    }

    /**
     * The five strings are positional and unchecked; their order must match the provider's
     * parameter order exactly.
     */
    public static void openGroupInfoActivity(Activity activity, String str, String str2, String str3, String str4, String str5) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openGroupInfoActivity(activity, str, str2, str3, str4, str5);
        }
    }

    public static void openTVTaskActivity(Context context, String str) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openTVTaskActivity(context, str);
        }
    }

    /**
     * This method and the next both take a single string, which is not checked for null or empty;
     * they differ only in which provider method they reach.
     */
    public static void showXiaoduVideo(Activity activity, String str) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.showXiaoduVideo(activity, str);
        }
    }

    public static void showXiaoduPicture(Activity activity, String str) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.showXiaoduPicture(activity, str);
        }
    }

}
