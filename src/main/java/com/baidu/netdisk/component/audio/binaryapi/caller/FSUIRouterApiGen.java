/*
 * Declares void starter methods that route to file pickers, directory and share info screens, a
 * category picker, a plugin dir picker, guide and search screens. Several of them take a request
 * code, a ResultReceiver or a PluginCallbackInfo from the caller.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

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

    void pickNetDiskFileForResult(Activity activity, int requestCode, int maxSelectedCount, boolean isCountTypesListWhenEmpty);

    void pickPickNetdiskActivityToPush(Context context, String referrer, int maxSelectedCount);

    void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle bundle, int requestCode);

    void startPanlinkSelectFileActivity(Context context, String target);

    /**
     * The WithDim variant takes exactly the same parameters; the two differ only by name.
     */
    void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile shareDirectory, ResultReceiver resultReceiver);

    void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile shareDirectory, ResultReceiver resultReceiver);

    /**
     * Four overloads of startDirectorInfoActivityForResult extend this form with trailing booleans
     * or a share file list, and none takes a request code; the longest has three adjacent
     * booleans, so passing them in any order compiles.
     */
    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isShareFileOperation);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isShareFileOperation, boolean showNameBox);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile,
                                                   boolean isShareFileOperation, boolean showNameBox, boolean showOperationBox);

    /**
     * Takes the same parameters as the three-argument startDirectorInfoActivityForResult but has a
     * different name, so the choice between them is made by name, not by overload resolution.
     */
    void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile cloudFile, boolean isShareFileOperation);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isShareFileOperation,
                            ArrayList<String> shareFiles);

    void startFileCategoryActivityForResult(FragmentActivity activity, Bundle args, int requestCode);

    void startPickCloudDirActivityFromPlugin(Context context, String hostPackage, PluginCallbackInfo callbackInfo);

    void startShareFileGuideActivity(Activity activity, Bundle bundle);

    void startSearchActivity(Activity activity);
}
