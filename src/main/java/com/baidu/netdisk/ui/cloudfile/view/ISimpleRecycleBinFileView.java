/*
 * Recycle bin view contract: it receives int results for deletion and restore, and it can show a
 * restoring dialog.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import com.baidu.netdisk.ui.view.IBaseView;

/**
 * 用于回收站view接口
 */
public interface ISimpleRecycleBinFileView extends IBaseView {

    public void onDeleteFilesFinished(int result);

    public void onRestoreFinished(int result);

    public void showRestoringDialog();

}
