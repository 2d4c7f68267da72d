/*
 * Routes callers to file-system activities: info screens for files and directories, a share guide,
 * cloud-file pickers, a category screen, search, and a folder picker started from a plugin. The
 * two sub-share methods take a ResultReceiver. Every other method returns void and takes no
 * callback.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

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
    void startPickCloudDirActivityFromPlugin(Context context, String scope, PluginCallbackInfo callbackInfo);

    /**
     * Same parameters as startSubShareDirectorOrFileInfoActivityWithDim. The two are told apart
     * only by name.
     */
    void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile cloudFile, ResultReceiver resultReceiver);

    /**
     * The startDirectorInfoActivityForResult overloads add options after share: none,
     * showBookmark, a list of property strings, or showBookmark plus showImmediacyDownload.
     */
    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean share, boolean showBookmark);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean share, ArrayList<String> properties);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean share);

    void startShareFileGuideActivity(Activity activity, Bundle bundle);

    /**
     * Same parameter list as startFileCategoryActivityForResult: a FragmentActivity, a Bundle and
     * an int tabNum.
     */
    void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle bundle, int tabNum);

    void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile cloudFile, ResultReceiver resultReceiver);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean share, boolean showBookmark,
                                            boolean showImmediacyDownload);

    /**
     * Named differently because an overload taking (Activity, CloudFile, boolean) would clash with
     * the three-argument startDirectorInfoActivityForResult.
     */
    void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile cloudFile, boolean requestParams);

    void startFileCategoryActivityForResult(FragmentActivity activity, Bundle bundle, int tabNum);

    /**
     * requestCode and maxSelectCount are both int, so swapping them compiles.
     */
    void pickNetDiskFileForResult(Activity activity, int requestCode, int maxSelectCount, boolean noDecrypted);

    /**
     * Takes a Context rather than an Activity, plus a picture-type String and an int size limit.
     */
    void pickPickNetdiskActivityToPush(Context context, String picType, int limitSize);

    void startSearchActivity(Activity activity);

    void startPanlinkSelectFileActivity(Context context, String dirName);
}
