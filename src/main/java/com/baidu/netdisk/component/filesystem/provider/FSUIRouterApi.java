/*
 * Sends requests for cloud-file screens, pickers and info dialogs to each target's static starter
 * or its Companion, passing the arguments through. Four startDirectorInfoActivityForResult
 * overloads match overloads of DirectorInfoActivity.startForResult. The request-param variant
 * fills a DirectoryInfoOptions object first. startSearchActivity is the only method that branches:
 * on each call it reads a config switch to choose between two search screens.
 * pickNetDiskFileForResult is the only package-private method. No state is kept.
 */
package com.baidu.netdisk.component.filesystem.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.FlutterNavigationCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.plugins.PluginCallbackInfo;
import com.baidu.netdisk.ui.cloudfile.DirectorInfoActivity;
import com.baidu.netdisk.ui.cloudfile.PickCloudDirActivity;
import com.baidu.netdisk.ui.cloudfile.PickNetdiskActivity;
import com.baidu.netdisk.ui.cloudfile.SearchActivity;
import com.baidu.netdisk.ui.cloudfile.SubShareDirectorOrFileInfoDialog;
import com.baidu.netdisk.ui.cloudp2p.pickfile.FileCategoryActivity;
import com.baidu.netdisk.ui.cloudp2p.pickfile.PickOneNetdiskFileActivity;
import com.baidu.netdisk.ui.cloudp2p.pickfile.SelectNetdiskFileActivity;
import com.baidu.netdisk.ui.cloudp2p.pickfile.ShareFileGuideActivity;
import com.baidu.netdisk.ui.xpan.panlink.PanlinkSelectFileActivity;

import java.util.ArrayList;

public class FSUIRouterApi {
    public void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean forShare, boolean unpack, boolean forPlugin) {
        DirectorInfoActivity.startForResult(activity, cloudFile, forShare, unpack, forPlugin);
    }

    public void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean forShare, boolean unpack) {
        DirectorInfoActivity.startForResult(activity, cloudFile, forShare, unpack);
    }

    public void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean canAddEmptyDir) {
        DirectorInfoActivity.startForResult(activity, cloudFile, canAddEmptyDir);
    }

    public void startDirectorInfoActivityForResult(Activity activity, CloudFile cloudFile, boolean forShare, ArrayList<String> addedPaths) {
        DirectorInfoActivity.startForResult(activity, cloudFile, forShare, addedPaths);
    }

    public void startDirectorInfoActivityRequestParamForResult(Activity activity, CloudFile cloudFile, boolean fromAddMemberQuick){
        // Only fromAddMemberQuick is set here, and every other option keeps the value
        // DirectoryInfoOptions has after construction.
        DirectorInfoActivity.DirectoryInfoOptions directoryInfoOptions = new DirectorInfoActivity.DirectoryInfoOptions();
        directoryInfoOptions.fromAddMemberQuick = fromAddMemberQuick;
        DirectorInfoActivity.startForResult(activity, cloudFile, directoryInfoOptions);
    }

    public void startPickCloudDirActivityFromPlugin(Context context, String uk, PluginCallbackInfo callbackInfo) {
        PickCloudDirActivity.startFromPlugin(context, uk, callbackInfo);
    }

    public void pickPickNetdiskActivityToPush(Context context, String shareId, int pushType) {
        PickNetdiskActivity.pickToPush(context, shareId, pushType);
    }

    /**
     * 跳转文件搜索, 开关打开时使用Flutter搜索页
     */
    public void startSearchActivity(Activity activity) {

        // The switch is read on every call, with 0 passed as the fallback argument. Only an exact
        // 1 selects FlutterNavigationCaller, so 0, 2 or -1 all open SearchActivity.
        boolean isOpenFlutterSearch = AppConfig4.getInstance().getInt("search_to_flt_search_switch", 0) == 1;

        if (isOpenFlutterSearch) {
            FlutterNavigationCaller.openSearchActivity(activity);
        } else {
            activity.startActivity(new Intent(activity, SearchActivity.class));
        }

    }

    /**
     * This and the next method differ only in which Companion method is called, without or with
     * dim. Both pass the ResultReceiver through unchanged.
     */
    public void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile cloudFile, ResultReceiver resultReceiver) {
        SubShareDirectorOrFileInfoDialog.Companion.showInfoDialogWithoutDim(activity, cloudFile, resultReceiver);
    }

    public void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile cloudFile, ResultReceiver resultReceiver) {
        SubShareDirectorOrFileInfoDialog.Companion.showInfoDialog(activity, cloudFile, resultReceiver);
    }

    public void startShareFileGuideActivity(Activity activity, Bundle bundle) {
        ShareFileGuideActivity.startActivity(activity, bundle);
    }

    public void startFileCategoryActivityForResult(FragmentActivity activity, Bundle bundle, int requestCode) {
        // The Intent comes from FileCategoryActivity.getIntent, and it is started from the
        // activity, so the result returns there under requestCode.
        activity.startActivityForResult(FileCategoryActivity.getIntent(activity, bundle), requestCode);
    }

    public void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle bundle, int requestCode) {
        // Same pattern as above, but the Intent comes from SelectNetdiskFileActivity's Companion.
        activity.startActivityForResult(SelectNetdiskFileActivity.Companion.getIntent(activity, bundle), requestCode);
    }

    public void startPanlinkSelectFileActivity(Context context, String remoteTitle) {
        PanlinkSelectFileActivity.startActivity(context, remoteTitle);
    }

    void pickNetDiskFileForResult(Activity activity, int maxCount, final int requestCode, boolean isPersonal) {
        // The fourth and fifth arguments are fixed at true, true. Only maxCount, requestCode and
        // isPersonal come from the caller.
        PickOneNetdiskFileActivity.startActivityForResult(activity
                , maxCount
                , requestCode
                , true
                , true
                , isPersonal);
    }
}
