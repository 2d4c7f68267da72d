/*
 * Declares navigation calls into file-system screens through the provider named in @Caller. Every
 * method returns void, so the only result channels the signatures offer are a requestCode for the
 * host or a ResultReceiver argument.
 */
package com.baidu.netdisk.recent.main.caller;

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

    public void startSearchActivity(Activity activity);

    public void startFileCategoryActivityForResult(FragmentActivity activity, Bundle params, int requestCode);

    public void startPickCloudDirActivityFromPlugin(Context context, String path,  PluginCallbackInfo pluginCallbackInfo);

    public void pickNetDiskFileForResult(Activity activity, int requestCode,  int maxCount,  boolean canSelectFolder);

    /**
     * startDirectorInfoActivityForResult has four overloads that share (Activity, CloudFile,
     * boolean) and then add nothing, a boolean isLocal, a filter path list, or two booleans. One
     * extra boolean selects the isLocal form, and two select filterCloudImage and isShowLocal.
     * startDirectorInfoActivityRequestParamForResult has the same parameters as the three-argument
     * form under a different name.
     */
    public void startDirectorInfoActivityForResult(Activity activity, CloudFile parent,  boolean isSubShare, boolean isLocal);

    public void startDirectorInfoActivityForResult(Activity activity, CloudFile parent,  boolean isSubShare, ArrayList<String> filterPaths);

    public void startShareFileGuideActivity(Activity activity, Bundle param);

    public void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile parent,  boolean isSubShare);

    public void startDirectorInfoActivityForResult(Activity activity, CloudFile parent, boolean isSubShare, boolean filterCloudImage, boolean isShowLocal);

    public void startDirectorInfoActivityForResult(Activity activity, CloudFile parent, boolean isSubShare);

    public void startPanlinkSelectFileActivity(Context context, String srcPath);

    /**
     * This method and its WithDim variant share one parameter list, so only the method name
     * decides which one is called.
     */
    public void startSubShareDirectorOrFileInfoActivity(Activity context,  CloudFile extra, ResultReceiver resultReceiverForResult);

    public void pickPickNetdiskActivityToPush(Context context, String params,  int maxSelect);

    public void startSubShareDirectorOrFileInfoActivityWithDim(Activity context,  CloudFile extra, ResultReceiver resultReceiverForResult);

    public void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle params, int requestCode);
}
