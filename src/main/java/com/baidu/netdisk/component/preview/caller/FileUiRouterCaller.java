/*
 * Sends file and folder screen requests to an FSUIRouterApiGen implementation obtained from
 * CommunicationManager's proxy. The lookup is repeated on each call, and nothing happens when it
 * yields null. No method returns a value or keeps state. Any outcome has to come back through what
 * the caller passes in, such as a ResultReceiver, a PluginCallbackInfo or a requestCode.
 */
package com.baidu.netdisk.component.preview.caller;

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
 * Caller for starting file and dir info ui.
 */
public final class FileUiRouterCaller {

    /**
     * The fullest of the four overloads with this name. Its three booleans are forwarded in
     * declared order, so swapping pickFolder, isCurrentUse and goCurrentPath at a call site still
     * compiles.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile,
                                                          boolean pickFolder, boolean isCurrentUse, boolean goCurrentPath) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startDirectorInfoActivityForResult(activity, cloudFile, pickFolder, isCurrentUse, goCurrentPath);
        }
    }

    /**
     * Leaves out goCurrentPath. Whatever applies in its place is decided by the implementation,
     * not here.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean pickFolder,
                                                          boolean isCurrentUse) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startDirectorInfoActivityForResult(activity, cloudFile, pickFolder, isCurrentUse);
        }
    }

    /**
     * Only pickFolder is given. isCurrentUse and goCurrentPath are not passed at all.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile,
                                                              boolean pickFolder) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startDirectorInfoActivityForResult(activity, cloudFile, pickFolder);
        }
    }

    /**
     * Adds the notFilteredRoots list, which is passed as the same reference. A null list is not
     * rejected here.
     */
    public static void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile,
                                                          boolean pickFolder, ArrayList<String> notFilteredRoots) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startDirectorInfoActivityForResult(activity, cloudFile, pickFolder, notFilteredRoots);
        }
    }

    /**
     * Despite the similar name, this method takes no pickFolder flag; only isCurrentUse
     * accompanies the file.
     */
    public static void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile cloudFile,
                                                                      boolean isCurrentUse){
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startDirectorInfoActivityRequestParamForResult(activity, cloudFile, isCurrentUse);
        }
    }

    /**
     * bduss is forwarded as given. Any response goes through callbackInfo, which this method never
     * uses itself.
     */
    public static void startPickCloudDirActivityFromPlugin(Context context,String bduss, PluginCallbackInfo callbackInfo) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startPickCloudDirActivityFromPlugin(context, bduss, callbackInfo);
        }
    }

    /**
     * pushPath and the int type are forwarded unchanged.
     */
    public static void pickPickNetdiskActivityToPush(Context context, String pushPath, int type) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.pickPickNetdiskActivityToPush(context, pushPath, type);
        }
    }

    /**
     * The parameter is named context but typed Activity, so a plain Context cannot be passed.
     */
    public static void startSearchActivity(Activity context) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startSearchActivity(context);
        }
    }

    /**
     * This class never calls the ResultReceiver. If no implementation is found, no callback
     * arrives at all.
     */
    public static void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile cloudFile, ResultReceiver resultReceiver) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startSubShareDirectorOrFileInfoActivity(activity, cloudFile, resultReceiver);
        }
    }

    /**
     * Takes the same arguments as the previous method. Only the method invoked on the
     * implementation is different.
     */
    public static void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile cloudFile, ResultReceiver resultReceiver) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startSubShareDirectorOrFileInfoActivityWithDim(activity, cloudFile, resultReceiver);
        }
    }

    /**
     * The Bundle is passed as given, and a null Bundle is not checked here.
     */
    public static void startShareFileGuideActivity(final Activity activity, Bundle bundle) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startShareFileGuideActivity(activity, bundle);
        }
    }

    /**
     * Requires a FragmentActivity rather than a plain Activity. saveToPath is a Bundle, not a path
     * string, and it is forwarded with requestCode unchanged.
     */
    public static void startFileCategoryActivityForResult(FragmentActivity activity,
                                                          Bundle saveToPath, int requestCode) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startFileCategoryActivityForResult(activity, saveToPath, requestCode);
        }
    }

    /**
     * Has the same shape as startFileCategoryActivityForResult: a FragmentActivity, a Bundle and a
     * requestCode, forwarded in that order.
     */
    public static void startSelectNetdiskFileActivityForResult(FragmentActivity activity,
                                                               Bundle bundle,
                                                               int requestCode) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startSelectNetdiskFileActivityForResult(activity, bundle, requestCode);
        }
    }

    /**
     * data is a String that is passed straight through and never parsed here.
     */
    public static void startPanlinkSelectFileActivity(final Context context, String data) {
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.startPanlinkSelectFileActivity(context, data);
        }
    }

    /**
     * Forwards requestCode, fileSelectType and isSingle in this order. The two int parameters sit
     * next to each other, so swapping them at a call site still compiles.
     */
    public static void pickNetDiskFileForResult( Activity activity,
                                                 int requestCode,
                                                 int fileSelectType,
                                                 boolean isSingle){
        FSUIRouterApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if(apiGen != null) {
            apiGen.pickNetDiskFileForResult(activity, requestCode, fileSelectType,isSingle);
        }
    }
}
