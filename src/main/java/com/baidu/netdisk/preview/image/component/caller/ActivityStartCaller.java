/*
 * Gives code in this package a static way to open screens that are implemented behind the
 * ActivityStartProviderGen interface, which is reached through CommunicationManager. Each method
 * fetches the provider from the proxy at call time, checks it for null, and passes its arguments
 * on unchanged and in the same order. No state is kept between calls, so the methods can be called
 * in any order. All methods return void, so a caller cannot tell whether a screen was opened or
 * the call was dropped.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Static callers for ActivityStartProviderGen; calls are skipped when no provider is available.
 */
public final class ActivityStartCaller {
    /**
     * The request code is passed through untouched. When no provider exists this call starts
     * nothing, so the caller should not wait on a result for this code.
     */
    public static void openPickShareListActivity(final Activity activity, final Bundle params, final int requestCode) {
        // The provider is looked up again on every call rather than kept in a field, so each call
        // acts on whatever the proxy returns at that moment.
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        // A null provider turns the method into a silent no-op: no exception, no log, and the
        // arguments are dropped.
        if (provider != null) {
            provider.openPickShareListActivity(activity, params, requestCode);
        }
    }

    /**
     * Takes a Context rather than an Activity; the Intent is handed over as is, so its target and
     * extras must be set before the call.
     */
    public static void openInnerActivity(final Context context, final Intent intent) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openInnerActivity(context, intent);
        }
    }

    public static void openPermissionDialogActivity(final Activity activity, final String[] permissions, final int requestCode) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openPermissionDialogActivity(activity, permissions, requestCode);
        }
    }

    public static void openDeviceListActivity(final Activity activity) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openDeviceListActivity(activity);
        }
    }

    /**
     * The concrete ArrayList type is what the provider method declares; a null or empty list goes
     * through without any check here.
     */
    public static void openC2cH5Page(final Activity activity, final ArrayList<String> photoNameList) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openC2cH5Page(activity, photoNameList);
        }
    }

    public static void openDocumentBackupSettingActivity(final Activity activity) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openDocumentBackupSettingActivity(activity);
        }
    }

    public static void openOCRRecognitionActivity(final Activity activity, final int requestCode) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openOCRRecognitionActivity(activity, requestCode);
        }
    }

    /**
     * The Bundle parameter named intent goes last, after two adjacent booleans; swapping those two
     * flags still compiles, so their order must match this signature.
     */
    public static void openTransferAssistantActivity(final Activity activity, final boolean isBaiduPcInstall, final boolean fromPicGallery, final Bundle intent) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openTransferAssistantActivity(activity, isBaiduPcInstall, fromPicGallery, intent);
        }
    }

    public static void openMainActivity(final Activity activity, final int flag) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openMainActivity(activity, flag);
        }
    }

    /**
     * Nine arguments go through in the same order. currentPic, imageId, imageUrl and fromType are
     * adjacent Strings, so a call that mixes them up still compiles and is not caught here.
     */
    public static void openGraphDocumentViewActivity(final Context context, final CloudFile file, final CloudFile rootFile, final long currentDir, final String currentPic, final String imageId, final String imageUrl, final String fromType, final boolean isFromRecycle) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openGraphDocumentViewActivity(context, file, rootFile, currentDir, currentPic, imageId, imageUrl, fromType, isFromRecycle);
        }
    }

    public static void openWpsWebViewActivity(final Context context, final String imageId, final String owner) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openWpsWebViewActivity(context, imageId, owner);
        }
    }

    public static void openShowSafeAbilityActivity(final Context context) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openShowSafeAbilityActivity(context);
        }
    }

    /**
     * clickUK is a long here, while openGroupInfoActivity takes uk as a String.
     */
    public static void openUserInfoActivity(final Context context, final long clickUK, final Bundle extra) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openUserInfoActivity(context, clickUK, extra);
        }
    }

    /**
     * The first parameter is an Activity despite its name. The five Strings uk, ukName, gid, gname
     * and gdesc must be given in this order because none of them is checked.
     */
    public static void openGroupInfoActivity(final Activity context, final String uk, final String ukName, final String gid, final String gname, final String gdesc) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openGroupInfoActivity(context, uk, ukName, gid, gname, gdesc);
        }
    }

    public static void openTVTaskActivity(final Context activity, final String autoFilePath) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.openTVTaskActivity(activity, autoFilePath);
        }
    }

    /**
     * This method and showXiaoduPicture take the same Activity and imageId and differ only in
     * which provider method receives them.
     */
    public static void showXiaoduVideo(final Activity activity, final String imageId) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.showXiaoduVideo(activity, imageId);
        }
    }

    public static void showXiaoduPicture(final Activity activity, final String imageId) {
        ActivityStartProviderGen provider = CommunicationManager.getInstance().getProxy().create(ActivityStartProviderGen.class);
        if (provider != null) {
            provider.showXiaoduPicture(activity, imageId);
        }
    }
}
