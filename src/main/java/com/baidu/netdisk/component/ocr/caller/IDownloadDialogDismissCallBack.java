/*
 * Callback interface with a single method that receives an int result when a download dialog is
 * dismissed.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.main.provider.IDownloadDialogDismissCallBack")
public interface IDownloadDialogDismissCallBack {

    void dialogDismissListener(int result);
}
