/*
 * Starts directory-info, sharing, picker, search and category screens. Each method gets an
 * FSUIRouterApiGen implementation from the CommunicationManager proxy and forwards the call
 * unchanged. All methods return void, so when create() yields null the request is dropped
 * silently. In that case no result, ResultReceiver call or plugin callback comes from this class.
 * Nothing is cached or shared between methods, and the lookup is repeated on every call.
 */
package com.baidu.netdisk.flutter.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.plugins.PluginCallbackInfo;

import java.util.ArrayList;

public final class UiRouterHelper {



    /**
     * Four overloads of this name follow. Each forwards to the implementation's method with the
     * same argument list, so no defaults are filled in here. The implementation's matching
     * overload decides what an omitted flag means.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile shareFile, boolean switchToSaveFile,
                                                          boolean saveSafe, boolean switchSaveFav) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startDirectorInfoActivityForResult(activity, shareFile, switchToSaveFile, saveSafe, switchSaveFav);
        }
    }

    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile shareFile, boolean switchToSaveFile,
                                                          boolean saveSafe) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startDirectorInfoActivityForResult(activity, shareFile, switchToSaveFile, saveSafe);
        }
    }

    /**
     * enterSafeBox replaces the share-related flags of the neighbouring overloads. Java picks this
     * overload for a three-argument call whose third argument is a boolean.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean enterSafeBox) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startDirectorInfoActivityForResult(activity, cloudFile, enterSafeBox);
        }
    }

    /**
     * saveRootPathList is passed as given, so a null or empty list reaches the implementation
     * unchanged.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile shareFile, boolean switchToSaveFile,
                                                          ArrayList<String> saveRootPathList) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startDirectorInfoActivityForResult(activity, shareFile, switchToSaveFile, saveRootPathList);
        }
    }

    /**
     * Differs from the overloads above by name, not by parameters, so it reaches a separately
     * named method on the implementation.
     */
    public static void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile shareFile,
                                                                      boolean switchToSaveFile) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startDirectorInfoActivityRequestParamForResult(activity, shareFile, switchToSaveFile);
        }
    }


    /**
     * fs_id and pluginCallbackInfo are forwarded as they are. With no implementation, the plugin
     * callback is never reached from here.
     */
    public static void startPickCloudDirActivityFromPlugin(Context context, String fs_id, PluginCallbackInfo pluginCallbackInfo) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startPickCloudDirActivityFromPlugin(context, fs_id, pluginCallbackInfo);
        }
    }


    /**
     * Takes a Context rather than an Activity, like the plugin entry above. currentCategory is
     * passed through without any range check.
     */
    public static void pickPickNetdiskActivityToPush(Context context, String filePath, int currentCategory) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.pickPickNetdiskActivityToPush(context, filePath, currentCategory);
        }
    }


    public static void startSearchActivity(Activity activity) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startSearchActivity(activity);
        }
    }


    /**
     * The ResultReceiver is only forwarded, never held. When the lookup fails, it receives nothing
     * from this class.
     */
    public static void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile cloudFile, ResultReceiver receiver) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startSubShareDirectorOrFileInfoActivity(activity, cloudFile, receiver);
        }
    }

    /**
     * Same arguments as the method above, routed to a separately named implementation method.
     */
    public static void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile cloudFile, ResultReceiver receiver) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startSubShareDirectorOrFileInfoActivityWithDim(activity, cloudFile, receiver);
        }
    }


    public static void startShareFileGuideActivity(Activity activity, Bundle bundle) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startShareFileGuideActivity(activity, bundle);
        }
    }


    /**
     * Needs a FragmentActivity instead of a plain Activity. The Bundle and requestCode go through
     * unchanged.
     */
    public static void startFileCategoryActivityForResult(FragmentActivity activity, Bundle requestParamBundle, int requestCode) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startFileCategoryActivityForResult(activity, requestParamBundle, requestCode);
        }
    }


    /**
     * Same parameter shape as the category launcher above, reaching a separately named
     * implementation method.
     */
    public static void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle requestParamBundle, int requestCode) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startSelectNetdiskFileActivityForResult(activity, requestParamBundle, requestCode);
        }
    }

    /**
     * filepath is forwarded unchecked, so a null or empty path is not caught at this layer.
     */
    public static void startPanlinkSelectFileActivity(Context context, String filepath) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.startPanlinkSelectFileActivity(context, filepath);
        }
    }


    /**
     * selectCount and showRecycle go through unchecked. A zero or negative selectCount is left for
     * the implementation to handle.
     */
    public static void pickNetDiskFileForResult(Activity activity, int requestCode, int selectCount, boolean showRecycle) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (apiGen != null) {
            apiGen.pickNetDiskFileForResult(activity, requestCode, selectCount, showRecycle);
        }
    }
}
