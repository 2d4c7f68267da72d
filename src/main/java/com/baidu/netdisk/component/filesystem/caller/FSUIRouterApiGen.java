/*
 * Declares UI routing calls on the provider named in @Caller. Each returns void and takes a
 * Context, Activity or FragmentActivity first. Four startDirectorInfoActivityForResult overloads
 * differ only in their trailing arguments: none, one boolean, two booleans, or an ArrayList of
 * String. Overload resolution picks among them at compile time by arity and type.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
    void pickPickNetdiskActivityToPush(Context context, String text, int value);

    /**
     * Differs from the three-boolean overload only by arity, so dropping an argument silently
     * selects another overload.
     */
    void startDirectorInfoActivityForResult(Activity activity,
            CloudFile cloudFile,
            boolean flag,
            boolean flag2);

    /**
     * A null fourth argument resolves here, because the other four-argument overload takes a
     * primitive boolean, which cannot accept null.
     */
    void startDirectorInfoActivityForResult(Activity activity,
            CloudFile cloudFile,
            boolean flag,
            ArrayList<String> list);

    void startDirectorInfoActivityForResult(Activity activity,
            CloudFile cloudFile,
            boolean flag,
            boolean flag2,
            boolean flag3);

    /**
     * The three-argument form has the same parameters as
     * startDirectorInfoActivityRequestParamForResult; only the method name tells them apart.
     */
    void startDirectorInfoActivityForResult(Activity activity,
            CloudFile cloudFile,
            boolean flag);

    void startDirectorInfoActivityRequestParamForResult(Activity activity,
            CloudFile cloudFile,
            boolean flag);

    /**
     * This method and the next take the same FragmentActivity, Bundle and requestCode, so the
     * Bundle contents are the only per-call input.
     */
    void startFileCategoryActivityForResult(FragmentActivity fragmentActivity, Bundle bundle, int requestCode);

    void startSelectNetdiskFileActivityForResult(FragmentActivity fragmentActivity, Bundle bundle, int requestCode);

    /**
     * This method and the WithDim variant below have identical parameters and differ only by name.
     */
    void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile cloudFile, ResultReceiver resultReceiver);

    void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile cloudFile, ResultReceiver resultReceiver);

    void startPanlinkSelectFileActivity(Context context, String text);

    void startShareFileGuideActivity(Activity activity, Bundle bundle);

    /**
     * Carries a PluginCallbackInfo in place of a request code.
     */
    void startPickCloudDirActivityFromPlugin(Context context, String text, PluginCallbackInfo pluginCallbackInfo);

    void startSearchActivity(Activity activity);

    /**
     * Two ints in a row, requestCode and value, can be swapped without a compile error.
     */
    void pickNetDiskFileForResult(Activity activity, int requestCode, int value, boolean flag);
}
