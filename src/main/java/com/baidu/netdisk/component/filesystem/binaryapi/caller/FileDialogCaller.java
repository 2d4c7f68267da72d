/*
 * Forwards file-system dialog requests to whatever implementation CommunicationManager's proxy
 * returns for FSDialogApiGen, so callers never name that implementation directly. Each method does
 * the same two steps: it looks the implementation up again on that call, then passes the arguments
 * through unchanged if the lookup gave a non-null object. No state is kept between calls. No
 * method reports whether a dialog was actually shown.
 */
package com.baidu.netdisk.component.filesystem.binaryapi.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

public final class FileDialogCaller {

    /**
     * 展示不同场景下的删除弹框
     */
    public static void showSafeBoxFileDeleteDialog(Activity context, DialogCtrListener listener){
        // When create returns null the method returns silently, so the listener is never handed on
        // and hears nothing from this call.
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (null != apiGen){
            apiGen.showSafeBoxFileDeleteDialog(context,listener);
        }
    }

    public static void showSysFileDeleteDialog(Activity context, DialogCtrListener listener){
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (null != apiGen){
            apiGen.showSysFileDeleteDialog(context,listener);
        }
    }

    public static void showDeleteShareToMeFilesDialog(Activity context, DialogCtrListener listener){
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (null != apiGen){
            apiGen.showDeleteShareToMeFilesDialog(context,listener);
        }
    }

    public static void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean isSingleFolder){
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (null != apiGen){
            apiGen.showDeleteDialog(activity,listener,isSingleFolder);
        }
    }

    /**
     * The three booleans go through by position, so callers must keep the order afterDelAll,
     * isRecylePage, isSave; swapping two of them still compiles.
     */
    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean afterDelAll, boolean isRecylePage, boolean isSave){
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (null != apiGen){
            apiGen.showFolderDeleteDialog(activity,listener,afterDelAll,isRecylePage,isSave);
        }
    }

    /**
     * 展示刷新云盘空间弹框
     */
    public static void showRefreshQuotaDialog(Context context){
        // Takes a plain Context rather than an Activity, unlike the other methods here.
        FSDialogApiGen apiGen = CommunicationManager.getInstance().getProxy().create(FSDialogApiGen.class);
        if (null != apiGen){
            apiGen.showRefreshQuotaDialog(context);
        }
    }
}
