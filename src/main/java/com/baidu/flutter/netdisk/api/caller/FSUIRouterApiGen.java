/*
 * Declares, under a @Caller string naming a provider, routing calls that start screens from an
 * Activity, FragmentActivity or Context. Every method returns void, so a result can only come back
 * through an argument such as a ResultReceiver or PluginCallbackInfo, or outside these calls.
 */
package com.baidu.flutter.netdisk.api.caller;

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

    /**
     * Takes the same arguments as startSubShareDirectorOrFileInfoActivity at the end of the
     * interface.
     */
    void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile cloudFile, ResultReceiver resultReceiver);

    void startPickCloudDirActivityFromPlugin(Context context,String title, PluginCallbackInfo callbackInfo);

    void startShareFileGuideActivity(Activity activity, Bundle fragmentBundle);

    void startSelectNetdiskFileActivityForResult(FragmentActivity fragmentActivity, Bundle fragmentBundle, int requestCode);

    void startFileCategoryActivityForResult(FragmentActivity fragmentActivity, Bundle bundle, int requestCode);

    void pickPickNetdiskActivityToPush(Context context, String scene, int entranceType);

    void startPanlinkSelectFileActivity(Context context, String imgPaths);

    /**
     * Four overloads share this name, and all begin with Activity, CloudFile and isMultiSelect. A
     * fourth ArrayList picks this one, one more boolean picks the isCopy variant, two more pick
     * isSingleFile and isChooseFile, and nothing more picks the shortest. A literal null as the
     * fourth argument can only match this ArrayList variant, since null does not convert to
     * boolean.
     */
    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isMultiSelect,ArrayList<String> selectedFilePaths);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isMultiSelect,boolean isCopy);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isMultiSelect,boolean isSingleFile,boolean isChooseFile);

    void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean isMultiSelect);

    /**
     * Same parameters as the shortest overload above, under a different name.
     */
    void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile cloudFile, boolean isMultiSelect);

    void startSearchActivity(Activity activity);

    void pickNetDiskFileForResult(Activity activity, int requestCode, int entranceType, boolean isMultiSelect);

    void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile cloudFile, ResultReceiver resultReceiver);
}
