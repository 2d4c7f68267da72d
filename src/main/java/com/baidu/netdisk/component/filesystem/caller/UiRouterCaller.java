/*
 * Routes other modules to file-system screens: directory and file pickers, search, sub-share
 * links, category screens and plugin pick screens. Each method looks up an FSUIRouterApiGen
 * implementation through CommunicationManager's proxy on every call and forwards its arguments
 * unchanged. All methods return void, so a null lookup turns a call into a silent no-op and any
 * expected activity result or ResultReceiver callback never comes. The
 * startDirectorInfoActivityForResult overloads each forward to the implementation overload of the
 * same arity rather than to the longest one here.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.plugins.PluginCallbackInfo;

import java.util.ArrayList;

/**
 * 给其他module提供filesystem的ui界面跳转能力
 */
public final class UiRouterCaller {

    /**
     * 选择目录结构
     *
     * @param fragment
     * @param data
     * @param isAppearPanlinkFolder       是否显示导入模块的本地目录
     * @param isSelectAllVisibility       是否展示全选菜单
     * @param isShowCreateNewFolderButton 是否显示创建新建文件夹按钮
     */
    public static void startDirectorInfoActivityForResult(Activity fragment, CloudFile data, boolean isAppearPanlinkFolder, boolean isSelectAllVisibility, boolean isShowCreateNewFolderButton) {
        // All five options go through as given; no defaults are filled in at this level.
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            genApi.startDirectorInfoActivityForResult(fragment, data, isAppearPanlinkFolder, isSelectAllVisibility, isShowCreateNewFolderButton);
        }
    }

    /**
     * 选择目录结构
     *
     * @param fragment
     * @param data
     * @param isAppearPanlinkFolder       是否显示导入模块的本地目录
     * @param isSelectAllVisibility       是否展示全选菜单
     */
    public static void startDirectorInfoActivityForResult(Activity fragment, CloudFile data, boolean isAppearPanlinkFolder, boolean isSelectAllVisibility) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // Forwards to the implementation's four-argument overload, so
            // isShowCreateNewFolderButton is never set by this class on this path.
            genApi.startDirectorInfoActivityForResult(fragment, data, isAppearPanlinkFolder, isSelectAllVisibility);
        }
    }

    /**
     * 选择目录结构
     *
     * @param fragment
     * @param data
     * @param isAppearPanlinkFolder       是否显示导入模块的本地目录
     */
    public static void startDirectorInfoActivityForResult(Activity fragment, CloudFile data, boolean isAppearPanlinkFolder) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // Only isAppearPanlinkFolder is passed; the other two options are absent from this
            // call and not supplied here.
            genApi.startDirectorInfoActivityForResult(fragment, data, isAppearPanlinkFolder);
        }
    }

    /**
     * 选择目录结构
     *
     * @param fragment
     * @param data
     * @param isAppearPanlinkFolder       是否显示导入模块的本地目录
     * @param requestParam
     */
    public static void startDirectorInfoActivityForResult(Activity fragment, CloudFile data, boolean isAppearPanlinkFolder, ArrayList<String> requestParam) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // requestParam is passed as the same list reference without a null check.
            genApi.startDirectorInfoActivityForResult(fragment, data, isAppearPanlinkFolder, requestParam);
        }
    }

    /**
     * Takes the same three arguments as the three-argument startDirectorInfoActivityForResult
     * overload but forwards to the separately named startDirectorInfoActivityRequestParamForResult
     * on the implementation.
     */
    public static void startDirectorInfoActivityRequestParamForResult(Activity fragment, CloudFile data, boolean isAppearPanlinkFolder) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            genApi.startDirectorInfoActivityRequestParamForResult(fragment, data, isAppearPanlinkFolder);
        }
    }

    /**
     * 开始选择网盘文件夹页面
     * @param activity
     * @param panId
     * @param callbackInfo
     */
    public static void startPickCloudDirActivityFromPlugin(Context activity, String panId, PluginCallbackInfo callbackInfo) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // panId and callbackInfo go through unchanged; on a null lookup callbackInfo is never
            // used.
            genApi.startPickCloudDirActivityFromPlugin(activity, panId, callbackInfo);
        }
    }

    /**
     * 打开pick界面
     *
     * @param type
     */
    public static void pickPickNetdiskActivityToPush(Context context, String name, int type) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // name and type are forwarded without checks; nothing opens on a null lookup.
            genApi.pickPickNetdiskActivityToPush(context, name, type);
        }
    }

    /**
     * 打开搜索栏
     *
     * @param context
     */
    public static void startSearchActivity(Activity context) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // Opens nothing and reports nothing when the lookup is null.
            genApi.startSearchActivity(context);
        }
    }

    /**
     * 打开二维码链接
     *
     * @param activity
     * @param cloudFile
     * @param recevier
     */
    public static void startSubShareDirectorOrFileInfoActivity(Activity activity, CloudFile cloudFile, ResultReceiver recevier) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // recevier is only reached through the implementation, so on a null lookup it never
            // receives a result from this call.
            genApi.startSubShareDirectorOrFileInfoActivity(activity, cloudFile, recevier);
        }
    }


    /**
     * 打开二级链接
     *
     * @param activity
     * @param cloudFile
     * @param recevier
     */
    public static void startSubShareDirectorOrFileInfoActivityWithDim(Activity activity, CloudFile cloudFile, ResultReceiver recevier) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // Same arguments as startSubShareDirectorOrFileInfoActivity, routed to the WithDim
            // method of the implementation instead.
            genApi.startSubShareDirectorOrFileInfoActivityWithDim(activity, cloudFile, recevier);
        }
    }

    /**
     * 启动分享文件引导页面
     *
     * @param activity
     * @param bundle100
     */
    public static void startShareFileGuideActivity(Activity activity, Bundle bundle100) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // bundle100 is forwarded as the same Bundle reference; this class adds no extras.
            genApi.startShareFileGuideActivity(activity, bundle100);
        }
    }

    /**
     * 启动ActivityCategory
     *
     * @param fragmentActivity
     * @param bundle
     * @param reqCode
     */
    public static void startFileCategoryActivityForResult(FragmentActivity fragmentActivity, Bundle bundle, int reqCode) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // reqCode is forwarded unchanged for matching in the FragmentActivity's result
            // handling; a null lookup starts nothing, so no result with reqCode follows.
            genApi.startFileCategoryActivityForResult(fragmentActivity, bundle, reqCode);
        }
    }

    /**
     * 启动SelectNetdiskFileActivity
     *
     * @param activity
     * @param bundle
     * @param reqCode
     */
    public static void startSelectNetdiskFileActivityForResult(FragmentActivity activity, Bundle bundle, int reqCode) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // Same reqCode handling and null fallback as the category launcher above.
            genApi.startSelectNetdiskFileActivityForResult(activity, bundle, reqCode);
        }
    }

    /**
     * 启动panlink select file activity
     *
     * @param context
     * @param panId   panId
     */
    public static void startPanlinkSelectFileActivity(Context context, String panId) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // panId is forwarded without checks; a null lookup opens nothing.
            genApi.startPanlinkSelectFileActivity(context, panId);
        }
    }

    /**
     * 统一的打开网盘指定类型文件，例如：图片、视频、音频、文档、全部类型的东西
     *
     * @param activity
     * @param requestCode
     * @param fileType
     * @param isMultiChoose
     */
    public static void pickNetDiskFileForResult(Activity activity, int requestCode, int fileType, boolean isMultiChoose) {
        FSUIRouterApiGen genApi = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);
        if (genApi != null) {
            // fileType and isMultiChoose pass through without range checks; a null lookup starts
            // no picker, so no result for requestCode arrives from this call.
            genApi.pickNetDiskFileForResult(activity, requestCode, fileType, isMultiChoose);
        }
    }

}
