/*
 * Contract for create-folder and rename flows: three extra keys for old path, new path and new
 * name, plus loading, rename-result, input-reset and dismiss hooks.
 */
package com.baidu.netdisk.ui.cloudfile;

import com.baidu.netdisk.ui.widget.EditLoadingDialog;

/**
 * 
 * @describe 新建文件夹，重命名帮助类
 */
public interface ICreateFolderHelper {

    public static final String RENAME_OLD_PATH = "rename_oldPath";

    public static final String RENAME_NEW_PATH = "rename_newPath";

    public static final String RENAME_NEW_FILE_NAME = "rename_newFileName";

    public void showLoadingDialog(EditLoadingDialog.Type flag);
    
    public void handleRenameResult(String newPath, boolean result, int errorcode);

    public void resetInputState();

    public void dismissDialog();
}
