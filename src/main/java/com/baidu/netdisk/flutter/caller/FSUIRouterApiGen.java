/*
 * Declares routing calls into the file system component that start its file and directory screens
 * from an Activity, FragmentActivity or Context. Some screens take an int request code, some
 * return results through a ResultReceiver, and one takes a plugin id with PluginCallbackInfo.
 * startDirectorInfoActivityForResult has four overloads, told apart by how many booleans follow
 * the CloudFile or by a trailing path list.
 */
package com.baidu.netdisk.flutter.caller;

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
public interface FSUIRouterApiGen{
    /**
     * Unlike startFileCategoryActivityForResult and startSelectNetdiskFileActivityForResult, the
     * startDirectorInfoActivityForResult overloads take no int request code.
     */
    void startDirectorInfoActivityForResult(Activity activity,
                                            CloudFile file, boolean flag);

    void startDirectorInfoActivityForResult(Activity activity,
                                            CloudFile file, boolean flag,
                                            boolean secondFlag);

    void startDirectorInfoActivityForResult(Activity activity,
                                            CloudFile file,
                                            boolean flag,
                                            boolean secondFlag,
                                            boolean thirdFlag);

    void startShareFileGuideActivity(Activity activity, Bundle extras);

    void startFileCategoryActivityForResult(FragmentActivity activity,
                                            Bundle extras, int requestCode);

    /**
     * Results come back through the ResultReceiver, the Android type for passing a result code and
     * a Bundle to whoever created it. The WithDim variant below has the same parameters.
     */
    void startSubShareDirectorOrFileInfoActivity(Activity activity,
                                                 CloudFile file,
                                                 ResultReceiver receiver);

    void pickPickNetdiskActivityToPush(Context context, String path,
                                       int type);

    void startPanlinkSelectFileActivity(Context context, String link);

    void startSelectNetdiskFileActivityForResult(FragmentActivity activity,
                                                 Bundle extras,
                                                 int requestCode);

    /**
     * Pairs a single boolean with a list of path strings. Its signature cannot be confused with
     * the two-boolean overload.
     */
    void startDirectorInfoActivityForResult(Activity activity,
                                            CloudFile file,
                                            boolean flag,
                                            ArrayList<String> paths);

    /**
     * Takes the request code before the type and the flag, so keep this order when calling.
     */
    void pickNetDiskFileForResult(Activity activity, int requestCode, int type, boolean flag);

    void startPickCloudDirActivityFromPlugin(Context context, String pluginId,
                                             PluginCallbackInfo callbackInfo);

    void startDirectorInfoActivityRequestParamForResult(Activity activity,
                                                        CloudFile file,
                                                        boolean flag);

    void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity,
                                                        CloudFile file,
                                                        ResultReceiver receiver);

    void startSearchActivity(Activity activity);
}
