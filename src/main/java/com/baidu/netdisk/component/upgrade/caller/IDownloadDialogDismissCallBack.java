/*
 * Defines a one-method callback interface, marked with @CallbackParam, that receives an int exit
 * flag when the download dialog closes.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.main.provider.IDownloadDialogDismissCallBack")
public interface IDownloadDialogDismissCallBack {

    /** 下载对话框取消的回调 */
    void dialogDismissListener(int exitFlag);
}
