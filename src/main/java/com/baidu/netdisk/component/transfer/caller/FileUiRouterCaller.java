/*
 * Static pass-through entry points that open directory pickers, search, share, category and
 * file-selection screens by handing every argument, unchanged and in order, to an FSUIRouterApiGen
 * implementation obtained from the CommunicationManager proxy. Each method asks the proxy for that
 * implementation on every call and holds no fields, so no state survives between calls. When the
 * lookup returns null, the method does nothing and returns normally. A caller waiting on a
 * requestCode or a ResultReceiver then simply hears nothing back.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class  FileUiRouterCaller{


    /**
     * Five-argument overload that adds showRootFolder and isItemDisabled; all five values reach
     * the implementation in the same order, and this method neither validates them nor returns
     * anything, so any chosen directory can only come back through the implementation's own result
     * path.
     */
    public static void startDirectorInfoActivityForResult(
            final Activity activity,
            final com.baidu.netdisk.cloudfile.io.model.CloudFile initialFile,
            final boolean shouldDisableUploadRootFolder,
            final boolean showRootFolder,
            final boolean isItemDisabled){
        // The implementation is requested from the proxy on each call instead of being kept in a
        // field, so this class never holds a reference to it between calls.
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        // A null lookup means no implementation answered for FSUIRouterApiGen; the launch is then
        // skipped with no exception, so a caller awaiting a result receives nothing.
        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startDirectorInfoActivityForResult(
                    activity,initialFile,shouldDisableUploadRootFolder,showRootFolder,isItemDisabled);
        }
    }


    /**
     * Four-argument overload whose fourth parameter is a boolean; a call such as (activity, file,
     * true, false) binds here, while an ArrayList<String> in fourth place selects the
     * filterRootLocations overload instead.
     */
    public static void startDirectorInfoActivityForResult(
            final Activity activity,
            final com.baidu.netdisk.cloudfile.io.model.CloudFile initialFile,
            final boolean shouldDisableUploadRootFolder,
            final boolean showRootFolder){
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startDirectorInfoActivityForResult(
                    activity,initialFile,shouldDisableUploadRootFolder,showRootFolder);
        }
    }


    /**
     * Three-argument overload where the single boolean means shouldDisableUploadRootFolder; it
     * forwards to the implementation's matching three-argument method rather than filling in
     * defaults for the omitted flags here.
     */
    public static void startDirectorInfoActivityForResult(
            final Activity activity,
            final com.baidu.netdisk.cloudfile.io.model.CloudFile initialFile,
            final boolean shouldDisableUploadRootFolder){
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startDirectorInfoActivityForResult(
                    activity,initialFile,shouldDisableUploadRootFolder);
        }
    }

    /**
     * 无选项目录选择器页面
     * @param activity
     * @param initialFile  起始目录
     * @param shouldDisableUploadRootFolder 是否需要禁用根目录
     * @param filterRootLocations 过滤根目录列表
     */

    public static void startDirectorInfoActivityForResult(
            final Activity activity,
            final com.baidu.netdisk.cloudfile.io.model.CloudFile initialFile,
            final boolean shouldDisableUploadRootFolder,
            final java.util.ArrayList<String> filterRootLocations){
        // Overload resolution picks this version when the fourth argument's static type is
        // ArrayList<String>; a bare null literal in that position also lands here, because null
        // cannot convert to boolean. The list reference is passed on without being copied here.
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startDirectorInfoActivityForResult(
                    activity,initialFile,shouldDisableUploadRootFolder,filterRootLocations);
        }
    }

    /**
     * 无选项目录选择器页面 request by parameter
     * @param activity
     * @param initialFile  起始目录
     * @param isItemDisabled 所有判定为置灰的目录都遵循这个flag
     */

    public static void startDirectorInfoActivityRequestParamForResult(
            final Activity activity,
            final com.baidu.netdisk.cloudfile.io.model.CloudFile initialFile,
            final boolean isItemDisabled){
        // A distinct method name is needed because the shape (Activity, CloudFile, boolean) is
        // already taken by the overload where the boolean means shouldDisableUploadRootFolder; the
        // same call shape here carries isItemDisabled and reaches a separately named
        // implementation method.
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startDirectorInfoActivityRequestParamForResult(
                    activity,initialFile,isItemDisabled);
        }
    }

    /**
     * 提供给插件tab 使用的目录选择器（带选项目）
     * @param context
     * @param params
     * @param callbackInfo 回调协议的解析对象
     */

    public static void startPickCloudDirActivityFromPlugin(
            final android.content.Context context,
            final java.lang.String params,
            final com.baidu.netdisk.plugins.PluginCallbackInfo callbackInfo){
        // The params string and callbackInfo go through unparsed, so any interpretation of params
        // happens in the implementation, not here.
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startPickCloudDirActivityFromPlugin(
                    context,params,callbackInfo);
        }
    }

    /**
     * Takes a plain Context together with requestCode; nothing here checks that context is an
     * Activity before both are handed on.
     */
    public static void pickPickNetdiskActivityToPush(
            final android.content.Context context,
            final java.lang.String params,
            final int requestCode){
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.pickPickNetdiskActivityToPush(
                    context,params,requestCode);
        }
    }

    /**
     * 启动搜索界面
     * @param activity
     */

    public static void startSearchActivity(
            final android.app.Activity activity){
        // Routes to FSUIRouterApiGen, unlike FlutterRouterCaller.openSearchActivity(Activity),
        // which takes the same single argument but goes to FlutterNetdiskApiGen.
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startSearchActivity(
                    activity);
        }
    }

    /**
     * The ResultReceiver is forwarded as the implementation's channel for replying; if the lookup
     * fails it is never called, so the receiver should not be relied on to fire.
     */
    public static void startSubShareDirectorOrFileInfoActivity(
            final android.app.Activity activity,
            final com.baidu.netdisk.cloudfile.io.model.CloudFile file,
            final android.os.ResultReceiver receiver){
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startSubShareDirectorOrFileInfoActivity(
                    activity,file,receiver);
        }
    }

    /**
     * Same parameter list as startSubShareDirectorOrFileInfoActivity; only the target method name
     * differs, so choosing between the two rests with the caller.
     */
    public static void startSubShareDirectorOrFileInfoActivityWithDim(
            final android.app.Activity activity,
            final com.baidu.netdisk.cloudfile.io.model.CloudFile file,
            final android.os.ResultReceiver receiver){
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startSubShareDirectorOrFileInfoActivityWithDim(
                    activity,file,receiver);
        }
    }

    /**
     * The bundle is forwarded without being read or copied here, so its keys are interpreted only
     * by the implementation.
     */
    public static void startShareFileGuideActivity(
            final android.app.Activity activity,
            final android.os.Bundle bundle){
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startShareFileGuideActivity(
                    activity,bundle);
        }
    }

    /**
     * 文件分类操作的入口
     * @param fragmentActivity
     * @param bundle
     * @param requestCode
     */

    public static void startFileCategoryActivityForResult(
            final androidx.fragment.app.FragmentActivity fragmentActivity,
            final android.os.Bundle bundle,
            final int requestCode){
        // Requires a FragmentActivity rather than a plain Activity; bundle and requestCode reach
        // the implementation untouched.
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startFileCategoryActivityForResult(
                    fragmentActivity,bundle,requestCode);
        }
    }

    /**
     * 跳转到选择云端文件的入口
     * @param fragmentActivity
     * @param bundle
     * @param requestCode
     */

    public static void startSelectNetdiskFileActivityForResult(
            final androidx.fragment.app.FragmentActivity fragmentActivity,
            final android.os.Bundle bundle,
            final int requestCode){
        // Same argument shape as startFileCategoryActivityForResult but forwards to a different
        // implementation method.
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startSelectNetdiskFileActivityForResult(
                    fragmentActivity,bundle,requestCode);
        }
    }

    public static void startPanlinkSelectFileActivity(
            final android.content.Context context,
            final java.lang.String params){
        // Context plus a raw params string, forwarded as given.
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.startPanlinkSelectFileActivity(
                    context,params);
        }
    }

    /**
     * 从网盘选择文件
     * @param activity
     * @param maxCount
     * @param requestCode
     * @param singleSelect
     */

    public static void pickNetDiskFileForResult(
            final android.app.Activity activity,
            final int maxCount,
            final int requestCode,
            final boolean singleSelect){
        // maxCount and singleSelect are not checked against each other or against zero here; for
        // example maxCount 0 with singleSelect false reaches the implementation exactly as passed.
        FSUIRouterApiGen fsuiRouterApiGen = CommunicationManager.getInstance().getProxy().create(FSUIRouterApiGen.class);

        if ( fsuiRouterApiGen != null){
            fsuiRouterApiGen.pickNetDiskFileForResult(
                    activity,maxCount,requestCode,singleSelect);
        }
    }
}
