/*
 * Declares navigation into file-system screens: share guides, cloud file and folder pickers,
 * search, directory or file info pages, push and link-selection flows, and a plugin entry that
 * carries a PluginCallbackInfo. Several overloads share a name and differ only in extra flags or a
 * parameter list. Java picks among them at compile time from the argument types.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.plugins.PluginCallbackInfo;

import java.util.ArrayList;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSUIRouterApi")
public interface FSUIRouterApiGen {

    void startShareFileGuideActivity(Activity activity, Bundle params);

    void pickNetDiskFileForResult(Activity activity, int requestCode, int pickTypes, boolean showFolderOnly);

    void startSearchActivity(Activity activity);

    /**
     * One of four overloads with this name. For example, (activity, file, true, true) resolves to
     * the one-track-flag form and (activity, file, true, list) to the ArrayList form. Adding a
     * fifth boolean reaches the hasShowDim form.
     */
    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean local);


    /**
     * Results come back through the ResultReceiver passed in rather than through a request code.
     * The WithDim variant below takes the same arguments.
     */
    void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile cloudFile, ResultReceiver receiver);

    void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile cloudFile, ResultReceiver receiver);

    void pickPickNetdiskActivityToPush(Context context, String accountName, int pushType);

    void startPanlinkSelectFileActivity(Context context, String accountName);

    void startPickCloudDirActivityFromPlugin(Context context, String bussinessId, PluginCallbackInfo pluginCallbackInfo);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean local, boolean track);

    /**
     * These two take a FragmentActivity, a Bundle of options and a requestCode, unlike the plain
     * Activity starters above.
     */
    void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle params, int requestCode);

    void startFileCategoryActivityForResult(FragmentActivity activity, Bundle params, int requestCode);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean local, ArrayList<String> params);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean local,
                                            boolean track, boolean hasShowDim);

    void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile cloudFile, boolean local);
}
