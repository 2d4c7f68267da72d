/*
 * Declares routing calls that start cloud-file screens: share details, netdisk file and category
 * pickers, the share guide, search, plugin-driven pickers and directory info. Results come back by
 * three routes visible in the signatures: a ResultReceiver for the share detail screens, request
 * codes for the pickers and a PluginCallbackInfo for plugin callers. Every method returns void.
 */
package com.baidu.netdisk.ufo.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.plugins.PluginCallbackInfo;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.component.filesystem.provider.FSUIRouterApi")
public interface FSUIRouterApiGen {
    void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile cloudFile, ResultReceiver resultReceiver);

    void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle bundle, int requestCode);

    void startFileCategoryActivityForResult(FragmentActivity activity, Bundle bundle, int requestCode);

    void pickNetDiskFileForResult(Activity activity, int requestCode, int action, boolean docCategory);

    void startShareFileGuideActivity(Activity activity, Bundle bundle);

    /**
     * Takes exactly the same parameters as startSubShareDirectorOrFileInfoActivity, so only the
     * method name chooses between them.
     */
    void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile cloudFile, ResultReceiver resultReceiver);

    void startSearchActivity(Activity activity);

    /**
     * The final modifiers only stop reassignment inside an implementation; they are not part of
     * the interface contract.
     */
    void startPanlinkSelectFileActivity(final Context context, final String appName);

    void pickPickNetdiskActivityToPush(Context context, String appName, int action);

    void startPickCloudDirActivityFromPlugin(final Context context, final String appName, final PluginCallbackInfo callbackInfo);

    /**
     * The four overloads share the Activity, CloudFile and isOpenDir prefix. Argument count tells
     * the one-boolean and two-boolean forms apart, and the type tells the ArrayList<String> form
     * apart. Despite the ForResult name, none takes a request code.
     */
    void startDirectorInfoActivityForResult(final Activity activity, CloudFile cloudFile, boolean isOpenDir);

    void startDirectorInfoActivityForResult(final Activity activity, CloudFile cloudFile, boolean isOpenDir, ArrayList<String> fileIds);

    void startDirectorInfoActivityForResult(final Activity activity, CloudFile cloudFile, boolean isOpenDir, boolean userType, boolean isZip);

    void startDirectorInfoActivityForResult(final Activity activity, CloudFile cloudFile, boolean isOpenDir, boolean fromFileManager);

    /**
     * Same three parameters as the first startDirectorInfoActivityForResult overload, under a
     * different name.
     */
    void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile cloudFile, boolean isOpenDir);
}
