/*
 * Callback type, named via @CallbackParam, that reports a download dialog dismissal with an int
 * time value.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.main.provider.IDownloadDialogDismissCallBack")
public interface IDownloadDialogDismissCallBack {

    void dialogDismissListener(int time);
}
