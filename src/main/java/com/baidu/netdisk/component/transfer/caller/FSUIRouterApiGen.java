/*
 * Declares the UI routing calls made through the class named in the @Caller string. These start
 * share, category, search, folder-picking, directory-info and sub-share screens. Inputs arrive as
 * a Bundle, a CloudFile, a path or an fsId string. Results come back through the host activity, a
 * PluginCallbackInfo or a ResultReceiver rather than a return value, because every method returns
 * void.
 */
package com.baidu.netdisk.component.transfer.caller;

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

    void startShareFileGuideActivity(Activity activity, Bundle arguments);

    /**
     * Both Bundle-based starters take a FragmentActivity and a request code, and the keys the
     * Bundle must hold are not defined here.
     */
    void startFileCategoryActivityForResult(FragmentActivity activity, Bundle arguments, int requestCode);

    void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle arguments, int requestCode);

    void startSearchActivity(Activity activity);

    void startPickCloudDirActivityFromPlugin(Context context, String path, PluginCallbackInfo callbackInfo);

    /**
     * batchCount and needResult are passed through unchanged; this interface sets no range or
     * default for them.
     */
    void pickNetDiskFileForResult(Activity activity, int requestCode, int batchCount, boolean needResult);

    /**
     * First of four startDirectorInfoActivityForResult overloads. Here the booleans are
     * (showRecycle); the others take (showRecycle, showExplore), (singleInstance, showRecycle,
     * showExplore) or (singleInstance, paths). Same-typed booleans in different slots compile
     * whichever order is used.
     */
    void startDirectorInfoActivityForResult(Activity activity, CloudFile file, boolean showRecycle);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile file, boolean showRecycle, boolean showExplore);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile file, boolean singleInstance, boolean showRecycle, boolean showExplore);

    void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile file, boolean singleInstance);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile file, boolean singleInstance, ArrayList<String> paths);

    void pickPickNetdiskActivityToPush(Context context, String localFilePath, int startSceneId);

    /**
     * A ResultReceiver carries the answer back, so the caller needs no request code. The WithDim
     * variant below takes the same three arguments.
     */
    void startSubShareDirectorOrFileInfoActivity(Activity context, CloudFile netDiskFile, ResultReceiver resultReceiver);

    void startSubShareDirectorOrFileInfoActivityWithDim(Activity context, CloudFile netDiskFile, ResultReceiver resultReceiver);

    void startPanlinkSelectFileActivity(Context context, String fsId);
}
