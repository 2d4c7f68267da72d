package com.baidu.netdisk.main.provider;

/**
 * The provider's side of the callers' download-dialog dismiss callbacks (their @CallbackParam).
 */
public interface IDownloadDialogDismissCallBack {
    void dialogDismissListener(int value);
}
