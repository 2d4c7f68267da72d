/*
 * Declares navigation calls into file-system screens: share details, the share guide, file
 * categories, search, directory info, and several net-disk file and folder pickers. Each method
 * takes the Activity or Context to start from. Data goes in as a CloudFile, a Bundle, a path or an
 * id. Results can return through a ResultReceiver, a request code or a PluginCallbackInfo.
 */
package com.baidu.netdisk.preview.component.caller;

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

    /**
     * Has the same parameters as the next method; only the method name tells the two apart.
     */
    void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile data, ResultReceiver resultReceiver);

    void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile data, ResultReceiver resultReceiver);

    void startShareFileGuideActivity(Activity activity, Bundle arguments);

    void startFileCategoryActivityForResult(FragmentActivity activity, Bundle fsBundle, int type);

    void startSearchActivity(Activity activity);

    /**
     * The overloads of this name differ only in parameter count and types, so the order of the
     * boolean arguments decides which flag each value sets.
     */
    void startDirectorInfoActivityForResult(Activity mActivity, CloudFile mFileEntity, boolean fromFileUpload);

    void startDirectorInfoActivityRequestParamForResult(Activity mActivity, CloudFile mFileEntity,
                                                        boolean fromFileUpload);

    /**
     * Here the third argument is fromFileUpload and the fourth is recordAddress. In the
     * five-argument overload, recordAddress is the third argument instead.
     */
    void startDirectorInfoActivityForResult(Activity mActivity, CloudFile mFileEntity, boolean fromFileUpload,
                                            boolean recordAddress);

    void startDirectorInfoActivityForResult(Activity mActivity, CloudFile mFileEntity, boolean recordAddress,
                                            boolean isP2p, boolean mNewUIstype);

    /**
     * Same first three parameters as the three-argument overload, plus a list of path strings.
     */
    void startDirectorInfoActivityForResult(Activity mActivity, CloudFile mFileEntity, boolean fromFileUpload,
                                            ArrayList<String> paths);

    /**
     * 选择网盘文件
     *
     * @param activity     当前的上下文
     * @param requestCode  请求代码
     * @param type         选择类型
     * @param activityType 启动场景
     */
    void pickNetDiskFileForResult(Activity activity, int requestCode, int type, boolean activityType);

    /**
     * The fsid is passed as a String here, and manySelect is an int rather than a boolean.
     */
    void pickPickNetdiskActivityToPush(Context context, String fsid, int manySelect);

    void startPickCloudDirActivityFromPlugin(Context context, String filePath, PluginCallbackInfo callbackInfo);

    void startPanlinkSelectFileActivity(Context context, String title);

    /**
     * Unlike the other pickers, this one takes a FragmentActivity and a Bundle of arguments
     * together with its request code.
     */
    void startSelectNetdiskFileActivityForResult(FragmentActivity context, Bundle arguments, int requestCode);
}
