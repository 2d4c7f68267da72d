/*
 * Opens file-related screens by forwarding each call to an FSUIRouterApiGen proxy created through
 * CommunicationManager. These include directory info, directory and file pickers, search, share
 * guides and file categories. Every method creates the proxy on each call and returns void. A
 * missing proxy therefore means the screen silently does not open, and any requestCode or
 * ResultReceiver passed in gets nothing back. The overloaded directory-info methods differ only in
 * which extra flags or folder ids reach the proxy.
 */
package com.baidu.flutter.netdisk.api.caller;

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
 * 文件功能的公开接口
 */
public final class FsUiRouterCaller {

    /**
     * Each of the four startDirectorInfoActivityForResult overloads calls the proxy overload with
     * the same arguments. Any defaults for omitted flags come from the proxy, not from this class.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isList, boolean isShareFolder, boolean isFromBookMark) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startDirectorInfoActivityForResult(activity, cloudFile, isList, isShareFolder, isFromBookMark);
        }
    }

    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isList, boolean isShareFolder) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startDirectorInfoActivityForResult(activity, cloudFile, isList, isShareFolder);
        }
    }

    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isList) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startDirectorInfoActivityForResult(activity, cloudFile, isList);
        }
    }

    /**
     * Takes a folderIds list in place of the share-folder and bookmark flags, and passes the list
     * on without a null or empty check.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isList, ArrayList<String> folderIds) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startDirectorInfoActivityForResult(activity, cloudFile, isList, folderIds);
        }
    }

    /**
     * Despite the similar name, this calls a separate proxy method,
     * startDirectorInfoActivityRequestParamForResult, with a multiSelect flag in place of isList.
     */
    public static void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile cloudFile, boolean multiSelect) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startDirectorInfoActivityRequestParamForResult(activity, cloudFile, multiSelect);
        }
    }

    /**
     * Takes a plain Context rather than an Activity; the plugin package name and
     * PluginCallbackInfo go to the proxy untouched.
     */
    public static void startPickCloudDirActivityFromPlugin(Context context, String pluginPkg, PluginCallbackInfo callback) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startPickCloudDirActivityFromPlugin(context, pluginPkg, callback);
        }
    }

    /**
     * source and type are forwarded as given, and no range check on type happens here.
     */
    public static void pickPickNetdiskActivityToPush(Context context, String source, int type) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.pickPickNetdiskActivityToPush(context, source, type);
        }
    }

    public static void startSearchActivity(Activity activity) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startSearchActivity(activity);
        }
    }

    /**
     * Paired with the WithDim variant below. Both take a ResultReceiver, which gets nothing if the
     * proxy is missing.
     */
    public static void startSubShareDirectorOrFileInfoActivity(Activity act, CloudFile cloudFile, ResultReceiver receiver) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startSubShareDirectorOrFileInfoActivity(act, cloudFile, receiver);
        }
    }

    public static void startSubShareDirectorOrFileInfoActivityWithDim(Activity act, CloudFile cloudFile, ResultReceiver receiver) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startSubShareDirectorOrFileInfoActivityWithDim(act, cloudFile, receiver);
        }
    }

    public static void startShareFileGuideActivity(Activity act, Bundle args) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startShareFileGuideActivity(act, args);
        }
    }

    /**
     * The caller picks requestCode and bundle, and this class forwards both without reading them;
     * the same holds for the file-selection method below.
     */
    public static void startFileCategoryActivityForResult(FragmentActivity activity, Bundle bundle, int requestCode) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startFileCategoryActivityForResult(activity, bundle, requestCode);
        }
    }

    public static void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle bundle, int requestCode) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startSelectNetdiskFileActivityForResult(activity, bundle, requestCode);
        }
    }

    /**
     * Like the plugin directory picker above, this accepts a Context and a plugin package name,
     * here called pluginpkg, and forwards both unchanged.
     */
    public static void startPanlinkSelectFileActivity(Context context, String pluginpkg) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.startPanlinkSelectFileActivity(context, pluginpkg);
        }
    }

    /**
     * maxFiles and needFolder are passed as given. A zero or negative maxFiles is not rejected
     * here, and requestCode is only forwarded.
     */
    public static void pickNetDiskFileForResult(Activity activity, int requestCode, int maxFiles, boolean needFolder) {
        FSUIRouterApiGen proxy = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (proxy != null) {
            proxy.pickNetDiskFileForResult(activity, requestCode, maxFiles, needFolder);
        }
    }

}
