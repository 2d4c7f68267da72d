/*
 * Starts cloud-file screens through an FSUIRouterApiGen implementation obtained from the
 * CommunicationManager proxy: directory details, directory pickers, search, share pages, and
 * file-category and file-selection screens. Every method is void and follows the same path:
 * request the api object, and if it is null return without doing anything. In that case no screen
 * opens and no result or ResultReceiver callback is produced for the call. The four
 * startDirectorInfoActivityForResult overloads each forward to the api overload with the same
 * parameters rather than filling in defaults here, so any value for an omitted flag is decided by
 * the api implementation. No state is shared between calls.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.plugins.PluginCallbackInfo;

import java.util.ArrayList;

public final class UIRouterCaller {

    /**
     * The fullest overload: selectAll, downloadAll and isSelectDirectorInfoActivity are all
     * boolean, so their order must match the api method exactly or behaviour changes without a
     * compile error.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean selectAll,
                                                          boolean downloadAll, boolean isSelectDirectorInfoActivity) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startDirectorInfoActivityForResult(activity, cloudFile, selectAll, downloadAll,
                    isSelectDirectorInfoActivity);
        }
    }

    /**
     * Omits isSelectDirectorInfoActivity instead of passing a fixed value for it.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean selectAll,
                                                          boolean downloadAll) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startDirectorInfoActivityForResult(activity, cloudFile, selectAll, downloadAll);
        }
    }

    /**
     * Passes only selectAll; downloadAll is not set to false here but left to the matching api
     * overload.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean selectAll) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startDirectorInfoActivityForResult(activity, cloudFile, selectAll);
        }
    }

    /**
     * currentpathList is handed over as the same reference, and this class does not check it for
     * null or emptiness.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean selectAll,
                                                          ArrayList<String> currentpathList) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startDirectorInfoActivityForResult(activity, cloudFile, selectAll, currentpathList);
        }
    }

    /**
     * Has the same parameter types as the three-argument startDirectorInfoActivityForResult, so
     * Java would not allow it as another overload of that name; it reaches a separate api method.
     */
    public static void startDirectorInfoActivityRequestParamForResult(Activity activity,
                                                                      CloudFile cloudFile, boolean selectAll) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startDirectorInfoActivityRequestParamForResult(activity, cloudFile, selectAll);
        }
    }

    /**
     * callbackInfo is passed through for the api; nothing here reads it.
     */
    public static void startPickCloudDirActivityFromPlugin(Context context, String from, PluginCallbackInfo callbackInfo) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startPickCloudDirActivityFromPlugin(context, from, callbackInfo);
        }
    }

    public static void pickPickNetdiskActivityToPush(Context context, String path, int requestCode) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.pickPickNetdiskActivityToPush(context, path, requestCode);
        }
    }

    /**
     * Uses FSUIRouterApiGen, separate from OpenActivityCaller.openSearchActivity, which goes
     * through FSOpenActivityApiGen.
     */
    public static void startSearchActivity(Activity activity) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startSearchActivity(activity);
        }
    }

    /**
     * When the api is missing, resultReceiver is never sent anything, so code waiting on it must
     * not assume a reply.
     */
    public static void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile cloudFile,
                                                               ResultReceiver resultReceiver) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startSubShareDirectorOrFileInfoActivity(activity, cloudFile, resultReceiver);
        }
    }

    /**
     * Takes the same arguments as the method above but reaches the api's WithDim variant instead.
     */
    public static void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile cloudFile,
                                                                      ResultReceiver resultReceiver) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startSubShareDirectorOrFileInfoActivityWithDim(activity, cloudFile, resultReceiver);
        }
    }

    public static void startShareFileGuideActivity(Activity activity, Bundle bundle) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startShareFileGuideActivity(activity, bundle);
        }
    }

    public static void startFileCategoryActivityForResult(FragmentActivity activity, Bundle args, int requestCode) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startFileCategoryActivityForResult(activity, args, requestCode);
        }
    }

    /**
     * The params Bundle is forwarded as the same reference, with no keys added or checked here.
     */
    public static void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle params, int requestCode) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startSelectNetdiskFileActivityForResult(activity, params, requestCode);
        }
    }

    public static void startPanlinkSelectFileActivity(Context context, String path) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.startPanlinkSelectFileActivity(context, path);
        }
    }

    /**
     * requestCode, hasDataWay and needPluginCallBack are forwarded as given, with no validation in
     * this class.
     */
    public static void pickNetDiskFileForResult(Activity activity, int requestCode, int hasDataWay,
                                                boolean needPluginCallBack) {
        FSUIRouterApiGen api = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (api != null) {
            api.pickNetDiskFileForResult(activity, requestCode, hasDataWay, needPluginCallBack);
        }
    }
}
