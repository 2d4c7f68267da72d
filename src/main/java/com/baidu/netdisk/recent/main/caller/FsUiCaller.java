/*
 * Forwards file-browser screen launches to FSUIRouterApiGen, which it obtains from the
 * CommunicationManager proxy again in every method. All methods are void and pass their arguments
 * through unchanged. When the lookup gives null, each one returns without launching anything, so a
 * caller waiting for an activity result gets none. The startDirectorInfoActivityForResult
 * overloads differ only in their trailing flags or item list, and each maps onto the provider
 * overload with the same parameters.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.plugins.PluginCallbackInfo;

import java.util.ArrayList;

/**
 * 跨模块调用->FSUIRouterApiGen
 */
public final class FsUiCaller {

    /**
     * The three booleans keep their order on the way through. Swapping them at a call site would
     * still compile, because they all share one type.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startDirectorInfoActivityForResult(activity, cloudFile, firstFlag, secondFlag, thirdFlag);
        }
    }

    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean firstFlag, boolean secondFlag) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startDirectorInfoActivityForResult(activity, cloudFile, firstFlag, secondFlag);
        }
    }

    /**
     * This is the single-flag form. Java picks overloads by argument count and type, so adding
     * another boolean routes the call to the two-flag version above instead of here.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean flag) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startDirectorInfoActivityForResult(activity, cloudFile, flag);
        }
    }

    /**
     * The list is handed over as the same reference, and this wrapper makes no copy of it.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean flag, ArrayList<String> items) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startDirectorInfoActivityForResult(activity, cloudFile, flag, items);
        }
    }

    public static void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile cloudFile, boolean flag) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startDirectorInfoActivityRequestParamForResult(activity, cloudFile, flag);
        }
    }

    /**
     * The plugin id and callback info are passed through untouched. If no provider exists, nothing
     * is called back through the PluginCallbackInfo.
     */
    public static void startPickCloudDirActivityFromPlugin(Context context, String pluginId, PluginCallbackInfo callbackInfo) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startPickCloudDirActivityFromPlugin(context, pluginId, callbackInfo);
        }
    }

    public static void pickPickNetdiskActivityToPush(Context context, String param, int type) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.pickPickNetdiskActivityToPush(context, param, type);
        }
    }

    public static void startSearchActivity(Activity activity) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startSearchActivity(activity);
        }
    }

    /**
     * The ResultReceiver goes to the provider together with the file. Without a provider it is
     * never called.
     */
    public static void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile cloudFile, ResultReceiver receiver) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startSubShareDirectorOrFileInfoActivity(activity, cloudFile, receiver);
        }
    }

    public static void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile cloudFile, ResultReceiver receiver) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startSubShareDirectorOrFileInfoActivityWithDim(activity, cloudFile, receiver);
        }
    }

    public static void startShareFileGuideActivity(Activity activity, Bundle extras) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startShareFileGuideActivity(activity, extras);
        }
    }

    /**
     * The requestCode is forwarded to the provider as it is. The caller must match the same code
     * in its own result handling, and no result arrives at all when the provider is missing.
     */
    public static void startFileCategoryActivityForResult(FragmentActivity activity, Bundle extras, int requestCode) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startFileCategoryActivityForResult(activity, extras, requestCode);
        }
    }

    public static void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle extras, int requestCode) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startSelectNetdiskFileActivityForResult(activity, extras, requestCode);
        }
    }

    /**
     * The link string is forwarded without any check, so a null or empty link reaches the provider
     * as it is.
     */
    public static void startPanlinkSelectFileActivity(Context context, String link) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.startPanlinkSelectFileActivity(context, link);
        }
    }

    /**
     * Here requestCode comes before type and flag, unlike the FragmentActivity methods where it
     * comes last. Mixing up the two int arguments would compile without error.
     */
    public static void pickNetDiskFileForResult(Activity activity, int requestCode, int type, boolean flag) {
        FSUIRouterApiGen provider = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (provider != null) {
            provider.pickNetDiskFileForResult(activity, requestCode, type, flag);
        }
    }

}
