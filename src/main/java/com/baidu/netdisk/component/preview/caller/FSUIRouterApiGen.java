/*
 * Declares navigation calls on the provider class named in the annotation string. Most of them
 * launch an activity from an Activity, FragmentActivity or Context, passing a Bundle, a CloudFile
 * or plain flags. Every method returns void, so a caller gets nothing back from the call itself;
 * the two sub-share info launchers take a ResultReceiver instead.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.component.filesystem.provider.FSUIRouterApi")
public interface FSUIRouterApiGen {
    void startSelectNetdiskFileActivityForResult(androidx.fragment.app.FragmentActivity activity, android.os.Bundle bundle, int type);
    void startFileCategoryActivityForResult(androidx.fragment.app.FragmentActivity activity, android.os.Bundle bundle, int reqCode);
    void startShareFileGuideActivity(android.app.Activity act, android.os.Bundle bundle);
    void startSubShareDirectorOrFileInfoActivity(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile model, android.os.ResultReceiver resultReceiver);
    void startSubShareDirectorOrFileInfoActivityWithDim(android.app.Activity act, com.baidu.netdisk.cloudfile.io.model.CloudFile model, android.os.ResultReceiver result);
    /**
     * restrictShare is a boolean here but an int in the push variant below, so a caller's value
     * must be converted to pass it to both.
     */
    void pickNetDiskFileForResult(android.app.Activity launchActivity, int pathType, int requestCode, boolean restrictShare);
    /**
     * The parameter named activity is typed Context, so any Context may be passed.
     */
    void pickPickNetdiskActivityToPush(android.content.Context activity, java.lang.String type, int restrictShare);
    void startPickCloudDirActivityFromPlugin(android.content.Context activity, java.lang.String activityTitle, com.baidu.netdisk.plugins.PluginCallbackInfo callbackInfo);
    /**
     * This is the first of four overloads. If the fourth argument is a literal null, only the
     * ArrayList form matches, since a boolean cannot be null.
     */
    void startDirectorInfoActivityForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, boolean modeFlag);
    void startDirectorInfoActivityForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, boolean modeFlag, boolean isShareHomeDir);
    void startDirectorInfoActivityRequestParamForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, boolean modeFlag);
    void startPanlinkSelectFileActivity(android.content.Context context, java.lang.String fileId);
    void startDirectorInfoActivityForResult(android.app.Activity act, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, boolean modeFlag, java.util.ArrayList<java.lang.String> filePathArrayList);
    void startSearchActivity(android.app.Activity activity);
    void startDirectorInfoActivityForResult(android.app.Activity activity, com.baidu.netdisk.cloudfile.io.model.CloudFile cloudFile, boolean modeFlag, boolean isShareHomeDir, boolean isCanChooseDir);
}
