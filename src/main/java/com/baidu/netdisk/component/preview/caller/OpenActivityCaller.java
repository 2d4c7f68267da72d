/*
 * Routes page-opening and dialog requests to the FSOpenActivityApiGen implementation from
 * CommunicationManager: safe box delete confirmation, search, folder navigation, folder-select
 * dialogs and local image selection. Every method is void. It looks the implementation up and
 * forwards its arguments in the same order if one is found. Otherwise it returns with no visible
 * effect, so callers get neither an error nor a callback.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * The class has no fields, so each method performs its own lookup.
 */
public final class OpenActivityCaller {

    /**
     * 获取页面跳转模块的接口实现，可能为 null
     */
    private static FSOpenActivityApiGen sProxy() {
        return CommunicationManager.getInstance().getProxy().create(FSOpenActivityApiGen.class);
    }

    /**
     * 保险箱删除
     */
    public static void showSafeBoxFileDeleteDialog(final Activity context,
                                                   final DialogCtrListener dialogCtrListener) {
        FSOpenActivityApiGen proxy = sProxy();
        if (proxy != null) {
            // When the module is missing, dialogCtrListener is never invoked, so any state waiting
            // on the dialog's outcome stays pending.
            proxy.showSafeBoxFileDeleteDialog(context, dialogCtrListener);
        }
    }

    /**
     * 打开搜索页面
     */
    public static void openSearchActivity(final Activity activity) {
        FSOpenActivityApiGen proxy = sProxy();
        if (proxy != null) {
            // If the module is absent the call returns quietly, and the caller has no way to learn
            // that no page opened.
            proxy.openSearchActivity(activity);
        }
    }

    /**
     * 打开文件夹
     */
    public static void openDir(final Activity activity, CloudFile file) {
        FSOpenActivityApiGen proxy = sProxy();
        if (proxy != null) {
            proxy.openDir(activity, file);
        }
    }

    public static void openSafeBoxDir(final Activity activity, CloudFile file) {
        FSOpenActivityApiGen proxy = sProxy();
        if (proxy != null) {
            // This is the safe box counterpart of openDir, with the same do-nothing fallback.
            proxy.openSafeBoxDir(activity, file);
        }
    }

    public static void openDirAndLocateFile(final Activity activity, CloudFile currentFile, String name) {
        FSOpenActivityApiGen proxy = sProxy();
        if (proxy != null) {
            // name and currentFile are forwarded unchanged. This class does not check that name is
            // non-null.
            proxy.openDirAndLocateFile(activity, currentFile, name);
        }
    }

    public static void startSelectFolderDialogActivity(Activity context,
                                                       int requestCode,
                                                       String title,
                                                       Boolean hasDir,
                                                       Boolean enable,
                                                       Boolean hasNextDir,
                                                       String dirName,
                                                       String serverPath,
                                                       String errorMessage,
                                                       int style,
                                                       boolean bottomButtonShow,
                                                       int taskType,
                                                       String proguardUrl,
                                                       String fileName,
                                                       int fileSize) {
        FSOpenActivityApiGen proxy = sProxy();
        if (proxy != null) {
            // The three Boolean parameters are boxed and may be null. They are forwarded without
            // unboxing, so null handling is left to the receiver. The fourteen values after
            // context keep exactly this order. fileSize is an int, which caps it at 2^31 - 1.
            proxy.startSelectFolderDialogActivity(context, requestCode, title, hasDir, enable, hasNextDir, dirName,
                    serverPath, errorMessage, style, bottomButtonShow, taskType, proguardUrl, fileName, fileSize);
        }
    }

    public static void openLocalImageSelectActivity(Activity activity, int requestCode, int selectType,
                                                    boolean firstOption, boolean secondOption, boolean thirdOption) {
        FSOpenActivityApiGen proxy = sProxy();
        if (proxy != null) {
            // selectType and the three boolean options are positional, so swapping two of the
            // booleans still compiles.
            proxy.openLocalImageSelectActivity(activity, requestCode, selectType, firstOption, secondOption,
                    thirdOption);
        }
    }
}
