package com.baidu.netdisk;

import android.app.Activity;

import com.baidu.netdisk.ui.cloudfile.presenter.NetdiskFilePresenter;
import com.baidu.netdisk.ui.manager.DialogCtrListener;

/**
 * 针对文件管理，这里提供多种删除文件弹窗
 * 此类中包含了网盘内私密文件删除弹窗，网盘内删除弹窗，与他人共享弹窗
 */
public class FileDeleteDialogs {

    /**
     * 安全箱文件删除弹窗
     * @param activity {@link Activity}上下文
     * @param listener 回调
     */
    public static void showSafeBoxFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        NetdiskFilePresenter.showSafeBoxFileDeleteDialog(activity, listener);
    }

    /**
     * 网盘内文件删除弹窗
     * @param activity {@link Activity}上下文
     * @param listener 回调
     */
    public static void showSysFileDeleteDialog(Activity activity, DialogCtrListener listener) {
        NetdiskFilePresenter.showSysFileDeleteDialog(activity, listener);
    }

    /**
     * 与他人共享文件删除弹窗
     * @param activity {@link Activity}上下文
     * @param listener 回调
     */
    public static void showDeleteShareToMeFilesDialog(Activity activity, DialogCtrListener listener) {
        NetdiskFilePresenter.showDeleteShareToMeFilesDialog(activity, listener);
    }

    /**
     * 删除弹窗
     * @param activity {@link Activity}上下文
     * @param listener 回调
     * @param IsCheckboxChecked 复选框是否默认选中
     */
    public static void showDeleteDialog(Activity activity, DialogCtrListener listener, boolean IsCheckboxChecked) {
        NetdiskFilePresenter.showDeleteDialog(activity, listener, IsCheckboxChecked);
    }

    /**
     * 删除文件夹弹窗
     * @param activity {@link Activity}上下文
     * @param listener 回调
     * @param IsCheckboxChecked 复选框是否默认选中
     * @param hasFolder 是否包含文件夹
     * @param isSharedFile 是否是共享文件
     */
    public static void showFolderDeleteDialog(Activity activity, DialogCtrListener listener, boolean IsCheckboxChecked, boolean hasFolder, boolean isSharedFile) {
        NetdiskFilePresenter.showFolderDeleteDialog(activity, listener, IsCheckboxChecked, hasFolder, isSharedFile);
    }
}
