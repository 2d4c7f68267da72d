/*
 * View callbacks for the open-file dialog: download error code, download start and progress,
 * preview cancellation, broadcast unregistering, and opening a path with its category.
 */
package com.baidu.netdisk.ui.preview;

import com.baidu.netdisk.ui.view.IBaseView;

import java.util.List;

public interface IOpenFileDialogView extends IBaseView {
    void setDownloadErrorCode(int error);

    void onCancelPreview(List<Integer> categoryList);

    void onUnRegisterCancelPreviewFinishBroadcast();

    void onDownloadFile();

    void onCancelPreview();

    void onDownloadProcess();

    void onOpenFile(String path, int category);
}
